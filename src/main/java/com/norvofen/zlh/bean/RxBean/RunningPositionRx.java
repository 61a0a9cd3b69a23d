/*
 * Holds a uid and two int codes, status and type, each 0 until set; its fields match ExploreRx one
 * for one, and nothing checks their range.
 */
package com.norvofen.zlh.bean.RxBean;

public class RunningPositionRx extends BaseRxBean {
    private String uid;
    private int status;
    private int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
