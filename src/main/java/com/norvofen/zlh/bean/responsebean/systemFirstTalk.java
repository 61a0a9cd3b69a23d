/*
 * Holds one package-private int flag, is_first, which reads as 0 until set, behind a getter and a
 * setter.
 */
package com.norvofen.zlh.bean.responsebean;

public class systemFirstTalk {

    /**
     * is_first : 0
     */

    int is_first;

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }
}
