/*
 * Wraps a single int pay_id, which reads 0 until set.
 */
package com.norvofen.zlh.bean.responsebean;

public class PayID {
    private int pay_id;

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id( int pay_id ) {
        this.pay_id = pay_id;
    }
}
