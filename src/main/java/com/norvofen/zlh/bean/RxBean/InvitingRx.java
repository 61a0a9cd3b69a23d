/*
 * Wraps one int interview_id and matches InviteEndRx field for field.
 */
package com.norvofen.zlh.bean.RxBean;

public class InvitingRx extends BaseRxBean {
    private int interview_id;

    public int getInterview_id() {
        return interview_id;
    }

    public void setInterview_id(int interview_id) {
        this.interview_id = interview_id;
    }
}
