/*
 * Carries the numeric failure code from the server alongside its message. Each is-method compares
 * the code with one Constant value, so a code matching none of them makes all of them false.
 */
package com.norvofen.zlh.utils;

import com.norvofen.zlh.net.Constant;

/**
 * A failure code from the server, with the server's message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isTokenExpried() {
        return code == Constant.TOKEN_EXPRIED;
    }

    public boolean isTokenPastDue() {
        return code == Constant.TOKEN_PAST_DUE;
    }

    public boolean isParamrsError() {
        return code == Constant.REQUIRE_PARAMETER;
    }

    public boolean isServiceError() {
        return code == Constant.SERVICE_ERROR;
    }

    public boolean isNormalError() {
        return code == Constant.NORMAL;
    }
}
