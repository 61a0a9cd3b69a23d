/*
 * Gson fills the generic field result from the JSON key "data"; uid is a plain string with
 * accessors.
 */
package com.norvofen.zlh.bean;

import com.google.gson.annotations.SerializedName;
import com.norvofen.zlh.bean.databean.BaseBean;

public class TestBean<T> extends BaseBean {
    @SerializedName("data")
    private T result;
    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
