/*
 * Wraps a list of DatasBean entries describing delivered resumes. Each entry is read-only except
 * is_read, which has a setter so its read state can be changed in place.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class demandDeliverResume {
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String name;
        private String avatar;
        private String post_title;
        /**
         * work_years and education are ints and read as 0 when unset.
         */
        private int work_years;
        private int education;
        private String create_time;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPost_title() {
            return post_title;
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
         * Reads is_read before its declaration, which is legal because Java field scope covers the
         * whole class.
         */
        public int getIs_read() {
            return is_read;
        }
        /**
         * post_id is a String here, while other beans in this package hold post ids as ints.
         */
        private String post_id;
        private String uid;
        /**
         * The only mutable field, so callers can flip it, for example from 0 to 1, without
         * rebuilding the entry.
         */
        private int is_read;

        public String getPost_id() {
            return post_id;
        }

        public String getUid() {
            return uid;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
