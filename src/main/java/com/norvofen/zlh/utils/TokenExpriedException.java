/*
 * ApiException subtype for an ended login; the code passes through as given.
 */
package com.norvofen.zlh.utils;

/** Code 409: the login has ended. */
public class TokenExpriedException extends ApiException {
    public TokenExpriedException(int code, String msg) {
        super(code, msg);
    }
}
