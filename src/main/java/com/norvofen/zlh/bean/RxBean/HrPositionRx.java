/*
 * Holds a uid and a name string, both null until their setters run; it adds no logic to
 * BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class HrPositionRx extends BaseRxBean {
    private String uid;
    private String name;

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
