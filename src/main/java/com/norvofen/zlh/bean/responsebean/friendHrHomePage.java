/*
 * Holds one profile's values: text for avatar, name, hr_enterprise_name, position, profession_desc
 * and hr_uid; ints for credit_score, work_years, order_count, praise, recommend_resume_count and
 * gender; a list of talent_field strings; and a list of OrderListBean entries. Every accessor
 * reads or writes a single field with no checks. Ints default to 0, while Strings and lists are
 * null until set. OrderListBean is static, so its entries are built on their own and handed over
 * as a list through setOrder_list.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendHrHomePage {

    private String avatar;
    private String name;
    private int credit_score;
    private String hr_enterprise_name;
    private String position;
    private int work_years;
    private int order_count;
    private int praise;
    private int recommend_resume_count;
    private String profession_desc;
    /**
     * gender is a bare int, and no mapping from its values to meanings exists in this class.
     */
    private int gender;
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }


    public String getHr_uid() {
        return hr_uid;
    }

    public void setHr_uid(String hr_uid) {
        this.hr_uid = hr_uid;
    }

    /**
     * Declared after its accessors, and placement has no effect on them. This field and the two
     * lists below stay null until set.
     */
    private String hr_uid;
    private List<String> talent_field;
    /**
     * The list getters return the stored references and the setters keep the caller's lists, so a
     * change made to a returned list is visible through this object.
     */
    private List<OrderListBean> order_list;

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

    public String getHr_enterprise_name() {
        return hr_enterprise_name;
    }

    public void setHr_enterprise_name(String hr_enterprise_name) {
        this.hr_enterprise_name = hr_enterprise_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public int getRecommend_resume_count() {
        return recommend_resume_count;
    }

    public void setRecommend_resume_count(int recommend_resume_count) {
        this.recommend_resume_count = recommend_resume_count;
    }

    public String getProfession_desc() {
        return profession_desc;
    }

    public void setProfession_desc(String profession_desc) {
        this.profession_desc = profession_desc;
    }

    public List<String> getTalent_field() {
        return talent_field;
    }

    public void setTalent_field(List<String> talent_field) {
        this.talent_field = talent_field;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * One entry of order_list: text for title, city, trade, month_salary and enterprise_name, and
     * ints for work_years and post_id.
     */
    public static class OrderListBean {

        private String title;
        private String city;
        /**
         * This per-entry work_years is separate from the outer work_years field; setting one never
         * changes the other.
         */
        private int work_years;
        private String trade;
        private String month_salary;
        private String enterprise_name;
        /**
         * The class defines no equals or hashCode, so two entries with the same post_id are still
         * distinct objects in sets and list lookups.
         */
        private int post_id;

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getWork_years() {
            return work_years;
        }

        public void setWork_years(int work_years) {
            this.work_years = work_years;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getMonth_salary() {
            return month_salary;
        }

        public void setMonth_salary(String month_salary) {
            this.month_salary = month_salary;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }
    }
}
