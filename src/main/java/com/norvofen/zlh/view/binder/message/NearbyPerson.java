/*
 * Event that NearbyPersonViewBinder posts on the RxBus when a nearby person row is tapped. Its
 * index setter is inherited from BaseRxBean, and uid, status and type are copied from the row's
 * bean at click time.
 */
package com.norvofen.zlh.view.binder.message;

import com.norvofen.zlh.bean.RxBean.BaseRxBean;

/**
 * Event posted by a nearby person row: index 0 asks to add the person, any other index opens the
 * homepage (type 0 person, else HR); status 1 means already friends.
 */
public class NearbyPerson extends BaseRxBean {
    /**
     * Set from the bean's uid and identifies the person to act on.
     */
    private String uid;
    private int status;
    /**
     * Set from the bean's user_type.
     */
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
