/*
 * Carries a single entrust_id on top of BaseRxBean; the id reads 0 until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class CommissionPersonRx extends BaseRxBean {
    int entrust_id;

    public int getEntrust_id() {
        return entrust_id;
    }

    public void setEntrust_id(int entrust_id) {
        this.entrust_id = entrust_id;
    }
}
