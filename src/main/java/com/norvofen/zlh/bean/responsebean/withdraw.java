/*
 * Holds a float balance and an int bill_id, both 0 until filled.
 */
package com.norvofen.zlh.bean.responsebean;

public class withdraw {
    private float balance;
    private int bill_id;

    public float getBalance() {
        return balance;
    }

    public int getBill_id() {
        return bill_id;
    }
}
