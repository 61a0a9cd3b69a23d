/*
 * Holds one set of enterprise and HR account values (counts, int flags, contact strings and a
 * code) as plain fields, each with a matching getter and setter and no other logic. Gson, which
 * the one annotation here is for, reads and writes the fields themselves rather than the
 * accessors. The accessors serve code that reads or changes the object afterwards. No field
 * depends on another, so any subset may be set, in any order.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

public class enterpriseIndex {

    private String avatar;
    /**
     * An int count such as this stays 0 when its key is absent, since the field keeps its default.
     * A value that is not a whole number makes the Gson parse throw instead of storing anything.
     */
    private int evaluate_nums;
    private int pay_nums;
    /**
     * status is a String, unlike the int flags around it, so it is null rather than 0 when unset.
     * Callers comparing it must handle null.
     */
    private String status;
    private int auditing_nums;
    private String enterprise_name;
    private String hr_avatar;
    private int is_auth;
    // Whether the enterprise profile has been filled in
    @SerializedName("is_fillinfo")
    private int is_full_info;
    private int code;
    private String hr_position;
    private String hr_email;
    private String hr_phone;
    private String hr_name;
    private int is_check;
    private String enterprise_tel;
    /**
     * These three counts have package access instead of private. Gson still fills them, because it
     * reads fields regardless of visibility.
     */
    int delivery_nums;
    int interviews_nums;
    int unpay_nums;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDelivery_nums() {
        return delivery_nums;
    }

    public void setDelivery_nums(int delivery_nums) {
        this.delivery_nums = delivery_nums;
    }

    public int getInterviews_nums() {
        return interviews_nums;
    }

    public void setInterviews_nums(int interviews_nums) {
        this.interviews_nums = interviews_nums;
    }

    public int getUnpay_nums() {
        return unpay_nums;
    }

    public void setUnpay_nums(int unpay_nums) {
        this.unpay_nums = unpay_nums;
    }

    public int getHr_is_auth() {
        return hr_is_auth;
    }

    public void setHr_is_auth(int hr_is_auth) {
        this.hr_is_auth = hr_is_auth;
    }

    /**
     * Declared below its accessors. Placement in the class body has no effect on the getter and
     * setter above or on Gson mapping.
     */
    private int hr_is_auth;


    public int getIs_full_info() {
        return is_full_info;
    }

    public void setIs_full_info(int is_full_info) {
        this.is_full_info = is_full_info;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getHr_avatar() {
        return hr_avatar;
    }

    public void setHr_avatar(String hr_avatar) {
        this.hr_avatar = hr_avatar;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getHr_email() {
        return hr_email;
    }

    public void setHr_email(String hr_email) {
        this.hr_email = hr_email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getHr_phone() {
        return hr_phone;
    }

    public void setHr_phone(String hr_phone) {
        this.hr_phone = hr_phone;
    }


    public int getAuditing_nums() {
        return auditing_nums;
    }

    public void setAuditing_nums(int auditing_nums) {
        this.auditing_nums = auditing_nums;
    }

    public String getEnterprise_tel() {
        return enterprise_tel;
    }

    public void setEnterprise_tel(String enterprise_tel) {
        this.enterprise_tel = enterprise_tel;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getEvaluate_nums() {
        return evaluate_nums;
    }

    public void setEvaluate_nums(int evaluate_nums) {
        this.evaluate_nums = evaluate_nums;
    }

    public String getHr_position() {
        return hr_position;
    }

    public void setHr_position(String hr_position) {
        this.hr_position = hr_position;
    }



    public int getPay_nums() {
        return pay_nums;
    }

    public void setPay_nums(int pay_nums) {
        this.pay_nums = pay_nums;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }


}
