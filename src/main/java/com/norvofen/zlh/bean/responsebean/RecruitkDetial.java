/*
 * Defines a response type that extends BaseReopenseBean and adds a count and a list of posts. Each
 * post holds requirements (work years, education, head count, interview days, gender), location
 * strings, stock, status, publish time, title, salary, an accept flag and order and collect ids.
 * Gson fills the salary field from the key salary, but its field is year_salary and its accessors
 * are named getSalary_range and setSalary_range. Apart from that annotation, the class only stores
 * and returns values.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitkDetial extends  BaseReopenseBean{


    /**
     * Held apart from posts; nothing here sets it from posts.size(), so it can differ from the
     * number of posts in the list.
     */
    private int count;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<PostsBean> posts;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public void setPosts(List<PostsBean> posts) {
        this.posts = posts;
    }

    /**
     * One posted job. Its int and boolean fields default to 0 and false, so an absent value reads
     * the same as a real 0 or false.
     */
    public static class PostsBean {
        private int post_id;
        private int req_workyears;//需求工作年限
        private int education;//学历
        private int req_nums;//需求人数
        /**
         * req_dc and req_city are separate Strings, stored without any check that one belongs to
         * the other.
         */
        private String req_dc;//城区

        private String req_city;//城市

        private String stock;
        /**
         * A numeric status code, kept as an int with no mapping to text here.
         */
        private int post_status;
        private String pub_time;//发布时间
        private String post_title;//title
        /**
         * Gson reads and writes this field under the key salary. Its accessors are getSalary_range
         * and setSalary_range, so one value goes by three names, and only the annotation sets the
         * JSON key.
         */
        @SerializedName("salary")
        private String year_salary;//工资范围

        private  String gender;
        private int req_interview_days;
        /**
         * Defaults to false; order_id and collect_id below default to 0 when no value is set.
         */
        private boolean accept;
        private int order_id;
        private int collect_id;

        public boolean isAccept() {
            return accept;
        }

        public void setAccept(boolean accept) {
            this.accept = accept;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(int collect_id) {
            this.collect_id = collect_id;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public String getReq_dc() {
            return req_dc;
        }

        public void setReq_dc(String req_dc) {
            this.req_dc = req_dc;
        }

        public String getReq_city() {
            return req_city;
        }

        public void setReq_city(String req_city) {
            this.req_city = req_city;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }


        public int getReq_nums() {
            return req_nums;
        }

        public void setReq_nums(int req_nums) {
            this.req_nums = req_nums;
        }

        public int getPost_status() {
            return post_status;
        }

        public void setPost_status(int post_status) {
            this.post_status = post_status;
        }



        public int getReq_workyears() {
            return req_workyears;
        }

        public void setReq_workyears(int req_workyears) {
            this.req_workyears = req_workyears;
        }


        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        /**
         * Returns year_salary, the value Gson fills from the key salary.
         */
        public String getSalary_range() {
            return year_salary;
        }

        /**
         * Writes year_salary; the parameter name salary_range differs from both the field name and
         * the JSON key.
         */
        public void setSalary_range(String salary_range) {
            this.year_salary = salary_range;
        }

        public int getReq_interview_days() {
            return req_interview_days;
        }

        public void setReq_interview_days(int req_interview_days) {
            this.req_interview_days = req_interview_days;
        }



    }
}
