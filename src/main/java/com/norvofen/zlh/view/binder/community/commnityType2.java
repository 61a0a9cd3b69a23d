/*
 * Item for an image in a two-column grid: url is the image drawn, and urls is the full list for
 * the preview, which stays null until setUrls is called.
 */
package com.norvofen.zlh.view.binder.community;

import java.util.ArrayList;

/**
 * An image of a community post: one of two or four images, in two columns. urls holds all the post's images for the preview.
 */
public class commnityType2 {
    int type;
    String url;
    ArrayList<String> urls;

    public commnityType2(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }
}
