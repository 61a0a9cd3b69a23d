/*
 * Exposes three read-only strings: failed_reason, name and idcard_num.
 */
package com.norvofen.zlh.bean.responsebean;

public class userAuthInfo {
    private String failed_reason;
    private String name;
    private String idcard_num;

    public String getFailed_reason() {
        return failed_reason;
    }

    public String getName() {
        return name;
    }

    public String getIdcard_num() {
        return idcard_num;
    }
}
