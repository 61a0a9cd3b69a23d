/*
 * Wraps one resumedetail.UserinfoBean, given either through the constructor or through
 * setUserinfo. The no-argument constructor leaves it null.
 */
package com.norvofen.zlh.bean.responsebean;

public class post_Expect {

    resumedetail.UserinfoBean userinfo;

    public post_Expect() {
    }

    public post_Expect(resumedetail.UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public resumedetail.UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(resumedetail.UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
