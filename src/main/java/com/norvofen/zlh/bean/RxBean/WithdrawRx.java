/*
 * Holds a single int bill_id and extends no base class.
 */
package com.norvofen.zlh.bean.RxBean;

public class WithdrawRx {
    private int bill_id;

    public int getBill_id() {
        return bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }
}
