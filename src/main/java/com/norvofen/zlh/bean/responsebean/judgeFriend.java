/*
 * Gathers one person's profile numbers (credit score, work years, order count, praise,
 * recommendations), date parts and a time string, role and user type, a group of integer flags, a
 * first-talk text and a list of posts. Each getter returns its field and each setter overwrites it
 * with no checks, so fields can be filled in any order and from separate sources. The post list is
 * the only nested data and is held by reference, not copied.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class judgeFriend {


    private String avatar;
    private String name;
    private int credit_score;
    private int work_years;
    private int order_count;
    private int praise;
    private int recommend_count;
    /**
     * Day and month are separate ints alongside now_time as text. Nothing here ties them together
     * or checks that, say, month lies within 1 to 12.
     */
    private int day;
    private int month;
    private String now_time;
    /**
     * role_type is a String while user_type is an int, so comparisons against them need string and
     * numeric forms respectively.
     */
    private String role_type;
    /**
     * These flag fields are ints, not booleans. The class stores whatever value arrives and leaves
     * the meaning of each value to callers.
     */
    private int is_urge_onlines;
    private int is_entrust;
    private int is_sending_tel;
    private int is_sending_wx;
    private int user_type;
    private int is_ask_entrust;
    private String first_talk_text;
    private int is_first_talk;
    /**
     * Null until set. The getter returns the stored list itself, so an empty list and a missing
     * one are different states callers must handle.
     */
    private List<PostListBean> post_list;

    public int getIs_first_talk() {
        return is_first_talk;
    }

    public void setIs_first_talk(int is_first_talk) {
        this.is_first_talk = is_first_talk;
    }

    public String getFirst_talk_text() {
        return first_talk_text;
    }

    public void setFirst_talk_text(String first_talk_text) {
        this.first_talk_text = first_talk_text;
    }

    public int getIs_ask_entrust() {
        return is_ask_entrust;
    }

    public void setIs_ask_entrust(int is_ask_entrust) {
        this.is_ask_entrust = is_ask_entrust;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getIs_sending_wx() {
        return is_sending_wx;
    }

    public void setIs_sending_wx(int is_sending_wx) {
        this.is_sending_wx = is_sending_wx;
    }

    public int getIs_sending_tel() {
        return is_sending_tel;
    }

    public void setIs_sending_tel(int is_sending_tel) {
        this.is_sending_tel = is_sending_tel;
    }

    public int getIs_entrust() {
        return is_entrust;
    }

    public void setIs_entrust(int is_entrust) {
        this.is_entrust = is_entrust;
    }

    public int getIs_urge_onlines() {
        return is_urge_onlines;
    }

    public void setIs_urge_onlines(int is_urge_onlines) {
        this.is_urge_onlines = is_urge_onlines;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(int credit_score) {
        this.credit_score = credit_score;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<PostListBean> post_list) {
        this.post_list = post_list;
    }

    /**
     * Static nested type, so posts can be created on their own. Each pairs a numeric id with a
     * display title, defaulting to 0 and null.
     */
    public static class PostListBean {

        private int post_id;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }
    }
}
