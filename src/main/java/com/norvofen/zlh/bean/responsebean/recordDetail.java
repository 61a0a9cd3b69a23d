/*
 * Exposes six string fields about one record (description, money, category, apply time, order
 * number and remark), read-only and null until filled from outside.
 */
package com.norvofen.zlh.bean.responsebean;

public class recordDetail {
    private String describe;
    /**
     * money is kept as a string, so any arithmetic needs an explicit parse first.
     */
    private String money;
    private String category;
    private String apply_time;
    private String order_no;
    private String remark;

    public String getDescribe() {
        return describe;
    }

    public String getMoney() {
        return money;
    }

    public String getCategory() {
        return category;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRemark() {
        return remark;
    }
}
