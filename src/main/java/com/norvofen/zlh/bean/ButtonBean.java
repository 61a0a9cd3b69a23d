/*
 * Holds a label fixed at construction and a boolean state, which is the only value that can change
 * afterwards. setStatus stores the new state and then calls notifyChange, inherited from BaseBean,
 * so bound views refresh.
 */
package com.norvofen.zlh.bean;

import com.norvofen.zlh.bean.databean.BaseBean;

/**
 * The shipped bindings that observe this bean were generated with different property ids (34/38
 * and 60/64), so a change notifies all properties.
 */
public class ButtonBean extends BaseBean {
    private String text;
    private boolean status;

    public ButtonBean(String text, boolean status) {
        this.text = text;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
        notifyChange();
    }
}
