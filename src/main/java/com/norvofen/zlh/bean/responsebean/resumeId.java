/*
 * Holds a resume id, a message and three invitation values. All four fields are package-private,
 * so classes in this package can read and write them without the accessors.
 */
package com.norvofen.zlh.bean.responsebean;

public class resumeId {
    int resume_id;
    String msg;
    int is_invite;
    int invited_num;

    public int getInvited_totle() {
        return invited_totle;
    }

    public void setInvited_totle(int invited_totle) {
        this.invited_totle = invited_totle;
    }

    /**
     * Declared after its accessors, which has no effect on them. It reads 0 when unset, the same
     * as invited_num.
     */
    int invited_totle;



    public int getInvited_num() {
        return invited_num;
    }

    public void setInvited_num(int invited_num) {
        this.invited_num = invited_num;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }
}
