/*
 * Wraps two independent lists, one of resume entries and one of enterprise entries. Each entry has
 * read-only display fields plus a uid, and an is_collect int that alone has a setter, so only the
 * collect state can change after the object is built.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class collectCollections {
    /**
     * Either list can be null while the other is filled, so each needs its own null check.
     */
    private List<ResumeListBean> resume_list;
    private List<EnterpriseListBean> enterprise_list;

    public List<ResumeListBean> getResume_list() {
        return resume_list;
    }

    public List<EnterpriseListBean> getEnterprise_list() {
        return enterprise_list;
    }

    /**
     * Describes one resume entry, with work_year and education stored as ints.
     */
    public static class ResumeListBean {
        private String avatar;
        private String name;
        private String expect_position;
        private int work_year;
        private int education;
        private String address;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public int getWork_year() {
            return work_year;
        }

        public int getEducation() {
            return education;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Reading is_collect before its declaration is legal, because Java field scope covers the
         * whole class.
         */
        public int getIs_collect() {
            return is_collect;
        }

        private String uid;
        /**
         * The only mutable field, so a caller can change the collect state in place, for example
         * from 1 to 0, without rebuilding the entry or its list.
         */
        private int is_collect;

        public String getUid() {
            return uid;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }

    /**
     * Describes one enterprise entry with the same uid and is_collect pattern as ResumeListBean,
     * but with trade and address in place of resume fields.
     */
    public static class EnterpriseListBean {
        private String enterprise_logo;
        private String enterprise_name;
        private String trade;
        private String address;

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getTrade() {
            return trade;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_collect() {
            return is_collect;
        }

        private String uid;
        /**
         * Like ResumeListBean, this entry exposes is_collect as its only settable field.
         */
        private int is_collect;

        public String getUid() {
            return uid;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
