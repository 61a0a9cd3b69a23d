/*
 * Carries an unpaid position's pay id, title, HR uid, post id, chosen person uid, phase and order
 * number on top of BaseRxBean. One constructor leaves every field at its default, and the other
 * sets only phase and index.
 */
package com.norvofen.zlh.bean.RxBean;

public class PositionUnpay extends BaseRxBean {
    int pay_id;
    String title;
    String hrUid;
    int post_id;
    String choice_person_uid;
    int phase;
    String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one.
     */
    public PositionUnpay(){

    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    /**
     * Sets only phase and index; the title, ids and order number stay null or 0 until their
     * setters run.
     */
    public PositionUnpay(int index, int phase) {
        this.phase = phase;
        // index is not declared in this class, so this writes the field inherited from BaseRxBean.
        this.index = index;
    }

    public String getHrUid() {
        return hrUid;
    }

    public void setHrUid(String hrUid) {
        this.hrUid = hrUid;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getChoice_person_uid() {
        return choice_person_uid;
    }

    public void setChoice_person_uid(String choice_person_uid) {
        this.choice_person_uid = choice_person_uid;
    }

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
