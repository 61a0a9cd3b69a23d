/*
 * Read-only holder of one int post_id with no setter; it defaults to 0.
 */
package com.norvofen.zlh.bean.RebbitMQ;

public class NewOrder {
    private int post_id;

    public int getPost_id() {
        return post_id;
    }
}
