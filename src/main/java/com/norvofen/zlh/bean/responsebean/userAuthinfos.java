/*
 * Holds a user's enterprise authentication info: descriptive Strings such as the enterprise name,
 * logo, licence, names, HR position, telephone and auth time, plus three int flags for the auth
 * state and for whether the enterprise and registrant details were filled in. Each field has a
 * direct getter and setter with no checks or shared state.
 */
package com.norvofen.zlh.bean.responsebean;

public class userAuthinfos {

    private String enterprise_name;
    private String logo;
    private String auth_name;
    /**
     * license is a String and is stored unchanged; nothing here resolves it to a file or an image.
     */
    private String license;
    private String register_name;
    private String hr_position;
    private String enterprise_telephone;
    /**
     * auth_time stays a String and is never parsed here.
     */
    private String auth_time;
    /**
     * The three flags are ints, not booleans, and each reads as 0 when unset, so a missing value
     * and a sent 0 look the same.
     */
    private int is_auth;
    private int is_enterprise_fillinfo;
    private int is_register_fillinfo;

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getRegister_name() {
        return register_name;
    }

    public void setRegister_name(String register_name) {
        this.register_name = register_name;
    }

    public String getHr_position() {
        return hr_position;
    }

    public void setHr_position(String hr_position) {
        this.hr_position = hr_position;
    }

    public String getEnterprise_telephone() {
        return enterprise_telephone;
    }

    public void setEnterprise_telephone(String enterprise_telephone) {
        this.enterprise_telephone = enterprise_telephone;
    }

    public String getAuth_time() {
        return auth_time;
    }

    public void setAuth_time(String auth_time) {
        this.auth_time = auth_time;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_enterprise_fillinfo() {
        return is_enterprise_fillinfo;
    }

    public void setIs_enterprise_fillinfo(int is_enterprise_fillinfo) {
        this.is_enterprise_fillinfo = is_enterprise_fillinfo;
    }

    public int getIs_register_fillinfo() {
        return is_register_fillinfo;
    }

    public void setIs_register_fillinfo(int is_register_fillinfo) {
        this.is_register_fillinfo = is_register_fillinfo;
    }
}
