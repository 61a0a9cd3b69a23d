/*
 * Holds two int values, no_user_entruse and fill_data, with plain getters and setters and no
 * logic; each reads 0 until set.
 */
package com.norvofen.zlh.bean.responsebean;

public class exchangedata {

    int no_user_entruse;
    int fill_data;

    public int getNo_user_entruse() {
        return no_user_entruse;
    }

    public void setNo_user_entruse(int no_user_entruse) {
        this.no_user_entruse = no_user_entruse;
    }

    public int getFill_data() {
        return fill_data;
    }

    public void setFill_data(int fill_data) {
        this.fill_data = fill_data;
    }
}
