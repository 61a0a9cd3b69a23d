/*
 * Read-only holder for a role-switch login result: uid, token, mobile, name, avater, gender,
 * only_code, IM_token and is_evaluation. It has no setters and no constructor arguments, so values
 * can enter only by writing the private fields directly; otherwise they stay null, 0 or false.
 */
package com.norvofen.zlh.bean.greendao;

public class loginSwitchRole {
    private String uid;
    private String token;
    private String mobile;
    private String name;
    private String avater;
    private int gender;
    private String only_code;
    private String IM_token;
    private boolean is_evaluation;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getAvater() {
        return avater;
    }

    public int getGender() {
        return gender;
    }

    public String getOnly_code() {
        return only_code;
    }

    public String getIM_token() {
        return IM_token;
    }

    public boolean isIs_evaluation() {
        return is_evaluation;
    }
}
