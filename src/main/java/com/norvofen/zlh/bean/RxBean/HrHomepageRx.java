/*
 * Carries one post id on top of BaseRxBean, 0 until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class HrHomepageRx extends BaseRxBean {
    int post_id;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
