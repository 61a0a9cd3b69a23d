/*
 * Holds a single uid String, null until set, behind a getter and setter.
 */
package com.norvofen.zlh.bean.responsebean;

public class uid {

    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
