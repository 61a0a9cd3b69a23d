/*
 * Holds a personal home page in a single DataBean: name, avatar, enterprise_name, expect_position
 * and a list of experience entries. Each entry has a title, content, and start and end times.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendPersonalHomePage {
    /**
     * Null when no value was set, so getData() must be checked before its fields are read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String avatar;
        private String enterprise_name;
        private String expect_position;
        private List<ExpDataBean> exp_data;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public List<ExpDataBean> getExp_data() {
            return exp_data;
        }

        public static class ExpDataBean {
            private String title;
            private String content;
            /**
             * Start and end times are kept as strings and are neither parsed nor compared, so the
             * class does not enforce that start comes before end.
             */
            private String start_time;
            private String end_time;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
