/*
 * Carries a post_id that is fixed at construction and has no setter, plus an optional
 * PositionCandidate.CandidateBean that stays null until setBean runs.
 */
package com.norvofen.zlh.bean.RxBean;

import com.norvofen.zlh.view.binder.publish.PositionCandidate;

public class CompeleEmploy extends BaseRxBean {
    private int post_id;
    private PositionCandidate.CandidateBean bean;

    public CompeleEmploy(int post_id) {
        this.post_id = post_id;
    }

    public int getPost_id() {
        return post_id;
    }

    public PositionCandidate.CandidateBean getBean() {
        return bean;
    }

    public void setBean(PositionCandidate.CandidateBean bean) {
        this.bean = bean;
    }
}
