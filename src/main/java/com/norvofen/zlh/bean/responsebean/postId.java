/*
 * Holds a post_id and a uid, both as strings.
 */
package com.norvofen.zlh.bean.responsebean;

public class postId {
    private String post_id;
    private String uid;

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }
}
