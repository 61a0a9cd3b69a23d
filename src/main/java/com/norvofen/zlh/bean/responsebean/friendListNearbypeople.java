package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendListNearbypeople {
    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public static class UserListBean {
        private String uid;
        private int status;
        private double latitude;
        private double longitude;

        public String getUid() {
            return uid;
        }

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
