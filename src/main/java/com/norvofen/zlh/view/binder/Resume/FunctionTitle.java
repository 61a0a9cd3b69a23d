/*
 * Mutable group entry. Title and index are fixed, while check and seceltNum have setters so the
 * same objects can be updated in place and rebound. check marks the open group, and seceltNum
 * counts its selected entries.
 */
package com.norvofen.zlh.view.binder.Resume;

/**
 * One group on the left of the function picker, with whether it is the open group and how many of
 * its entries are selected.
 */
public class FunctionTitle {
    private String title;
    private int index;
    private boolean check;
    private int seceltNum;

    public FunctionTitle(String title, int index, boolean check, int seceltNum) {
        this.title = title;
        this.index = index;
        this.check = check;
        this.seceltNum = seceltNum;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getSeceltNum() {
        return seceltNum;
    }

    public void setSeceltNum(int seceltNum) {
        this.seceltNum = seceltNum;
    }
}
