/*
 * Holds a msgId that is fixed at construction and can be read through getMsgId.
 */
package com.norvofen.zlh.bean.RxBean;

public class SystemNotify {
    private String msgId;

    public SystemNotify(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
