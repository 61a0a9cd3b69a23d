/*
 * Holds one menu row's data, which UserCenterViewBinder in the same package reads directly. The
 * seven-argument constructor leaves status null, and the binder then hides both certification
 * labels.
 */
package com.norvofen.zlh.view.binder.UserCenter;

import com.norvofen.zlh.bean.responsebean.EnterpriseCetrSratus;

/**
 * A menu row of the user center: title, hint, icon, the tag handed to the click listener, extra
 * top and bottom margins, whether a divider follows, and the optional certification state.
 */
public class UserCenter {
    String title;
    String content;
    int icon;
    int tag;
    int marginTop;
    int marginBottom;
    boolean line;
    EnterpriseCetrSratus status;

    public UserCenter(String title, String content, int icon, int tag, int marginTop, int marginBottom, boolean line) {
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.tag = tag;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.line = line;
    }

    /**
     * Use this form for rows that show certification. Passing a null status behaves the same as
     * the shorter constructor.
     */
    public UserCenter(String title, String content, int icon, int tag, int marginTop, int marginBottom, boolean line, EnterpriseCetrSratus status) {
        this(title, content, icon, tag, marginTop, marginBottom, line);
        this.status = status;
    }
}
