/*
 * Holds a payment-status response: a top-level status string and int code, plus a list of entries,
 * each pairing a count_phase number with up to three payment records named first, second and
 * third. The three record classes share one shape (post title, amount and payment status as
 * strings, order number, order time, channel, phase, entry_time, req_nums), and second and third
 * also carry name, only_code and remark. Every member is a bare field with a getter and setter, so
 * nothing validates, converts or cross-checks values. Any agreement between count_phase, the phase
 * fields and which records are filled rests with the code that fills the object.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class PayStatus {

    /**
     * The status text and the numeric code are stored independently; neither is derived from the
     * other. An int field starts at 0, so a code that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private String status;
    private int code;
    /**
     * Null until setList is called. getList hands back the very list reference held here, so a
     * caller that adds to or removes from it changes this object too.
     */
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list: a count_phase number beside three separate payment records. Each
     * record may be null, so code such as getThird().getPhase() has to check for null first.
     */
    public static class ListBean {

        /**
         * Held as a plain int; nothing here ties its value to how many of first, second and third
         * are non-null.
         */
        private int count_phase;
        private ThirdBean third;
        private FirstBean first;
        private SecondBean second;

        public int getCount_phase() {
            return count_phase;
        }

        public void setCount_phase(int count_phase) {
            this.count_phase = count_phase;
        }

        public ThirdBean getThird() {
            return third;
        }

        public void setThird(ThirdBean third) {
            this.third = third;
        }

        public FirstBean getFirst() {
            return first;
        }

        public void setFirst(FirstBean first) {
            this.first = first;
        }

        public SecondBean getSecond() {
            return second;
        }

        public void setSecond(SecondBean second) {
            this.second = second;
        }


        /**
         * Its field set matches SecondBean's, with third_ in place of second_ in the amount,
         * status, order-time and order-number names. A caller that treats both records alike
         * relies on that match.
         */
        public static class ThirdBean {

            private String name;
            private String post_title;
            private String only_code;
            /**
             * The amount is kept as a String exactly as set, with no parsing or rounding, so it
             * must be converted before any arithmetic or comparison.
             */
            private String third_money;
            private String third_payment_status;
            /**
             * entry_time is an int while place_third_ordertime is a String; neither is parsed, so
             * the two cannot be compared without converting one of them.
             */
            private int entry_time;
            private String place_third_ordertime;
            private String third_order_no;
            private String channel;
            /**
             * A per-record phase value, independent of ListBean's count_phase; nothing keeps the
             * two in step.
             */
            private int phase;
            private String remark;
            /**
             * Defaults to 0 when never set, like the other int fields of this record.
             */
            private int req_nums;

            public int getReq_nums() {
                return req_nums;
            }

            public void setReq_nums(int req_nums) {
                this.req_nums = req_nums;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPost_title() {
                return post_title;
            }

            public void setPost_title(String post_title) {
                this.post_title = post_title;
            }

            public String getOnly_code() {
                return only_code;
            }

            public void setOnly_code(String only_code) {
                this.only_code = only_code;
            }

            public String getThird_money() {
                return third_money;
            }

            public void setThird_money(String third_money) {
                this.third_money = third_money;
            }

            public String getThird_payment_status() {
                return third_payment_status;
            }

            public void setThird_payment_status(String third_payment_status) {
                this.third_payment_status = third_payment_status;
            }

            public int getEntry_time() {
                return entry_time;
            }

            public void setEntry_time(int entry_time) {
                this.entry_time = entry_time;
            }

            public String getPlace_third_ordertime() {
                return place_third_ordertime;
            }

            public void setPlace_third_ordertime(String place_third_ordertime) {
                this.place_third_ordertime = place_third_ordertime;
            }

            public String getThird_order_no() {
                return third_order_no;
            }

            public void setThird_order_no(String third_order_no) {
                this.third_order_no = third_order_no;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }
        }

        /**
         * Lacks the name, only_code and remark fields that SecondBean and ThirdBean carry, so code
         * handling all three records together cannot read those values from the first one.
         */
        public static class FirstBean {

            private String post_title;
            /**
             * Stored as a String exactly as set, like the amounts of the other two records.
             */
            private String first_money;
            private String first_payment_status;
            /**
             * An int here, whereas place_first_ordertime is a String.
             */
            private int entry_time;
            private String first_order_no;
            private String place_first_ordertime;
            private String channel;
            /**
             * Separate from count_phase and from the phase of the other two records; 0 if never
             * set.
             */
            private int phase;
            private int req_nums;

            public int getReq_nums() {
                return req_nums;
            }

            public void setReq_nums(int req_nums) {
                this.req_nums = req_nums;
            }

            public String getPost_title() {
                return post_title;
            }

            public void setPost_title(String post_title) {
                this.post_title = post_title;
            }

            public String getFirst_money() {
                return first_money;
            }

            public void setFirst_money(String first_money) {
                this.first_money = first_money;
            }

            public String getFirst_payment_status() {
                return first_payment_status;
            }

            public void setFirst_payment_status(String first_payment_status) {
                this.first_payment_status = first_payment_status;
            }

            public int getEntry_time() {
                return entry_time;
            }

            public void setEntry_time(int entry_time) {
                this.entry_time = entry_time;
            }

            public String getFirst_order_no() {
                return first_order_no;
            }

            public void setFirst_order_no(String first_order_no) {
                this.first_order_no = first_order_no;
            }

            public String getPlace_first_ordertime() {
                return place_first_ordertime;
            }

            public void setPlace_first_ordertime(String place_first_ordertime) {
                this.place_first_ordertime = place_first_ordertime;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }
        }

        /**
         * Its fields match ThirdBean's, with second_ in place of third_ in the prefixed names.
         */
        public static class SecondBean {

            private String name;
            private String post_title;
            private String only_code;
            /**
             * Kept as a String with no parsing, like third_money and first_money.
             */
            private String second_money;
            private String second_payment_status;
            private String place_second_ordertime;
            /**
             * An int, beside the String place_second_ordertime just above.
             */
            private int entry_time;
            private String second_order_no;
            private String channel;
            /**
             * Independent of count_phase and of the other records' phase values.
             */
            private int phase;
            private String remark;
            private int req_nums;

            public int getReq_nums() {
                return req_nums;
            }

            public void setReq_nums(int req_nums) {
                this.req_nums = req_nums;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPost_title() {
                return post_title;
            }

            public void setPost_title(String post_title) {
                this.post_title = post_title;
            }

            public String getOnly_code() {
                return only_code;
            }

            public void setOnly_code(String only_code) {
                this.only_code = only_code;
            }

            public String getSecond_money() {
                return second_money;
            }

            public void setSecond_money(String second_money) {
                this.second_money = second_money;
            }

            public String getSecond_payment_status() {
                return second_payment_status;
            }

            public void setSecond_payment_status(String second_payment_status) {
                this.second_payment_status = second_payment_status;
            }

            public String getPlace_second_ordertime() {
                return place_second_ordertime;
            }

            public void setPlace_second_ordertime(String place_second_ordertime) {
                this.place_second_ordertime = place_second_ordertime;
            }

            public int getEntry_time() {
                return entry_time;
            }

            public void setEntry_time(int entry_time) {
                this.entry_time = entry_time;
            }

            public String getSecond_order_no() {
                return second_order_no;
            }

            public void setSecond_order_no(String second_order_no) {
                this.second_order_no = second_order_no;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }
        }
    }
}
