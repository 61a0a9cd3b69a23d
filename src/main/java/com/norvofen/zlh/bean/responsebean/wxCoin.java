/*
 * Read-only holder of five integer counts; nothing in the class assigns the fields, so each stays
 * zero unless written from outside, for example by reflection.
 */
package com.norvofen.zlh.bean.responsebean;

public class wxCoin {
    private int days;
    private int xm_coin;
    private int medals;
    private int recommend_count;
    private int service_enterprise_count;

    public int getDays() {
        return days;
    }

    public int getXm_coin() {
        return xm_coin;
    }

    public int getMedals() {
        return medals;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public int getService_enterprise_count() {
        return service_enterprise_count;
    }
}
