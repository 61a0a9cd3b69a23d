/*
 * Carries one delivery count on top of BaseRxBean, 0 until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class userCenter extends BaseRxBean {
       int deliveryNUm;

    public int getDeliveryNUm() {
        return deliveryNUm;
    }

    public void setDeliveryNUm(int deliveryNUm) {
        this.deliveryNUm = deliveryNUm;
    }
}
