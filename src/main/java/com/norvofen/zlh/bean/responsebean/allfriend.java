/*
 * Wraps a list of friend entries, each a FriendListBean that exposes a uid, name and avatar as
 * Strings and a type as an int. Neither class has setters or assigning constructors, so callers
 * can only read the values.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class allfriend {
    /**
     * Stays null, not empty, until assigned, so callers must check for null before iterating.
     */
    private List<FriendListBean> friend_list;

    public List<FriendListBean> getFriend_list() {
        return friend_list;
    }

    public static class FriendListBean {
        private String uid;
        private String name;
        private String avatar;
        private int type;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }
    }
}
