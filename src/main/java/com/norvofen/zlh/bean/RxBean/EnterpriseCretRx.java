/*
 * Stores a status int that has a setter but no getter.
 */
package com.norvofen.zlh.bean.RxBean;

public class EnterpriseCretRx extends BaseRxBean {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
