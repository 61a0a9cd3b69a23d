/*
 * Read-only holder of a message id, an int type, a title and content. With no setters or
 * constructor, all four stay null or 0 unless set reflectively.
 */
package com.norvofen.zlh.bean.RebbitMQ;

public class Type {
    private String msg_id;
    private int type;
    private String title;
    private String content;

    public String getMsg_id() {
        return msg_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
