/*
 * Mutable menu state: category and option are read-only through getters, while close can be set
 * and cleared. A caller can raise a close request and reset it after handling, so that it acts
 * only once.
 */
package com.norvofen.zlh.view.binder.mainPager;

/**
 * Texts of the category and option tabs; close asks the binder to close both tabs once.
 */
public class enterpriseTitleMenu {
    String category;
    String option;
    boolean close;

    public String getCategory() {
        return category;
    }

    public String getOption() {
        return option;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
