/*
 * Immutable title and content pair with an optional icon int.
 */
package com.norvofen.zlh.bean.responsebean;

public class ResumeBaseItem {
    private String title;
    private String content;
    private int icon;

    public ResumeBaseItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Delegates to the two-argument constructor first; that constructor leaves icon at 0, which
     * callers can test to mean no icon.
     */
    public ResumeBaseItem(String title, String content, int icon) {
        this(title, content);
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }
}
