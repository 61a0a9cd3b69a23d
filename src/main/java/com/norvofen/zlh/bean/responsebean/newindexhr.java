/*
 * Holds a post listing together with two integer completeness flags and a list of strings named
 * roll_dynamics. The nested static class gives each post enterprise, address, HR and salary text,
 * a numeric post id and amount, an entrust flag, a trade name and a line boolean. Both lists are
 * null until set and are returned by reference, so callers share them and can change them.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class newindexhr {


    private int is_expect_fillinfo;
    private int is_fillinfo;
    private List<PostListBean> post_list;
    /**
     * Plain strings with no structure imposed. An empty list and null are different states that
     * readers must both handle.
     */
    private List<String> roll_dynamics;

    public int getIs_expect_fillinfo() {
        return is_expect_fillinfo;
    }

    public void setIs_expect_fillinfo(int is_expect_fillinfo) {
        this.is_expect_fillinfo = is_expect_fillinfo;
    }

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public void setIs_fillinfo(int is_fillinfo) {
        this.is_fillinfo = is_fillinfo;
    }

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<PostListBean> post_list) {
        this.post_list = post_list;
    }

    public List<String> getRoll_dynamics() {
        return roll_dynamics;
    }

    public void setRoll_dynamics(List<String> roll_dynamics) {
        this.roll_dynamics = roll_dynamics;
    }

    public static class PostListBean {

        private String enterprise_logo;
        private String address;
        private String enterprise_name;
        private int post_id;
        private String hr_name;
        /**
         * month_salary is text, so formats such as a range are stored exactly as set and need
         * parsing before use.
         */
        private String month_salary;
        private String pub_time;
        /**
         * is_entrust is an int code, not a boolean, and is kept unchanged whatever value is set.
         */
        private int is_entrust;
        private String post_title;
        private String enterprise_uid;
        /**
         * amount is an int with no range checks. It defaults to 0, which cannot be told apart from
         * an explicit 0.
         */
        private int amount;
        private String trade;
        /**
         * Under JavaBeans naming, the pair isLine/setLine exposes a property named line, not
         * isLine, so name-based mappers see line. It defaults to false.
         */
        private boolean isLine;

        public boolean isLine() {
            return isLine;
        }

        public void setLine(boolean line) {
            isLine = line;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getIs_entrust() {
            return is_entrust;
        }

        public void setIs_entrust(int is_entrust) {
            this.is_entrust = is_entrust;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMonth_salary() {
            return month_salary;
        }

        public void setMonth_salary(String month_salary) {
            this.month_salary = month_salary;
        }

        public String getHr_name() {
            return hr_name;
        }

        public void setHr_name(String hr_name) {
            this.hr_name = hr_name;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public void setEnterprise_logo(String enterprise_logo) {
            this.enterprise_logo = enterprise_logo;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public String getEnterprise_uid() {
            return enterprise_uid;
        }

        public void setEnterprise_uid(String enterprise_uid) {
            this.enterprise_uid = enterprise_uid;
        }
    }
}
