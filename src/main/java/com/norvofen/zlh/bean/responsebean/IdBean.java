/*
 * Wraps a single int id, which reads 0 until set.
 */
package com.norvofen.zlh.bean.responsebean;

public class IdBean {
    int id;

    public int getId() {
        return id;
    }

    public void setId( int id ) {
        this.id = id;
    }
}
