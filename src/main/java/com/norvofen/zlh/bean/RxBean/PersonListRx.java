/*
 * Carries a person's uid, an invited count, an invite flag and a resume id on top of BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class PersonListRx extends BaseRxBean {

    String uid;

    public int getInvited_num() {
        return invited_num;
    }

    public void setInvited_num(int invited_num) {
        this.invited_num = invited_num;
    }

    /**
     * Fields sit after their accessors, which Java allows regardless of declaration order; the
     * ints read 0 until set.
     */
    int invited_num;

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    int is_invite;

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    int resume_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
