/*
 * Immutable holder for one image URI string, set once and only read afterwards.
 */
package com.norvofen.zlh.view.binder.Resume;

/**
 * A device image given by its URI string.
 */
public class LocalImageFile {
    private String url;

    public LocalImageFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
