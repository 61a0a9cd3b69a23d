/*
 * Carries one int position on top of BaseRxBean, 0 until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class MyPushRx extends BaseRxBean {
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
