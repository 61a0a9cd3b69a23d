/*
 * Two integer flags, one for whether info is filled in and one for auth status, stored with no
 * range checks and defaulting to 0.
 */
package com.norvofen.zlh.bean.responsebean;

public class isAuth {


    private int is_fillinfo;
    private int is_auth;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public void setIs_fillinfo(int is_fillinfo) {
        this.is_fillinfo = is_fillinfo;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }
}
