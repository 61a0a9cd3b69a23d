/*
 * Holds a list of HR entries, each a flat record of profile text and integer counters. The outer
 * object only wraps the list, and the nested static class carries the per-entry values. Getters
 * and setters hand back and store the exact references and primitives they receive, with no checks
 * or conversions, so a list that was never set reads as null.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class hrList {

    /**
     * Null until setHr_list runs. The getter returns this same list object, so adding to or
     * removing from what it returns changes this bean.
     */
    private List<HrListBean> hr_list;

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    public void setHr_list(List<HrListBean> hr_list) {
        this.hr_list = hr_list;
    }

    /**
     * Static, so entries can be built without an hrList instance. Each int field defaults to 0 and
     * each String to null when no value is set.
     */
    public static class HrListBean {
        private String uid;
        private String avatar;
        private String name;
        private int credit_score;
        private int work_years;
        private int order_count;
        private int praise;
        private int recommend_resume_count;
        private String talent_field;
        private String status;
        /**
         * Kept as a plain int rather than a boolean, so any value passed to the setter is stored
         * unchanged and its meaning is left to callers.
         */
        private int is_first_talk;

        public int getIs_first_talk() {
            return is_first_talk;
        }

        public void setIs_first_talk(int is_first_talk) {
            this.is_first_talk = is_first_talk;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public int getRecommend_resume_count() {
            return recommend_resume_count;
        }

        public void setRecommend_resume_count(int recommend_resume_count) {
            this.recommend_resume_count = recommend_resume_count;
        }

        public String getTalent_field() {
            return talent_field;
        }

        public void setTalent_field(String talent_field) {
            this.talent_field = talent_field;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
