/*
 * Holds a single read-only int, all_news, which reads as 0 until something assigns it.
 */
package com.norvofen.zlh.bean.responsebean;

public class allUnread {
    private int all_news;

    public int getAll_news() {
        return all_news;
    }
}
