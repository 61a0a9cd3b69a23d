/*
 * Mutable holder for one url string, read and written through its accessors.
 */
package com.norvofen.zlh.view.binder.message;

public class imageReport {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
