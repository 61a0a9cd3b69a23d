/*
 * Carries one string, public_id, through a plain getter and setter. It is null until set.
 */
package com.norvofen.zlh.bean.responsebean;

public class publicId {
    private String public_id;

    public String getPublic_id() {
        return public_id;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }
}
