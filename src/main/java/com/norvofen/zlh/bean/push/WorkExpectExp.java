/*
 * Uses the same lazily created single-instance pattern as the work-experience holder. getInstance
 * creates the object on its first call and reuses it after that; getWork returns the current one
 * or null, setWork replaces it, and clear empties the slot. The fields carry one experience entry
 * plus uid, token and page_type, and toString prints them all.
 */
package com.norvofen.zlh.bean.push;

import com.google.gson.annotations.SerializedName;

public class WorkExpectExp {

    private WorkExpectExp() {
    }

    /**
     * Later calls return the same object, so values set by one caller stay visible to others until
     * clear or setWork replaces it.
     */
    public static WorkExpectExp getInstance() {
        if (work == null) {
            work = new WorkExpectExp();
        }
        return work;
    }

    public static WorkExpectExp getWork() {
        return work;
    }

    public static void setWork( WorkExpectExp work ) {
        WorkExpectExp.work = work;
    }

    /**
     * Static holder that getInstance, getWork, setWork and clear read and write; it starts null.
     */
    private static WorkExpectExp work;

    private String uid;
    private String token;
    private int work_id;
    private String enterprise_name;
    /**
     * Gson maps this field to the JSON key work_fun. The start and end times here keep their own
     * names, unlike the work-experience bean, which maps them to start_time and end_time.
     */
    @SerializedName("work_fun")
    private String function;
    private String trade;
    private String post_title;
    private String work_start_time;
    private String work_end_time;
    private String exp_desc;
    private String page_type;

    public String getUid() {
        return uid;
    }

    public void setUid( String uid ) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken( String token ) {
        this.token = token;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id( int work_id ) {
        this.work_id = work_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name( String enterprise_name ) {
        this.enterprise_name = enterprise_name;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction( String function ) {
        this.function = function;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade( String trade ) {
        this.trade = trade;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title( String post_title ) {
        this.post_title = post_title;
    }

    public String getWork_start_time() {
        return work_start_time;
    }

    public void setWork_start_time( String work_start_time ) {
        this.work_start_time = work_start_time;
    }

    public String getWork_end_time() {
        return work_end_time;
    }

    public void setWork_end_time( String work_end_time ) {
        this.work_end_time = work_end_time;
    }

    public String getExp_desc() {
        return exp_desc;
    }

    public void setExp_desc( String exp_desc ) {
        this.exp_desc = exp_desc;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type( String page_type ) {
        this.page_type = page_type;
    }

    @Override
    public String toString() {
        // Joins every field into one string; a null String shows as the text null inside quotes,
        // for example uid='null', and work_id prints unquoted.
        return "WorkExp{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", work_id=" + work_id +
                ", enterprise_name='" + enterprise_name + '\'' +
                ", function='" + function + '\'' +
                ", trade='" + trade + '\'' +
                ", post_title='" + post_title + '\'' +
                ", work_start_time='" + work_start_time + '\'' +
                ", work_end_time='" + work_end_time + '\'' +
                ", exp_desc='" + exp_desc + '\'' +
                ", page_type='" + page_type + '\'' +
                '}';
    }

    /**
     * Only resets the static holder; this object keeps its values, and the next getInstance builds
     * a new, empty one.
     */
    public void clear() {
        WorkExpectExp.work = null;
    }
}
