/*
 * Read-only wrapper around one uid string, null when missing.
 */
package com.norvofen.zlh.bean.responsebean;

public class UploadResume {
    private String uid;

    public String getUid() {
        return uid;
    }
}
