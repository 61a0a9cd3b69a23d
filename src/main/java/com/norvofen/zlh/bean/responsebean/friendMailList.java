/*
 * Holds a friend list together with asset figures: assets_amount, assets_valuation, per_xm_coin
 * and per_assets_amount. Each FriendListBean carries identity fields and two ints, is_invite and
 * status. Of all the values, only those two have setters, so a caller can update them in place.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class friendMailList {
    private int assets_amount;
    /**
     * Stored as a long while the other numeric fields are ints, so it can hold values beyond the
     * int range without overflowing.
     */
    private long assets_valuation;
    private String per_xm_coin;
    private int per_assets_amount;
    private List<FriendListBean> friend_list;

    public int getAssets_amount() {
        return assets_amount;
    }

    public long getAssets_valuation() {
        return assets_valuation;
    }

    public String getPer_xm_coin() {
        return per_xm_coin;
    }

    public int getPer_assets_amount() {
        return per_assets_amount;
    }

    public List<FriendListBean> getFriend_list() {
        return friend_list;
    }

    public static class FriendListBean {
        private String name;
        private String avatar;
        private int user_type;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getStatus() {
            return status;
        }
        private int id;
        private String uid;
        private int is_invite;
        private int status;

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public int getIs_invite() {
            return is_invite;
        }

        /**
         * is_invite and status can be changed on the local object after loading. Nothing in the
         * class checks the values passed in.
         */
        public void setIs_invite(int is_invite) {
            this.is_invite = is_invite;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
