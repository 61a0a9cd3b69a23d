/*
 * Holds one uid string and extends no base class.
 */
package com.norvofen.zlh.bean.RxBean;

public class PositionCandidateRx {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
