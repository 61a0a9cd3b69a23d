/*
 * Holds the result of a like action: an int id, the like count, an is_like flag and an avatar
 * string. The ints read as 0 when no value was set.
 */
package com.norvofen.zlh.bean.responsebean;

public class givelike {
    private int id;
    private int like_nums;
    private int is_like;
    private String avatar;

    public int getId() {
        return id;
    }

    public int getLike_nums() {
        return like_nums;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getAvatar() {
        return avatar;
    }
}
