/*
 * A read-only Gson target: every field is private with no setter, so each value comes from the
 * parsed JSON. A missing key leaves a string null and leaves is_evaluation false.
 */
package com.norvofen.zlh.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterBean {
    private String uid;
    private String token;
    private String mobile;
    private String name;
    private String avater;
    private String gender;
    private String msg;
    /**
     * Gson reads the JSON key only_code into onlyCode; without the annotation it would look for a
     * key named onlyCode.
     */
    @SerializedName("only_code")
    private String onlyCode;
    /**
     * Likewise, the key IM_token, with its exact case, fills imToken.
     */
    @SerializedName("IM_token")
    private String imToken;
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

    public String getGender() {
        return gender;
    }

    public String getMsg() {
        return msg;
    }

    public String getOnlyCode() {
        return onlyCode;
    }

    public String getImToken() {
        return imToken;
    }

    public boolean isIs_evaluation() {
        return is_evaluation;
    }
}
