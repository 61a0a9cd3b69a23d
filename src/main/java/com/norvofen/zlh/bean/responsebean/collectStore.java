/*
 * Holds a read-only collect flag, a uid and a self_login int, each reading as 0 or null when
 * unset.
 */
package com.norvofen.zlh.bean.responsebean;

public class collectStore {
    private int is_collect;
    private String uid;
    private int self_login;

    public int getIs_collect() {
        return is_collect;
    }

    public String getUid() {
        return uid;
    }

    public int getSelf_login() {
        return self_login;
    }
}
