/*
 * Stores a msgId that is fixed at construction and has no getter.
 */
package com.norvofen.zlh.bean.RxBean;

public class SystemMessage extends BaseRxBean {
    private String msgId;

    public SystemMessage(String msgId) {
        this.msgId = msgId;
    }
}
