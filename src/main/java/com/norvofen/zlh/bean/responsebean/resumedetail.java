/*
 * Models one resume as a personal-info object plus three lists: work, project and education
 * entries. Each part is a nested read-only class, and the outer getters return the stored
 * references as they are. Nothing here assigns any field, so a part that is never filled comes
 * back as null, not as an empty list. Callers walking the lists should check for null before
 * iterating.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class resumedetail {
    /**
     * A single object, unlike the three list fields below; null when unset.
     */
    private UserinfoBean userinfo;
    private List<WorkExpListBean> work_exp_list;
    private List<ProjectExpListBean> project_exp_list;
    private List<EducationExpListBean> education_exp_list;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public List<WorkExpListBean> getWork_exp_list() {
        return work_exp_list;
    }

    public List<ProjectExpListBean> getProject_exp_list() {
        return project_exp_list;
    }

    public List<EducationExpListBean> getEducation_exp_list() {
        return education_exp_list;
    }

    /**
     * Mixes string fields with int fields such as gender, education, married and current_status,
     * whose int values are not mapped to labels in this class.
     */
    public static class UserinfoBean {
        private String avatar;
        private String name;
        private int gender;
        private String birth;
        private int education;
        /**
         * Named work_year here, singular, while other beans in this package use work_years.
         */
        private int work_year;
        private String address;
        private String expect_position;
        private int married;
        private int current_status;
        private String expect_trades;
        private String expect_address;
        private String month_salary;
        private String self_evaluation;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public int getEducation() {
            return education;
        }

        public int getWork_year() {
            return work_year;
        }

        public String getAddress() {
            return address;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public int getMarried() {
            return married;
        }

        public int getCurrent_status() {
            return current_status;
        }

        public String getExpect_trades() {
            return expect_trades;
        }

        public String getExpect_address() {
            return expect_address;
        }

        public String getMonth_salary() {
            return month_salary;
        }

        public String getSelf_evaluation() {
            return self_evaluation;
        }
    }

    /**
     * Start and end times are plain strings, so ordering entries by date needs parsing first.
     */
    public static class WorkExpListBean {
        private String post_title;
        private String work_start_time;
        private String work_end_time;
        private String enterprise_name;
        private String exp_desc;

        public String getPost_title() {
            return post_title;
        }

        public String getWork_start_time() {
            return work_start_time;
        }

        public String getWork_end_time() {
            return work_end_time;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getExp_desc() {
            return exp_desc;
        }
    }

    /**
     * Same shape as a work entry but without an enterprise; times are strings.
     */
    public static class ProjectExpListBean {
        private String project_name;
        private String pro_start_time;
        private String pro_end_time;
        private String project_description;

        public String getProject_name() {
            return project_name;
        }

        public String getPro_start_time() {
            return pro_start_time;
        }

        public String getPro_end_time() {
            return pro_end_time;
        }

        public String getProject_description() {
            return project_description;
        }
    }

    /**
     * education is an int code, the same type as UserinfoBean.education, while the two dates are
     * strings.
     */
    public static class EducationExpListBean {
        private String university;
        /**
         * The field name is spelled entrollment_time, and its getter, getEntrollment_time, keeps
         * that spelling.
         */
        private String entrollment_time;
        private String graduation_time;
        private String major;
        private int education;

        public String getUniversity() {
            return university;
        }

        public String getEntrollment_time() {
            return entrollment_time;
        }

        public String getGraduation_time() {
            return graduation_time;
        }

        public String getMajor() {
            return major;
        }

        public int getEducation() {
            return education;
        }
    }
}
