/*
 * Read-only wrapper around one int collect_id, 0 if absent.
 */
package com.norvofen.zlh.bean.responsebean;

public class acceptContract {
    private int collect_id;

    public int getCollect_id() {
        return collect_id;
    }
}
