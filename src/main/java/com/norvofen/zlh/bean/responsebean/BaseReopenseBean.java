/*
 * Reports success only when the parsed status code equals Constant.REQUSET_SUCCESS_CODE; a missing
 * code stays 0.
 */
package com.norvofen.zlh.bean.responsebean;

import com.norvofen.zlh.net.Constant;

public class BaseReopenseBean {
    private int code;

    public int getCode() {
        return code;
    }

    public boolean requestIsSuccess() {
        return code == Constant.REQUSET_SUCCESS_CODE;
    }
}
