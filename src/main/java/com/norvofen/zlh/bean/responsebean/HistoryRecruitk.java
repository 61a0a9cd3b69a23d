/*
 * Holds a page of posts: a status string, an int code and count, and a list of PostsBean entries.
 * Each entry describes one recruitment post with its requirements, salary, ids and status. The
 * class only stores values; count is not derived from the list, and nothing checks code or status.
 * When Gson parses it, the salary key goes into year_salary and every other field uses its own
 * name.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryRecruitk {

    private String status;
    private int code;
    /**
     * count is separate from posts; it may differ from posts.size(), and nothing here reconciles
     * the two.
     */
    private int count;

    /**
     * Null until set; getPosts returns the stored list itself, not a copy.
     */
    private List<PostsBean> posts;

    public int getCount() {
        return count;
    }

    public void setCount( int count ) {
        this.count = count;
    }

    public int getCode() {
        return code;
    }

    public void setCode( int code ) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public void setPosts( List<PostsBean> posts ) {
        this.posts = posts;
    }

    public static class PostsBean {

        /**
         * gender is free text rather than a code, so any string that is set or parsed is kept as
         * it is.
         */
        private String gender;
        private String req_dc;
        /**
         * The JSON key is salary while the Java name is year_salary. The field can be renamed
         * freely, but the annotation value must stay the same or parsing leaves it null.
         */
        @SerializedName("salary")
        private String year_salary;
        private String collect_id;
        /**
         * req_nums, post_status, req_interview_days, req_workyears and education are ints that
         * read 0 when absent, so 0 and a missing value look the same.
         */
        private int req_nums;
        private String pub_time;
        private String accept;
        private String req_city;
        private String post_title;
        private int post_status;
        private int req_interview_days;
        private int req_workyears;
        private int education;
        /**
         * post_id and order_id are Strings here, whereas other beans hold post_id as an int.
         * Comparing them needs a conversion such as Integer.parseInt, which throws on text that is
         * not a number.
         */
        private String post_id;
        private String stock;
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id( String order_id ) {
            this.order_id = order_id;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation( int education ) {
            this.education = education;
        }

        public String getGender() {
            return gender;
        }

        public void setGender( String gender ) {
            this.gender = gender;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time( String pub_time ) {
            this.pub_time = pub_time;
        }


        public int getReq_interview_days() {
            return req_interview_days;
        }

        public void setReq_interview_days( int req_interview_days ) {
            this.req_interview_days = req_interview_days;
        }

        public int getReq_workyears() {
            return req_workyears;
        }

        public void setReq_workyears( int req_workyears ) {
            this.req_workyears = req_workyears;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title( String post_title ) {
            this.post_title = post_title;
        }

        public String getReq_dc() {
            return req_dc;
        }

        public void setReq_dc( String req_dc ) {
            this.req_dc = req_dc;
        }

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id( String post_id ) {
            this.post_id = post_id;
        }


        public String getYear_salary() {
            return year_salary;
        }

        public void setYear_salary( String year_salary ) {
            this.year_salary = year_salary;
        }

        public String getReq_city() {
            return req_city;
        }

        public void setReq_city( String req_city ) {
            this.req_city = req_city;
        }

        public String getStock() {
            return stock;
        }

        public void setStock( String stock ) {
            this.stock = stock;
        }

        public int getPost_status() {
            return post_status;
        }

        public void setPost_status( int post_status ) {
            this.post_status = post_status;
        }

        public int getReq_nums() {
            return req_nums;
        }

        public void setReq_nums( int req_nums ) {
            this.req_nums = req_nums;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id( String collect_id ) {
            this.collect_id = collect_id;
        }

        public String getAccept() {
            return accept;
        }

        public void setAccept( String accept ) {
            this.accept = accept;
        }
    }
}
