/*
 * Holds an enterprise authentication status reply: the enterprise name, a licence path, an int
 * is_auth flag, a failure reason and a message, each behind a plain getter and setter.
 */
package com.norvofen.zlh.bean.responsebean;

public class userEntAuthInfo {


    /**
     * enterprise_name : sdfs
     * license : Files/Media/upload/20180309110026005321243.png
     * is_auth : 1
     * failed_reason :
     * msg : 请求成功
     */

    private String enterprise_name;
    private String license;
    /**
     * is_auth reads as 0 if never set, while failed_reason and msg stay null until set.
     */
    private int is_auth;
    private String failed_reason;
    private String msg;

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getFailed_reason() {
        return failed_reason;
    }

    public void setFailed_reason(String failed_reason) {
        this.failed_reason = failed_reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
