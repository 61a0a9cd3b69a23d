/*
 * Carries a section title and an explore flag. The one-argument constructor leaves explore at its
 * default of false, so only the two-argument form can mark a title as explore.
 */
package com.norvofen.zlh.view.binder.mainPager;

/**
 * A section title; explore titles are drawn in the explore color.
 */
public class MainTitle {
    String title;
    boolean explore;

    public MainTitle(String title) {
        this.title = title;
    }

    public MainTitle(String title, boolean explore) {
        this.title = title;
        this.explore = explore;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExplore() {
        return explore;
    }
}
