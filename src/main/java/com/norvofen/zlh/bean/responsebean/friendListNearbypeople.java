/*
 * Wraps a list of nearby users. Each entry holds display fields (name, avatar, position, distance,
 * user_type) and locating fields (uid, status, latitude, longitude). Field declarations come after
 * some getters, which has no effect in Java. Status is the only value a caller can change after
 * the entry is loaded.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendListNearbypeople {
    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public static class UserListBean {
        private String name;
        private String avatar;
        private String position;
        /**
         * Distance is stored as text and handed back exactly as received; the class does no
         * numeric handling of it.
         */
        private String distance;
        private int user_type;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPosition() {
            return position;
        }

        public String getDistance() {
            return distance;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getStatus() {
            return status;
        }
        private String uid;
        private int status;
        private double latitude;
        private double longitude;

        public String getUid() {
            return uid;
        }

        /**
         * Lets a caller overwrite status locally, for example after acting on this user. It
         * changes only this object.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
