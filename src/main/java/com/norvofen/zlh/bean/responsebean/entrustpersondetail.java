/*
 * Holds one person's profile values with a getter and setter per field and nothing else. The text
 * fields are avatar, name, expect_position, expect_trades, address, entrust_time, desc and
 * user_uid. The ints are work_year, education, the two recommend counts, resume_id and
 * order_status. No accessor validates or derives anything, so an int left unset reads 0 and a
 * String reads null.
 */
package com.norvofen.zlh.bean.responsebean;

public class entrustpersondetail {

    private String avatar;
    private String name;
    private String expect_position;
    private String expect_trades;
    private int work_year;
    private int education;
    private String address;
    private String entrust_time;
    private String desc;
    /**
     * recommend_count and now_recommend_count are stored independently. Nothing here keeps one at
     * or below the other, so code comparing them must not assume an order.
     */
    private int recommend_count;
    private int now_recommend_count;

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * Declared after their accessors; their position in the body does not change how those
     * accessors use them.
     */
    private int resume_id;
    private int order_status;

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    /**
     * user_uid is held as text while resume_id is an int, so the two identifiers are not
     * interchangeable.
     */
    private String user_uid;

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

    public String getExpect_position() {
        return expect_position;
    }

    public void setExpect_position(String expect_position) {
        this.expect_position = expect_position;
    }

    public String getExpect_trades() {
        return expect_trades;
    }

    public void setExpect_trades(String expect_trades) {
        this.expect_trades = expect_trades;
    }

    public int getWork_year() {
        return work_year;
    }

    public void setWork_year(int work_year) {
        this.work_year = work_year;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEntrust_time() {
        return entrust_time;
    }

    public void setEntrust_time(String entrust_time) {
        this.entrust_time = entrust_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public int getNow_recommend_count() {
        return now_recommend_count;
    }

    public void setNow_recommend_count(int now_recommend_count) {
        this.now_recommend_count = now_recommend_count;
    }
}
