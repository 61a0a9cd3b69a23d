/*
 * Read-only search result holding five independent lists of different item shapes plus an
 * is_fillinfo flag; each list is filled only when its JSON key is present and stays null
 * otherwise, so callers must null-check every getter before iterating. The nested classes repeat
 * similar fields but differ in types, most visibly post_id being a String in ResumesBean and an
 * int in PostDataListBean.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class PersonSearch {
    private List<ResumesBean> resumes;
    /**
     * Plain int, so a missing key and an explicit 0 look the same to callers.
     */
    private int is_fillinfo;
    private List<PostDataListBean> post_data_list;
    private List<EnterpriseDataListBean> enterprise_data_list;
    private List<EntrustDataListBean> entrust_data_list;
    private List<ResumeListBean> resume_list;

    public List<ResumesBean> getResumes() {
        return resumes;
    }

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public List<PostDataListBean> getPost_data_list() {
        return post_data_list;
    }

    public List<EnterpriseDataListBean> getEnterprise_data_list() {
        return enterprise_data_list;
    }

    public List<EntrustDataListBean> getEntrust_data_list() {
        return entrust_data_list;
    }

    public List<ResumeListBean> getResume_list() {
        return resume_list;
    }

    /**
     * Its post_id is a String, so matching it against PostDataListBean.getPost_id needs a
     * conversion, for example "42" against 42.
     */
    public static class ResumesBean {
        private String post_id;
        private String title;
        private String city;
        private String salary;
        /**
         * education and work_years are kept as numbers; turning them into display text is left to
         * callers.
         */
        private int education;
        private int work_years;
        private String enterprise_name;
        private String enterprise_logo;

        public String getPost_id() {
            return post_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getSalary() {
            return salary;
        }

        public int getEducation() {
            return education;
        }

        public int getWork_years() {
            return work_years;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }
    }

    /**
     * Same fields as ResumesBean in a different order, but post_id is an int, so a non-numeric
     * value for it fails parsing instead of being kept.
     */
    public static class PostDataListBean {
        private int post_id;
        private String title;
        private String city;
        private int work_years;
        private int education;
        private String salary;
        private String enterprise_name;
        private String enterprise_logo;

        public int getPost_id() {
            return post_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getEducation() {
            return education;
        }

        public String getSalary() {
            return salary;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }
    }

    /**
     * All six fields are strings, including enterprise_scale, so no numeric range is enforced
     * here.
     */
    public static class EnterpriseDataListBean {
        private String enterprise_uid;
        private String enterprise_name;
        private String enterprise_logo;
        private String enterprise_industry;
        private String enterprise_city;
        private String enterprise_scale;

        public String getEnterprise_uid() {
            return enterprise_uid;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getEnterprise_industry() {
            return enterprise_industry;
        }

        public String getEnterprise_city() {
            return enterprise_city;
        }

        public String getEnterprise_scale() {
            return enterprise_scale;
        }
    }

    /**
     * commission stays a String, so any arithmetic on it needs parsing first and must handle null.
     */
    public static class EntrustDataListBean {
        private String uid;
        private String name;
        private String avatar;
        private String expect_title;
        private int work_years;
        private int education;
        private String commission;
        /**
         * Int flag that reads 0 when absent, which callers cannot tell apart from an explicit 0.
         */
        private int is_collect;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getExpect_title() {
            return expect_title;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getEducation() {
            return education;
        }

        public String getCommission() {
            return commission;
        }

        public int getIs_collect() {
            return is_collect;
        }
    }

    /**
     * Shares uid, name, avatar, expect_title, work_years, education and is_collect with
     * EntrustDataListBean but swaps commission for expect_city and expect_salary; the two classes
     * are unrelated types, so code written for one cannot take the other.
     */
    public static class ResumeListBean {
        private String uid;
        private String name;
        private String avatar;
        private String expect_title;
        private int work_years;
        private int education;
        private String expect_city;
        /**
         * Kept as text, unlike WorkExcept's numeric minimum and maximum, so sorting by it is
         * lexical unless it is parsed first.
         */
        private String expect_salary;
        private int is_collect;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getExpect_title() {
            return expect_title;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getEducation() {
            return education;
        }

        public String getExpect_city() {
            return expect_city;
        }

        public String getExpect_salary() {
            return expect_salary;
        }

        public int getIs_collect() {
            return is_collect;
        }
    }
}
