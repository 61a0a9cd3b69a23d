/*
 * Holds an add_id, a uid and two int codes, status and type; it has the uid, status and type
 * fields of ExploreRx and RunningPositionRx, plus add_id.
 */
package com.norvofen.zlh.bean.RxBean;

public class NewFriendRx extends BaseRxBean {
    private int add_id;
    private String uid;
    private int status;
    private int type;

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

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
