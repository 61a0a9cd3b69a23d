/*
 * Holds a fill-in flag plus two independent lists: user entries with resume and expectation
 * fields, and HR entries with level, experience, order count and trades. Every field is read-only.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class enterprisehome {
    private int is_fillinfo;
    /**
     * Both lists are null until assigned, and either can be null while the other is filled.
     */
    private List<UserListBean> user_list;
    private List<HrListBean> hr_list;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    /**
     * Describes one user entry with a String uid and a separate int resume_id.
     */
    public static class UserListBean {
        private String uid;
        private int resume_id;
        private String name;
        private String avatar;
        private String expect_title;
        private int work_years;
        private int education;
        private String expect_city;
        /**
         * A String, so any numeric comparison needs parsing first.
         */
        private String expect_salary;

        public String getUid() {
            return uid;
        }

        public int getResume_id() {
            return resume_id;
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
    }

    /**
     * Describes one HR entry with int level, work years and order count.
     */
    public static class HrListBean {
        private String uid;
        private String name;
        private String avatar;
        private int hr_level;
        private int work_years;
        private int order_count;
        /**
         * A single String, not a list, so any splitting into separate trades is left to the
         * caller.
         */
        private String talent_trades;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getHr_level() {
            return hr_level;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getOrder_count() {
            return order_count;
        }

        public String getTalent_trades() {
            return talent_trades;
        }
    }
}
