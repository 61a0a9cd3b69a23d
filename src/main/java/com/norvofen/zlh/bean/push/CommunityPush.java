/*
 * Keeps one lazily created, shared holder for a title, a text body and an image list, so separate
 * callers fill and read the same object through getIntance.
 */
package com.norvofen.zlh.bean.push;

import java.util.ArrayList;

public class CommunityPush {
    private static CommunityPush communityPush;

    private String title;
    private String content;
    private ArrayList<String> images;

    private CommunityPush() {
    }

    public static CommunityPush getIntance() {
        if (communityPush == null) {
            communityPush = new CommunityPush();
        }
        return communityPush;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here too.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Only drops the static reference; callers still holding the old object keep its data, and the
     * next getIntance call builds an empty one.
     */
    public void clear() {
        communityPush = null;
    }
}
