/*
 * Mutable holder pairing an int entrust_id with a uid and a name; it adds only these fields and
 * their plain accessors to BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class CommissionRx extends BaseRxBean {
    private int entrust_id;
    private String uid;
    private String name;

    public int getEntrust_id() {
        return entrust_id;
    }

    public void setEntrust_id(int entrust_id) {
        this.entrust_id = entrust_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
