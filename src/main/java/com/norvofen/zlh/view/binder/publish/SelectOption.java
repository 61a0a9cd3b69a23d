/*
 * An immutable choice in a filter list: its label, its position and whether it is the current one,
 * all read by SelectOptionViewBinder.
 */
package com.norvofen.zlh.view.binder.publish;

/**
 * One choice of a filter drop-down; index is its position in the filter's options.
 */
public class SelectOption {
    private String title;
    private int index;
    /**
     * Fixed at construction, so changing the current choice means building new options.
     */
    private boolean select;

    public SelectOption(String title, int index, boolean select) {
        this.title = title;
        this.index = index;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelect() {
        return select;
    }
}
