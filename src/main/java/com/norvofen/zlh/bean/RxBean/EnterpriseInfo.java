/*
 * Wraps a single int post_id with a plain getter and setter.
 */
package com.norvofen.zlh.bean.RxBean;

public class EnterpriseInfo extends BaseRxBean {
    private int post_id;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
