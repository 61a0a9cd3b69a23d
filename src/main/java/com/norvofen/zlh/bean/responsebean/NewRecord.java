/*
 * Read-only wrapper around one uid string, null when the response lacks it.
 */
package com.norvofen.zlh.bean.responsebean;

public class NewRecord {
    private String uid;

    public String getUid() {
        return uid;
    }
}
