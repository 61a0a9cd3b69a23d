/*
 * Exposes five read-only strings for one record: order number, pay time, limit, description and
 * entrust time.
 */
package com.norvofen.zlh.bean.responsebean;

public class useroutputdetail {
    private String order_no;
    private String pay_time;
    private String limit;
    private String desc;
    private String entrust_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getLimit() {
        return limit;
    }

    public String getDesc() {
        return desc;
    }

    public String getEntrust_time() {
        return entrust_time;
    }
}
