/*
 * Wraps a list of friend applications. Each entry carries the applicant's add_id, uid, name,
 * avatar, message content, status and user_type, read through getters only. The list stays null
 * when nothing fills it.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendAddList {
    private List<FriendApplyListBean> friend_apply_list;

    public List<FriendApplyListBean> getFriend_apply_list() {
        return friend_apply_list;
    }

    public static class FriendApplyListBean {
        /**
         * The int fields add_id, status and user_type read as 0 when no value was set, so 0 cannot
         * be told apart from an absent value.
         */
        private int add_id;
        private String uid;
        private String name;
        private String avatar;
        private String content;
        private int status;
        private int user_type;

        public int getAdd_id() {
            return add_id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_type() {
            return user_type;
        }
    }
}
