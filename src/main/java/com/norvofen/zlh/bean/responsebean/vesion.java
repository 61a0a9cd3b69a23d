/*
 * Holds two int fields, is_new and must_do, plus a url string and a content string, all read-only.
 */
package com.norvofen.zlh.bean.responsebean;

public class vesion {
    private int is_new;
    private int must_do;
    private String url;
    private String content;

    public int getIs_new() {
        return is_new;
    }

    public int getMust_do() {
        return must_do;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
