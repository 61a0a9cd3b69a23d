/*
 * Item for a lone image: url is the image drawn, and urls is the full list the preview opens on,
 * which stays null until setUrls is called.
 */
package com.norvofen.zlh.view.binder.community;

import java.util.ArrayList;

/**
 * An image of a community post: a single image, shown wide. urls holds all the post's images for the preview.
 */
public class commnityType1 {
    int type;
    String url;
    ArrayList<String> urls;

    public commnityType1(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }
}
