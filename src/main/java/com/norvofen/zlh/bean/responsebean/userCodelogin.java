package com.norvofen.zlh.bean.responsebean;

public class userCodelogin extends BaseReopenseBean {

    /**
     * Public fields read directly, alongside the fields of the base response.
     */
    public String uid;

    public String msg;
}
