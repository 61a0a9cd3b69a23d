/*
 * Holds one drop-down entry: its text, a default-selected flag, its position and a line flag. The
 * values are read and changed only through the plain getters and setters.
 */
package com.norvofen.zlh.view.binder.PopUpWindow;

public class MessageTypeSelect {

    //是有有分割线
    private boolean line =true;

    //下拉框的内容
    private String content;

    //是否是默认选中
    private boolean secelt;

    //当前下标
    private int index;

    /**
     * Leaves line at its field default of true; use the four-argument constructor to turn it off.
     */
    public MessageTypeSelect(String content,boolean secelt, int index) {
        this.content=content;
        this.secelt=secelt;
        this.index=index;
    }

    public MessageTypeSelect(String content, boolean secelt, int index,boolean line) {
        this.content=content;
        this.secelt=secelt;
        this.index=index;
        this.line=line;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSecelt() {
        return secelt;
    }

    public void setSecelt(boolean secelt) {
        this.secelt = secelt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
