/*
 * Immutable picker entry, fixed at construction with no setters. It holds its text, whether it is
 * shown selected, and its position in the open group.
 */
package com.norvofen.zlh.view.binder.Resume;

/**
 * One entry of the open group in the function picker; index is its position in the group.
 */
public class FunctionContent {
    private String content;
    private boolean select;
    private int index;

    public FunctionContent(String content, boolean select, int index) {
        this.content = content;
        this.select = select;
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public int getIndex() {
        return index;
    }
}
