/*
 * Carries a user id, a payment detail id and a post id on top of BaseRxBean; the ints read 0 and
 * the uid reads null until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class ExpendRx extends BaseRxBean {
    private String uid;
    private int pay_detail_id;
    private int post_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPay_detail_id() {
        return pay_detail_id;
    }

    public void setPay_detail_id(int pay_detail_id) {
        this.pay_detail_id = pay_detail_id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
