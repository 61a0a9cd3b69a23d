/*
 * Holds the result of placing an order: order_no, title, remain_time, deposit_part_amount and
 * pjj_order_no. All are strings except remain_time.
 */
package com.norvofen.zlh.bean.responsebean;

public class placeOrder {
    private String order_no;
    private String title;
    /**
     * An int that reads 0 when no value was set, with no unit enforced by this class.
     */
    private int remain_time;
    private String deposit_part_amount;
    private String pjj_order_no;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public String getDeposit_part_amount() {
        return deposit_part_amount;
    }

    public String getPjj_order_no() {
        return pjj_order_no;
    }
}
