/*
 * Read-only pair of an int post_id and a uid, with getters only.
 */
package com.norvofen.zlh.bean.parse;

public class PostId {
    private int post_id;
    private String uid;

    public int getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }
}
