/*
 * Read-only holder of one msg string, with no constructor or setter to fill it.
 */
package com.norvofen.zlh.bean;

public class MsgBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
