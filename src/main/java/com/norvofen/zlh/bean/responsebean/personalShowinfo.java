/*
 * Models a personal resume view made of a basic-info block, a job-expectation block, a free-text
 * advantage string, three lists of work, education and project entries, and a list of section
 * status rows. Each nested type is a plain holder with accessors and no logic, so data comes in
 * through setters or direct field filling and goes out through getters. Five top-level fields
 * (resume_name, name, avatar, update_time and data) have getters but no setters. InfoDataBean
 * holds its own copies of the first four, so the same value can exist in two places, and nothing
 * here keeps them in step.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class personalShowinfo {

    /**
     * Basic personal details, null until setInfo_data is called.
     */
    private InfoDataBean info_data;
    /**
     * Job-expectation block, null until it is set.
     */
    private ResumeDataBean resume_data;
    /**
     * Free text, with no length or format rule applied here.
     */
    private String personal_advantage;
    /**
     * The three experience lists are stored and returned by reference. Each one is null, not
     * empty, when never set.
     */
    private List<WorkExpListBean> work_exp_list;
    private List<EducationExpListBean> education_exp_list;
    private List<ProjectExpListBean> project_exp_list;
    /**
     * resume_name, name, avatar and update_time duplicate fields of InfoDataBean. Nothing in this
     * class copies between the two sets, so a caller must pick which source to read.
     */
    private String resume_name;
    private String name;
    private String avatar;
    private String update_time;
    /**
     * Section status rows. Like the four strings above, this field has no setter, so no method in
     * this class ever assigns it.
     */
    private List<DataBean> data;

    /**
     * A getter with no matching setter. It returns whatever the field holds, which is null unless
     * the field was filled without going through a method of this class.
     */
    public String getResume_name() {
        return resume_name;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public InfoDataBean getInfo_data() {
        return info_data;
    }

    public void setInfo_data(InfoDataBean info_data) {
        this.info_data = info_data;
    }

    public ResumeDataBean getResume_data() {
        return resume_data;
    }

    public void setResume_data(ResumeDataBean resume_data) {
        this.resume_data = resume_data;
    }

    public String getPersonal_advantage() {
        return personal_advantage;
    }

    public void setPersonal_advantage(String personal_advantage) {
        this.personal_advantage = personal_advantage;
    }

    public List<WorkExpListBean> getWork_exp_list() {
        return work_exp_list;
    }

    public void setWork_exp_list(List<WorkExpListBean> work_exp_list) {
        this.work_exp_list = work_exp_list;
    }

    public List<EducationExpListBean> getEducation_exp_list() {
        return education_exp_list;
    }

    public void setEducation_exp_list(List<EducationExpListBean> education_exp_list) {
        this.education_exp_list = education_exp_list;
    }

    public List<ProjectExpListBean> getProject_exp_list() {
        return project_exp_list;
    }

    public void setProject_exp_list(List<ProjectExpListBean> project_exp_list) {
        this.project_exp_list = project_exp_list;
    }

    /**
     * Contact and profile details. Every field has a plain accessor pair with no checks.
     */
    public static class InfoDataBean {

        private String avatar;
        private String name;
        private String resume_name;
        private String expect_position;
        /**
         * gender and work_year are ints that this class does not interpret, and they read 0 when
         * unset. age is a String, so an age and a work-year count are read through different
         * types.
         */
        private int gender;
        private String age;
        private int work_year;
        private String address;
        private String telephone;
        private String email;
        private String wechat_num;
        private String update_time;
        /**
         * An int this class does not interpret. It reads 0 if never set.
         */
        private int is_expect_fillinfo;

        public int getIs_expect_fillinfo() {
            return is_expect_fillinfo;
        }

        public void setIs_expect_fillinfo(int is_expect_fillinfo) {
            this.is_expect_fillinfo = is_expect_fillinfo;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public void setExpect_position(String expect_position) {
            this.expect_position = expect_position;
        }

        public String getResume_name() {
            return resume_name;
        }

        public void setResume_name(String resume_name) {
            this.resume_name = resume_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getWork_year() {
            return work_year;
        }

        public void setWork_year(int work_year) {
            this.work_year = work_year;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWechat_num() {
            return wechat_num;
        }

        public void setWechat_num(String wechat_num) {
            this.wechat_num = wechat_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * Expectation block described by the Chinese comment above: position, trades, city and monthly
     * salary, all kept as strings.
     */
    public static class ResumeDataBean {
        /**
         * expect_position：期望职位
         * expect_trades：期望行业
         * expect_address：期望城市
         * month_salary：期望月薪
         */

        private String expect_position;
        private String expect_address;
        /**
         * Monthly salary as text, with no numeric range checked.
         */
        private String month_salary;
        /**
         * The field name is plural, expect_trades, while its accessors are getExpect_trade and
         * setExpect_trade. Both accessors read and write this one field, so the property name seen
         * through the accessors differs from the field name by a trailing s.
         */
        private String expect_trades;

        public String getExpect_trade() {
            return expect_trades;
        }

        public void setExpect_trade(String expect_trade) {
            this.expect_trades = expect_trade;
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

        public String getMonth_salary() {
            return month_salary;
        }

        public void setMonth_salary(String month_salary) {
            this.month_salary = month_salary;
        }
    }

    /**
     * One work-history entry, identified by an int work_id that reads 0 when unset.
     */
    public static class WorkExpListBean {
        /**
         * post_title : post_title
         * work_start_time : work_start_time
         * work_end_time : work_end_time
         * enterprise_name : enterprise_name
         * exp_desc : exp_desc
         */

        private int work_id;
        private String post_title;
        /**
         * Start and end times are strings, so this class does not parse them or check that the
         * start comes before the end.
         */
        private String work_start_time;
        private String work_end_time;
        private String enterprise_name;
        private String exp_desc;

        public int getWork_id() {
            return work_id;
        }

        public void setWork_id(int work_id) {
            this.work_id = work_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getWork_start_time() {
            return work_start_time;
        }

        public void setWork_start_time(String work_start_time) {
            this.work_start_time = work_start_time;
        }

        public String getWork_end_time() {
            return work_end_time;
        }

        public void setWork_end_time(String work_end_time) {
            this.work_end_time = work_end_time;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getExp_desc() {
            return exp_desc;
        }

        public void setExp_desc(String exp_desc) {
            this.exp_desc = exp_desc;
        }


    }

    /**
     * One education entry. Besides the fields in the sample comment, it carries an int edu_id and
     * an int education.
     */
    public static class EducationExpListBean {
        /**
         * university : university
         * entrollment_time : entrollment_time
         * graduation_time : graduation_time
         * major : major
         */

        private int edu_id;
        private String university;
        private String entrollment_time;
        private String graduation_time;
        private String major;
        /**
         * An int this class does not interpret. It is absent from the sample comment above and
         * reads 0 when unset.
         */
        private int education;

        public int getEdu_id() {
            return edu_id;
        }

        public void setEdu_id(int edu_id) {
            this.edu_id = edu_id;
        }

        public String getUniversity() {
            return university;
        }

        public void setUniversity(String university) {
            this.university = university;
        }

        public String getEntrollment_time() {
            return entrollment_time;
        }

        public void setEntrollment_time(String entrollment_time) {
            this.entrollment_time = entrollment_time;
        }

        public String getGraduation_time() {
            return graduation_time;
        }

        public void setGraduation_time(String graduation_time) {
            this.graduation_time = graduation_time;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }
    }

    /**
     * One project entry, keyed by an int pro_id. Its dates and description are kept as strings and
     * are not checked.
     */
    public static class ProjectExpListBean {
        /**
         * project_name : project_name
         * pro_start_time : pro_start_time
         * pro_end_time : pro_end_time
         * project_description : project_description
         */

        private int pro_id;
        private String project_name;
        private String pro_start_time;
        private String pro_end_time;
        private String project_description;

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getPro_start_time() {
            return pro_start_time;
        }

        public void setPro_start_time(String pro_start_time) {
            this.pro_start_time = pro_start_time;
        }

        public String getPro_end_time() {
            return pro_end_time;
        }

        public void setPro_end_time(String pro_end_time) {
            this.pro_end_time = pro_end_time;
        }

        public String getProject_description() {
            return project_description;
        }

        public void setProject_description(String project_description) {
            this.project_description = project_description;
        }
    }

    /**
     * One resume section as listed by the server: its name and whether it is complete ("已完整").
     */
    public static class DataBean {
        /**
         * Both fields have getters only, so no method of this class assigns them. A row built with
         * new DataBean() returns null for title and status.
         */
        private String title;
        private String status;

        public String getTitle() {
            return title;
        }

        /**
         * Returns the status text unchanged. Turning it into a complete-or-not decision is left to
         * the caller.
         */
        public String getStatus() {
            return status;
        }
    }
}
