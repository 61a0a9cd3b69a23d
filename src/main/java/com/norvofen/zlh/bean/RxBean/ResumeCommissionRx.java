/*
 * Wraps a single uid string with a plain getter and setter.
 */
package com.norvofen.zlh.bean.RxBean;

public class ResumeCommissionRx extends BaseRxBean {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
