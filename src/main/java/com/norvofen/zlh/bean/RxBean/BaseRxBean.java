/*
 * A base event bean with one int index, defaulting to 0. The field is package-private, so
 * subclasses in this package can set it directly.
 */
package com.norvofen.zlh.bean.RxBean;

public class BaseRxBean {
    int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
