/*
 * Read-only pair of an invite flag and a message, false and null when absent.
 */
package com.norvofen.zlh.bean.responsebean;

public class GetInvate {
    private boolean is_invite;
    private String msg;

    public boolean isIs_invite() {
        return is_invite;
    }

    public String getMsg() {
        return msg;
    }
}
