/*
 * Immutable heading data: both fields are set once in the constructor and are only read
 * afterwards, by AssetTaskTitleViewBinder. color is a colour int rather than a resource id,
 * because the binder passes it to setTextColor.
 */
package com.norvofen.zlh.view.binder.assets;

/**
 * A section heading in the annuity list, drawn in the given text colour.
 */
public class AssetTaskTitle {
    private String title;
    private int color;

    public AssetTaskTitle(String title, int color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
