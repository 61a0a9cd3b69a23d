/*
 * Holds two strings that are set once in the constructor and only read back. With no setters, a
 * row built from it never changes after creation.
 */
package com.norvofen.zlh.view.binder.mainPager;

/**
 * Closing row of the home list: a title and the text of its publish button.
 */
public class BottomPublishPost {
    String title;
    String publish;

    public BottomPublishPost(String title, String publish) {
        this.title = title;
        this.publish = publish;
    }

    public String getTitle() {
        return title;
    }

    public String getPublish() {
        return publish;
    }
}
