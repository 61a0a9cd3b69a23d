/*
 * Holds one nearby user's detail: avatar, uid, an int type, name, post_title and tag. All are
 * read-only through getters, and type reads as 0 when no value was set.
 */
package com.norvofen.zlh.bean.responsebean;

public class friendNearbyDetail {
    private String avatar;
    private String uid;
    private int type;
    private String name;
    private String post_title;
    private String tag;

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getTag() {
        return tag;
    }
}
