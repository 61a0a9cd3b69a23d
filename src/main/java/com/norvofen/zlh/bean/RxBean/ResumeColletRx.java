/*
 * Holds a uid, a name and an int is_collect; as in EnterpriseColletRx, is_collect is an int, so
 * values other than 0 and 1 pass through unchanged.
 */
package com.norvofen.zlh.bean.RxBean;

public class ResumeColletRx extends BaseRxBean {
    private String uid;
    private String name;
    private int is_collect;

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

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
