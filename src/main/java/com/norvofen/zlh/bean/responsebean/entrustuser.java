/*
 * Wraps a list of user entries, each with avatar, name, expected position, work year, education,
 * uid and a boolean check. Only check has a setter, so it is the one value a caller can toggle per
 * entry.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class entrustuser {
    /**
     * Stays null until assigned, so check it before iterating.
     */
    private List<UserEntrustListBean> user_entrust_list;

    public List<UserEntrustListBean> getUser_entrust_list() {
        return user_entrust_list;
    }

    public static class UserEntrustListBean {
        private String avatar;
        private String name;
        private String expect_position;
        private int work_year;
        private int education;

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

        /**
         * Reads a field declared below, which is legal because Java field scope covers the whole
         * class.
         */
        public boolean isCheck() {
            return check;
        }

        private String uid;
        /**
         * Defaults to false, so every entry starts unchecked until setCheck(true) is called on it.
         */
        private boolean check;

        public String getUid() {
            return uid;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
