/*
 * Combines one PostDataBean, one HrDataBean, two int recommend counts and a list of ResumeDataBean
 * entries into a single read-only detail. Each ResumeDataBean mixes file fields (name, size, view
 * URL) with person fields, plus an is_file int. No class here has setters, so values come only
 * from outside assignment.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class entrustreqdetail {
    /**
     * post_data and hr_data are single objects, each null until assigned, so guard each before
     * calling its getters.
     */
    private PostDataBean post_data;
    private HrDataBean hr_data;
    /**
     * now_recommend_count and recommend_count are separate ints, and nothing here relates them to
     * each other or to resume_data's size.
     */
    private int now_recommend_count;
    private int recommend_count;
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<ResumeDataBean> resume_data;

    public PostDataBean getPost_data() {
        return post_data;
    }

    public HrDataBean getHr_data() {
        return hr_data;
    }

    public int getNow_recommend_count() {
        return now_recommend_count;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public List<ResumeDataBean> getResume_data() {
        return resume_data;
    }

    public static class PostDataBean {
        /**
         * status is an int in PostDataBean but a String in HrDataBean, so the two cannot be
         * compared directly.
         */
        private int status;
        private String title;
        private String trade;
        private String address;
        private String month_salary;
        /**
         * An int that reads as 0 when unset.
         */
        private int amount;

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTrade() {
            return trade;
        }

        public String getAddress() {
            return address;
        }

        public String getMonth_salary() {
            return month_salary;
        }

        public int getAmount() {
            return amount;
        }
    }

    public static class HrDataBean {
        /**
         * An int flag that reads as 0 when unset.
         */
        private int is_urge_onlines;
        private String avatar;
        private String name;
        private int credit_score;
        private int work_years;
        private int order_count;
        private int praise;
        private int recommend_resume_count;
        private String status;
        /**
         * A plain String, with no format enforced by this class.
         */
        private String telephone;
        private String hr_uid;

        public int getIs_urge_onlines() {
            return is_urge_onlines;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getCredit_score() {
            return credit_score;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getOrder_count() {
            return order_count;
        }

        public int getPraise() {
            return praise;
        }

        public int getRecommend_resume_count() {
            return recommend_resume_count;
        }

        public String getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getHr_uid() {
            return hr_uid;
        }
    }

    /**
     * One entry holds both file fields and person fields, and a caller reads is_file to decide
     * which group to use.
     */
    public static class ResumeDataBean {
        private String file_name;
        private String file_size;
        private String file_view_url;

        public String getFile_name() {
            return file_name;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getFile_view_url() {
            return file_view_url;
        }

        /**
         * These person fields sit after the file getters, which is legal because Java field scope
         * covers the whole class.
         */
        private String uid;
        private String name;
        private String avatar;
        private String expect_title;
        private int work_years;
        private int education;
        private String create_time;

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

        public String getCreate_time() {
            return create_time;
        }
        /**
         * Declared last, and reads as 0 when unset.
         */
        private int is_file;

        public int getIs_file() {
            return is_file;
        }
    }
}
