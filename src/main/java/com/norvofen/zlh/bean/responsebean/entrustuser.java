package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class entrustuser {
    private List<UserEntrustListBean> user_entrust_list;

    public List<UserEntrustListBean> getUser_entrust_list() {
        return user_entrust_list;
    }

    public static class UserEntrustListBean {
        private String uid;
        private boolean check;

        public String getUid() {
            return uid;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
