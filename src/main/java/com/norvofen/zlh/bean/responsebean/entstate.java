/*
 * Holds two int flags, is_auth and is_fillinfo, with plain getters and setters; an unset flag
 * reads 0.
 */
package com.norvofen.zlh.bean.responsebean;

public class entstate {

    int is_auth;
    int is_fillinfo;

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public void setIs_fillinfo(int is_fillinfo) {
        this.is_fillinfo = is_fillinfo;
    }



}
