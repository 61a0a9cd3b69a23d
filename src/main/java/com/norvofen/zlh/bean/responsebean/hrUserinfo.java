/*
 * Holds a user profile summary: avatar and name as strings, and gender, praise, credit_score,
 * order_count and collect_count as ints. The ints read as 0 when no value was set.
 */
package com.norvofen.zlh.bean.responsebean;

public class hrUserinfo {
    private String avatar;
    private String name;
    private int gender;
    private int praise;
    private int credit_score;
    private int order_count;
    private int collect_count;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public int getPraise() {
        return praise;
    }

    public int getCredit_score() {
        return credit_score;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getCollect_count() {
        return collect_count;
    }
}
