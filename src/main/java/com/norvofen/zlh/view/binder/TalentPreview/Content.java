/*
 * Plain holder of a card's heading and body text, both public and mutable.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

/**
 * A text card of the talent review: a heading and its text.
 */
public class Content {
    public String title;
    public String content;

    public Content(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
