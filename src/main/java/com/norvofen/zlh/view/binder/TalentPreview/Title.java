/*
 * Plain holder of the review header values: an avatar URI string, a name and a code. All are
 * public, set by the constructor and still mutable.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

/**
 * Header of the talent review: avatar, name and the talent's unique code.
 */
public class Title {
    public String avatar;
    public String name;
    public String onlycode;

    public Title(String avatar, String name, String onlycode) {
        this.avatar = avatar;
        this.name = name;
        this.onlycode = onlycode;
    }
}
