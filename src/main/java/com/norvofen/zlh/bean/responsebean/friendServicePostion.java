package com.norvofen.zlh.bean.responsebean;

import java.util.List;

/**
 * Holds a service position in a single DataBean. It carries the post text fields (title, salary,
 * trade, education, workyears, address), requirement fields for height, age and gender, and a list
 * of browsers. Each browser records a uid, name, avatar, position, browse_time, status and
 * user_type. Some getters are declared before the fields they read, which Java allows. Education
 * and workyears are strings here.
 */
public class friendServicePostion {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String getTitle() {
            return title;
        }

        public String getSalary() {
            return salary;
        }

        public String getTrade() {
            return trade;
        }

        public String getEducation() {
            return education;
        }

        public String getWorkyears() {
            return workyears;
        }

        public String getAddress() {
            return address;
        }
        /**
         * post_title and title are separate fields, each returned by its own getter, and nothing
         * copies one into the other.
         */
        private String post_title;
        private List<BrowsersBean> browsers;
        private String title;
        private String salary;
        private String trade;
        private String education;
        private String workyears;
        private String address;
        private String height;
        private String age;
        private String gender;
        /**
         * The min/max pairs are independent ints that default to 0, and nothing here checks that
         * min does not exceed max.
         */
        private int max_height;
        private int min_height;
        private int max_age;
        private int min_age;

        public String getPost_title() {
            return post_title;
        }

        public List<BrowsersBean> getBrowsers() {
            return browsers;
        }

        /**
         * One entry per browser of the position. status and user_type read as 0 when no value was
         * set.
         */
        public static class BrowsersBean {
            private String uid;
            private String name;
            private String avatar;
            private String position;
            /**
             * Kept as text exactly as received and never parsed into a time value.
             */
            private String browse_time;
            private int status;
            private int user_type;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPosition() {
                return position;
            }

            public String getBrowse_time() {
                return browse_time;
            }

            public int getStatus() {
                return status;
            }

            public int getUser_type() {
                return user_type;
            }
        }
    }
}
