/*
 * Holds a read-only result made of an exist flag together with identity fields: code, token, uid,
 * mobile, IM token, gender, name, avater and an evaluation flag. The two booleans use is-prefixed
 * getters, isExist and isIs_evaluation.
 */
package com.norvofen.zlh.bean.responsebean;

public class checkExist {
    /**
     * Defaults to false when unassigned, the same value as an explicit false.
     */
    private boolean exist;
    private String only_code;
    private String token;
    private String uid;
    private String mobile;
    private String IM_token;
    /**
     * gender is a String here, unlike the int gender in avaname, so the two cannot be compared
     * directly.
     */
    private String gender;
    private String name;
    /**
     * Spelled avater, and read through getAvater.
     */
    private String avater;
    private boolean is_evaluation;

    public boolean isExist() {
        return exist;
    }

    public String getOnly_code() {
        return only_code;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIM_token() {
        return IM_token;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getAvater() {
        return avater;
    }

    public boolean isIs_evaluation() {
        return is_evaluation;
    }
}
