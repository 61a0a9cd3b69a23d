/*
 * Holds two lists of interview entries, ready_list of ReadyListBean and over_list of OverListBean,
 * each behind a plain getter and setter. Both entry types carry an int interview_id and five
 * strings (avatar, enterprise_logo, post_title, salary, interview_time), and OverListBean also
 * carries an int process. Nothing here validates, copies or sets defaults. A list that was never
 * set comes back null, and the list a caller passes in is the same object that is stored and
 * returned.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class personalInterviews {

    /**
     * Null until setReady_list runs. getReady_list returns this same object, so a caller that
     * edits the returned list edits the stored one.
     */
    private List<ReadyListBean> ready_list;
    /**
     * Same rules as ready_list: null when unset, and stored and returned by reference.
     */
    private List<OverListBean> over_list;

    public List<ReadyListBean> getReady_list() {
        return ready_list;
    }

    public void setReady_list(List<ReadyListBean> ready_list) {
        this.ready_list = ready_list;
    }

    public List<OverListBean> getOver_list() {
        return over_list;
    }

    public void setOver_list(List<OverListBean> over_list) {
        this.over_list = over_list;
    }

    /**
     * Entry type for ready_list. interview_id reads 0 and each string reads null for any value
     * that was never set.
     */
    public static class ReadyListBean {
        /**
         * interview_id : 1
         * avatar : head_portrait_url
         * enterprise_logo : enterprise_logo_url
         * post_title : post_title
         * salary : salary
         * interview_time : interview_time
         */

        private int interview_id;
        private String avatar;
        private String enterprise_logo;
        private String post_title;
        /**
         * Salary is kept as text, so the caller must parse it before any numeric sorting or
         * arithmetic.
         */
        private String salary;
        /**
         * Interview time is also plain text, and this class does no parsing or ordering of times.
         */
        private String interview_time;

        public int getInterview_id() {
            return interview_id;
        }

        public void setInterview_id(int interview_id) {
            this.interview_id = interview_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public void setEnterprise_logo(String enterprise_logo) {
            this.enterprise_logo = enterprise_logo;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public void setInterview_time(String interview_time) {
            this.interview_time = interview_time;
        }
    }

    /**
     * Entry type for over_list, with the same six fields as ReadyListBean plus process. The two
     * classes share no supertype, so code that handles both has to treat them separately.
     */
    public static class OverListBean {
        /**
         * interview_id : 1
         * avatar : head_portrait_url
         * enterprise_logo : enterprise_logo_url
         * post_title : post_title
         * salary : salary
         * interview_time : interview_time
         * process : 2
         */

        private int interview_id;
        private String avatar;
        private String enterprise_logo;
        private String post_title;
        private String salary;
        private String interview_time;
        /**
         * An int this class does not interpret. The sample comment shows 2, and it reads 0 when
         * never set.
         */
        private int process;

        public int getInterview_id() {
            return interview_id;
        }

        public void setInterview_id(int interview_id) {
            this.interview_id = interview_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public void setEnterprise_logo(String enterprise_logo) {
            this.enterprise_logo = enterprise_logo;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public void setInterview_time(String interview_time) {
            this.interview_time = interview_time;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }
    }
}
