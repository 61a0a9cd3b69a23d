/*
 * Collects invite-related figures: an id, a friend's mobile number, an asset valuation and amount,
 * the count of friends not yet invited and an all-invited flag. Each is stored exactly as given.
 */
package com.norvofen.zlh.bean.responsebean;

public class inviteMail {


    String friend_mobile;
    /**
     * The only long field, so the valuation can exceed the int range that assets_amount is limited
     * to, about 2.1 billion.
     */
    private long assets_valuation;
    private int id;
    private int assets_amount;
    private int uninvite_friend_count;
    /**
     * An int flag with no enforced range.
     */
    private int is_all_invite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAssets_valuation() {
        return assets_valuation;
    }

    public void setAssets_valuation(long assets_valuation) {
        this.assets_valuation = assets_valuation;
    }

    public int getAssets_amount() {
        return assets_amount;
    }

    public void setAssets_amount(int assets_amount) {
        this.assets_amount = assets_amount;
    }

    public int getUninvite_friend_count() {
        return uninvite_friend_count;
    }

    public void setUninvite_friend_count(int uninvite_friend_count) {
        this.uninvite_friend_count = uninvite_friend_count;
    }

    public int getIs_all_invite() {
        return is_all_invite;
    }

    public void setIs_all_invite(int is_all_invite) {
        this.is_all_invite = is_all_invite;
    }

    public String getFriend_mobile() {
        return friend_mobile;
    }

    public void setFriend_mobile(String friend_mobile) {
        this.friend_mobile = friend_mobile;
    }
}
