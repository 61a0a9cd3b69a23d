/*
 * Holds four text values, phone, securityCode, pasword and securityCodeAgain, and announces each
 * change through notifyChange inherited from BaseBean. Nothing here compares the two codes or
 * checks the phone, so callers must do that.
 */
package com.norvofen.zlh.bean;

import com.norvofen.zlh.bean.databean.BaseBean;

/**
 * The shipped bindings that observe this bean were generated with different property ids, so a
 * change notifies all properties.
 */
public class RegisterInfo extends BaseBean {
    private String phone;
    private String securityCode;
    private String pasword;
    private String securityCodeAgain;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Any one setter makes bound expressions re-read all four getters, so setting phone also
        // re-evaluates views bound to the codes and pasword.
        notifyChange();
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        notifyChange();
    }

    public String getPasword() {
        return pasword;
    }

    public void setPasword(String pasword) {
        this.pasword = pasword;
        notifyChange();
    }

    public String getSecurityCodeAgain() {
        return securityCodeAgain;
    }

    public void setSecurityCodeAgain(String securityCodeAgain) {
        this.securityCodeAgain = securityCodeAgain;
        notifyChange();
    }
}
