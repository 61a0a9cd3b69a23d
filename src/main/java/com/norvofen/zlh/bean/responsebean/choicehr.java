/*
 * Holds one read-only order_no String, which is null until assigned.
 */
package com.norvofen.zlh.bean.responsebean;

public class choicehr {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
