/*
 * Plain holder of one answer option. The binder reads its text, checked flag and position. The
 * fields are package-private, so only classes in this package can reach them directly.
 */
package com.norvofen.zlh.view.binder.UserCenter;

/**
 * One answer option of a test question: question index, option position, text and whether it is
 * picked.
 */
public class ContactsTestOption {
    int index;
    int position;
    String option;
    boolean checked;

    public ContactsTestOption(int index, int position, String option, boolean checked) {
        this.index = index;
        this.position = position;
        this.option = option;
        this.checked = checked;
    }
}
