/*
 * Holds one work-experience record, with uid and token, in a lazily created shared instance.
 * getInstance builds the object on first use and returns that same object after that. getWork
 * reads it without creating it, setWork swaps it, and clear empties the slot so the next
 * getInstance starts empty.
 */
package com.norvofen.zlh.bean.push;

import com.google.gson.annotations.SerializedName;

public class WorkExp {
    private WorkExp() {
    }

    /**
     * Returns the existing instance if there is one, so values set earlier are still there; a new,
     * empty object appears only after clear or setWork(null).
     */
    public static WorkExp getInstance() {
        if (work == null) {
            work = new WorkExp();
        }
        return work;
    }

    /**
     * Unlike getInstance, this never creates an instance, so it returns null before first use or
     * after clear.
     */
    public static WorkExp getWork() {
        return work;
    }

    public static void setWork( WorkExp work ) {
        WorkExp.work = work;
    }

    private static WorkExp work;

    private String uid;
    private String token;
    private int work_id;
    private String enterprise_name;
    private String trade;
    private String post_title;
    /**
     * Gson reads and writes this field under the JSON key start_time, and the end time below under
     * end_time.
     */
    @SerializedName("start_time")
    private String work_start_time;
    @SerializedName("end_time")
    private String work_end_time;
    private String exp_desc;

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

    /**
     * This is an instance method, but it resets the static holder; the object it is called on
     * keeps its values.
     */
    public void clear() {
        WorkExp.work = null;
    }
}
