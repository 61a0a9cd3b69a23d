/*
 * Holds one report reason: a fixed index and text, and a mutable picked flag that reportViewBinder
 * shows as a check mark.
 */
package com.norvofen.zlh.view.binder.message;

/**
 * A report reason; the row posts itself on the RxBus when picked.
 */
public class report {
    int index;
    String content;
    /**
     * Picked flag; it is the only field with a setter, so it is the only one that can change after
     * construction.
     */
    boolean secelt;

    public report(int index, String content, boolean secelt) {
        this.index = index;
        this.content = content;
        this.secelt = secelt;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    public boolean isSecelt() {
        return secelt;
    }

    public void setSecelt(boolean secelt) {
        this.secelt = secelt;
    }
}
