/*
 * Holds three ints from a publish result (post_id, is_auth and need_do), each with a plain
 * accessor pair and no checks.
 */
package com.norvofen.zlh.bean.responsebean;

public class publish {

    /**
     * post_id : 1
     * is_auth : 0
     * need_do : 0
     */

    private int post_id;
    /**
     * is_auth and need_do read 0 when unset, which matches the sample values above.
     */
    private int is_auth;
    private int need_do;

    public int getNeed_do() {
        return need_do;
    }

    public void setNeed_do(int need_do) {
        this.need_do = need_do;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
