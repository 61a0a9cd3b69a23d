/*
 * Holds a recommended-user list. Each DataBean carries uid, name, avatar, position,
 * enterprise_name, status and user_type, with the same field set as the recommendation entries in
 * friendIntentionerRecommend.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class hotRecommend {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String name;
        private String avatar;
        private String position;
        private String enterprise_name;
        /**
         * status and user_type are plain ints with no range check. They read as 0 when no value
         * was set.
         */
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

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_type() {
            return user_type;
        }
    }
}
