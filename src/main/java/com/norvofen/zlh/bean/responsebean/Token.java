package com.norvofen.zlh.bean.responsebean;

/**
 * Read-only wrapper around one token string, null if absent.
 */
public class Token {
    private String token;

    public String getToken() {
        return token;
    }
}
