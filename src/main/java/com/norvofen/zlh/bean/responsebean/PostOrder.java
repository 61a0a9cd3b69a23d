/*
 * Holds an order: order number, earnest, status and time, all as strings, plus a list of post
 * entries, each with an advance payment, entry time and post title as strings and three int
 * counts. The class only stores values through getters and setters and computes nothing from them.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class PostOrder {

    /**
     * All four order-level values are Strings kept as given; none is parsed into a number or a
     * date here.
     */
    private String order_no;
    private String earnest;
    private String order_status;
    private String order_time;
    /**
     * Null until setPost_list is called; the getter returns the stored reference itself, not a
     * copy.
     */
    private List<PostListBean> post_list;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<PostListBean> post_list) {
        this.post_list = post_list;
    }

    /**
     * One post inside an order. Its String values are stored unparsed and its int counts default
     * to 0.
     */
    public static class PostListBean {

        private String advance_payment;
        /**
         * A String here, unlike the int entry_time fields of the records in PayStatus.
         */
        private String entry_time;
        /**
         * This count and the two below start at 0, so an unset value looks the same as a real 0.
         */
        private int req_interview_days;
        private int interview_nums;
        private String post_title;
        private int req_nums;

        public String getEntry_time() {
            return entry_time;
        }

        public void setEntry_time(String entry_time) {
            this.entry_time = entry_time;
        }

        public String getAdvance_payment() {
            return advance_payment;
        }

        public void setAdvance_payment(String advance_payment) {
            this.advance_payment = advance_payment;
        }

        public int getReq_interview_days() {
            return req_interview_days;
        }

        public void setReq_interview_days(int req_interview_days) {
            this.req_interview_days = req_interview_days;
        }

        public int getInterview_nums() {
            return interview_nums;
        }

        public void setInterview_nums(int interview_nums) {
            this.interview_nums = interview_nums;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public int getReq_nums() {
            return req_nums;
        }

        public void setReq_nums(int req_nums) {
            this.req_nums = req_nums;
        }
    }
}
