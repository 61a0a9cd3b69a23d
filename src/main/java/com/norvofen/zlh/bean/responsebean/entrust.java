/*
 * Holds a read-only order record made of post details, salary bounds, amount, order number,
 * timestamps, status, a recommend count, a post id and a long pay_end_time.
 */
package com.norvofen.zlh.bean.responsebean;

public class entrust {
    private String title;
    private String trade;
    private String address;
    /**
     * min_salary and max_salary are Strings, so comparing them as Strings orders by characters
     * rather than value, for example "9000" sorts after "10000".
     */
    private String min_salary;
    private String max_salary;
    /**
     * The only int in this class, which reads as 0 when unset.
     */
    private int amount;
    private String order_no;
    private String place_time;
    private String pay_time;
    /**
     * order_status and recommend_count are Strings even where they look numeric, so parse them
     * before arithmetic.
     */
    private String order_status;
    private String recommend_count;
    private String post_id;
    /**
     * The only long field, able to hold values beyond int's 2,147,483,647 limit, and it reads as 0
     * when unset.
     */
    private long pay_end_time;

    public String getTitle() {
        return title;
    }

    public String getTrade() {
        return trade;
    }

    public String getAddress() {
        return address;
    }

    public String getMin_salary() {
        return min_salary;
    }

    public String getMax_salary() {
        return max_salary;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPlace_time() {
        return place_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getRecommend_count() {
        return recommend_count;
    }

    public String getPost_id() {
        return post_id;
    }

    public long getPay_end_time() {
        return pay_end_time;
    }
}
