/*
 * Carries one int id on top of BaseRxBean, 0 until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class HelpRx extends BaseRxBean {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
