/*
 * Carries one public title string, set by the constructor, for display.
 */
package com.norvofen.zlh.view.binder.person;

public class MyInviteVIewTitle {
    public String title;

    public MyInviteVIewTitle(String title) {
        this.title = title;
    }
}
