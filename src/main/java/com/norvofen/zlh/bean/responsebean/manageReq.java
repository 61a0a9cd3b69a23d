/*
 * Wraps a list of post records. Each record has title, HR post, salary and city text, experience
 * and education codes, a process stage, visit and delivery counters, and a list of avatar strings.
 * The outer class only holds the list and the nested static class holds each record. Both store
 * and return references directly, so lists are shared with callers rather than copied.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class manageReq {
    private List<PostDataBean> post_data;

    public List<PostDataBean> getPost_data() {
        return post_data;
    }

    public void setPost_data(List<PostDataBean> post_data) {
        this.post_data = post_data;
    }

    public static class PostDataBean {
        private int post_id;
        private String title;
        private String hr_post;
        private String salary;
        private String city;
        private int work_years;
        /**
         * education and recruit_process are raw int codes with no enforced range. They default to
         * 0 when never set, which callers cannot tell apart from an explicit 0.
         */
        private int education;
        private int recruit_process;
        /**
         * visits_num and delivery_num are independent counters. Nothing here keeps delivery at or
         * below visits, or keeps either non-negative.
         */
        private int visits_num;
        private int delivery_num;
        /**
         * Null until set. A record with no avatars may hold either null or an empty list, so
         * readers should check for both.
         */
        private List<String> avatar_list;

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

        public String getHr_post() {
            return hr_post;
        }

        public void setHr_post(String hr_post) {
            this.hr_post = hr_post;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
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

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getRecruit_process() {
            return recruit_process;
        }

        public void setRecruit_process(int recruit_process) {
            this.recruit_process = recruit_process;
        }

        public int getVisits_num() {
            return visits_num;
        }

        public void setVisits_num(int visits_num) {
            this.visits_num = visits_num;
        }

        public int getDelivery_num() {
            return delivery_num;
        }

        public void setDelivery_num(int delivery_num) {
            this.delivery_num = delivery_num;
        }

        public List<String> getAvatar_list() {
            return avatar_list;
        }

        public void setAvatar_list(List<String> avatar_list) {
            this.avatar_list = avatar_list;
        }


    }
}
