/*
 * Holds a post listing together with two integer completeness flags. Each entry in the nested
 * static class carries enterprise and post text, a display-line boolean, a numeric post id and end
 * time, education, gender, work years, an age range, and salary and status text. Some fields are
 * declared among the accessors rather than at the top, which Java allows without changing
 * behaviour. Each accessor reads or writes one field with no checks.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class newindex {


    private int is_expect_fillinfo;
    private int is_fillinfo;
    /**
     * Null until setPost_list runs. The getter returns the stored list itself, so edits made
     * through it change this object.
     */
    private List<PostListBean> post_list;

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

    public static class PostListBean {
        private String enterprise_name;
        private String employees;
        private String enterprise_logo;
        private String enterprise_city;
        private String city;
        private String post_title;
        private String req_dc;
        private String pub_time;
        /**
         * The only boolean in the entry. It is read through isShow_line rather than a get method
         * and starts as false.
         */
        private boolean show_line;
        private int post_id;
        /**
         * pub_endtime is an int while pub_time is text, so the two cannot be compared without
         * converting one. The int holds values only up to 2,147,483,647.
         */
        private int pub_endtime;
        private String status;

        public String getHr_name() {
            return hr_name;
        }

        public void setHr_name(String hr_name) {
            this.hr_name = hr_name;
        }

        /**
         * Declared after its accessors; field order has no effect on how the class behaves.
         */
        private String hr_name;

        public boolean isShow_line() {
            return show_line;
        }

        public void setShow_line(boolean show_line) {
            this.show_line = show_line;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getEmployees() {
            return employees;
        }

        public void setEmployees(String employees) {
            this.employees = employees;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public void setEnterprise_logo(String enterprise_logo) {
            this.enterprise_logo = enterprise_logo;
        }

        public String getEnterprise_city() {
            return enterprise_city;
        }

        public void setEnterprise_city(String enterprise_city) {
            this.enterprise_city = enterprise_city;
        }

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public int getPub_endtime() {
            return pub_endtime;
        }

        public void setPub_endtime(int pub_endtime) {
            this.pub_endtime = pub_endtime;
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


        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getReq_dc() {
            return req_dc;
        }

        public void setReq_dc(String req_dc) {
            this.req_dc = req_dc;
        }

        /**
         * 学历
         */
        private int education;

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        /**
         * gender is an int code with no enforced set of values, defaulting to 0.
         */
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getWork_years() {
            return work_years;
        }

        public void setWork_years(int work_years) {
            this.work_years = work_years;
        }

        /**
         * 性别
         */
        private int gender;
        /**
         * 最小年限
         */
        private int work_years;
        //薪资
        private String year_salary;

        /**
         * Salary is held as text, so ranges or units are kept exactly as set and need parsing
         * before any numeric use.
         */
        public String getYear_salary() {
            return year_salary;
        }

        public void setYear_salary(String year_salary) {
            this.year_salary = year_salary;
        }


        public int getMin_age() {
            return min_age;
        }

        public void setMin_age(int min_age) {
            this.min_age = min_age;
        }

        public int getMax_age() {
            return max_age;
        }

        public void setMax_age(int max_age) {
            this.max_age = max_age;
        }

        /**
         * min_age and max_age are independent ints. Nothing here keeps min_age at or below
         * max_age, so a range such as 40 to 25 is stored as is.
         */
        private int min_age;
        private int max_age;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
