/*
 * Wraps one int type, 0 until set, with a getter and setter.
 */
package com.norvofen.zlh.bean.parse;

public class PushType {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
