/*
 * Read-only reply carrying a post id, a no_person int with its reason text and a need_do int;
 * missing numbers read as 0.
 */
package com.norvofen.zlh.bean.responsebean;

public class PostIDnew {
    private int post_id;
    private int no_person;
    private String no_person_reason;
    private int need_do;

    public int getPost_id() {
        return post_id;
    }

    public int getNo_person() {
        return no_person;
    }

    public String getNo_person_reason() {
        return no_person_reason;
    }

    public int getNeed_do() {
        return need_do;
    }
}
