/*
 * ApiException subtype for an outdated token; the code passes through unchanged.
 */
package com.norvofen.zlh.utils;

/** Code 410: the token is out of date and is refreshed. */
public class TokenPastDueException extends ApiException {
    public TokenPastDueException(int code, String msg) {
        super(code, msg);
    }
}
