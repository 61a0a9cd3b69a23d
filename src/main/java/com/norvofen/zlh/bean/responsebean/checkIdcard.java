/*
 * Holds a read-only name, an id-card number and an int is_check.
 */
package com.norvofen.zlh.bean.responsebean;

public class checkIdcard {
    private String name;
    private String idcard_num;
    /**
     * Reads as 0 when unassigned.
     */
    private int is_check;

    public String getName() {
        return name;
    }

    public String getIdcard_num() {
        return idcard_num;
    }

    public int getIs_check() {
        return is_check;
    }
}
