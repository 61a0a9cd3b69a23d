/*
 * Holds one int number, 0 until set, and does not extend BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class communityNumberRx {
    int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
