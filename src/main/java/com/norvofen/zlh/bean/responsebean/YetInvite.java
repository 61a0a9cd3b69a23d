/*
 * Read-only list of people, null when absent, each with ids, profile text, int work_years and
 * education, and an is_invite boolean.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class YetInvite {
    private List<ResumeListBean> resume_list;

    public List<ResumeListBean> getResume_list() {
        return resume_list;
    }

    public static class ResumeListBean {
        /**
         * Both ids are kept: resume_id is numeric and uid is textual.
         */
        private int resume_id;
        private String uid;
        private String avatar;
        private String name;
        private String hunting_post;
        private int work_years;
        private int education;
        private String city;
        /**
         * A boolean, unlike the int is_collect flags in PersonSearch, so Gson rejects a numeric 0
         * or 1 here instead of converting it.
         */
        private boolean is_invite;

        public int getResume_id() {
            return resume_id;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getHunting_post() {
            return hunting_post;
        }

        public int getWork_years() {
            return work_years;
        }

        public int getEducation() {
            return education;
        }

        public String getCity() {
            return city;
        }

        public boolean isIs_invite() {
            return is_invite;
        }
    }
}
