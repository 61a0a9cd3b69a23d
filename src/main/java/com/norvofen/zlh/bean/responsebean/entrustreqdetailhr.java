/*
 * Holds a result made of an int code, msg, a status string, two recommend counts and three nested
 * parts: one PostDataBean, one EnterpriseDataBean and a list of ResumeDataBean entries. The nested
 * classes are static, so each can be created and filled on its own, then attached through the
 * outer setters. None of them keeps a reference back to the outer object. Every accessor reads or
 * writes one field directly, so a part that was never set reads null. Callers must check
 * post_data, enterprise_data and resume_data before reading into them.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class entrustreqdetailhr {

    private int code;
    private String msg;
    private PostDataBean post_data;
    private EnterpriseDataBean enterprise_data;
    /**
     * These counts are plain ints kept apart from resume_data. Nothing updates them when the list
     * changes, so the list size and these counts may differ.
     */
    private int recommend_count;
    private int now_recommend_count;
    /**
     * The getter returns this same list reference and the setter stores the caller's list, so a
     * change made through either side is seen by both. An unset list is null, not empty.
     */
    private List<ResumeDataBean> resume_data;
    /**
     * This String status is separate from the int PostDataBean.status; setting one never touches
     * the other.
     */
    private String status;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PostDataBean getPost_data() {
        return post_data;
    }

    public void setPost_data(PostDataBean post_data) {
        this.post_data = post_data;
    }

    public EnterpriseDataBean getEnterprise_data() {
        return enterprise_data;
    }

    public void setEnterprise_data(EnterpriseDataBean enterprise_data) {
        this.enterprise_data = enterprise_data;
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

    public List<ResumeDataBean> getResume_data() {
        return resume_data;
    }

    public void setResume_data(List<ResumeDataBean> resume_data) {
        this.resume_data = resume_data;
    }

    /**
     * Groups a title, a month_salary and an int status. month_salary is kept as text, so any
     * numeric use needs parsing by the caller.
     */
    public static class PostDataBean {

        private String title;
        private String month_salary;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMonth_salary() {
            return month_salary;
        }

        public void setMonth_salary(String month_salary) {
            this.month_salary = month_salary;
        }
    }

    /**
     * All six fields are Strings and read null when unset. online_status is text rather than a
     * flag, so callers compare its value instead of testing a boolean.
     */
    public static class EnterpriseDataBean {

        private String avatar;
        private String hr_name;
        private String enterprise_name;
        private String enterprise_uid;
        private String online_status;
        private String telephone;

        public String getEnterprise_uid() {
            return enterprise_uid;
        }

        public void setEnterprise_uid(String enterprise_uid) {
            this.enterprise_uid = enterprise_uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getOnline_status() {
            return online_status;
        }

        public void setOnline_status(String online_status) {
            this.online_status = online_status;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * One entry of resume_data. It holds mobile, user_uid, avatar, name and expectation text,
     * work_year and education as ints, and the file_view_url, file_size and file_name strings
     * alongside the is_file int.
     */
    public static class ResumeDataBean {

        private String mobile;
        private String user_uid;
        private String avatar;
        private String name;
        private String expect_position;
        private String expect_address;
        private int work_year;
        private int education;
        /**
         * expect_salary and file_size are Strings, so any arithmetic or ordering on them needs
         * parsing first, and non-numeric values must be handled there.
         */
        private String expect_salary;
        private String file_view_url;
        private String file_size;
        private String file_name;
        /**
         * is_file is an int, not a boolean. Nothing here ties its value to whether the file_
         * fields are set, so the two can disagree.
         */
        private int is_file;

        public int getIs_file() {
            return is_file;
        }

        public void setIs_file(int is_file) {
            this.is_file = is_file;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getExpect_position() {
            return expect_position;
        }

        public void setExpect_position(String expect_position) {
            this.expect_position = expect_position;
        }

        public String getExpect_address() {
            return expect_address;
        }

        public void setExpect_address(String expect_address) {
            this.expect_address = expect_address;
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

        public String getExpect_salary() {
            return expect_salary;
        }

        public void setExpect_salary(String expect_salary) {
            this.expect_salary = expect_salary;
        }

        public String getFile_view_url() {
            return file_view_url;
        }

        public void setFile_view_url(String file_view_url) {
            this.file_view_url = file_view_url;
        }

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
