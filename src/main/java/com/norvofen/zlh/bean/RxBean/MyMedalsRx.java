package com.norvofen.zlh.bean.RxBean;

/**
 * Holds one int id and extends no base class.
 */
public class MyMedalsRx {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
