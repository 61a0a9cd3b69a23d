package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class PersonSearch {
    private List<ResumesBean> resumes;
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

    public static class ResumesBean {
        private String post_id;
        private String title;
        private String city;
        private String salary;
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

    public static class PostDataListBean {
    }

    public static class EnterpriseDataListBean {
    }

    public static class EntrustDataListBean {
    }

    public static class ResumeListBean {
    }
}
