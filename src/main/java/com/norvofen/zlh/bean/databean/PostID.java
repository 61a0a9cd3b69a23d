/*
 * Plain value holder for three ints set by the constructor, each with its own getter and setter;
 * nothing here reads or changes them otherwise.
 */
package com.norvofen.zlh.bean.databean;

public class PostID {
    int  inex;
    int  order_id;
    int  process;

    /**
     * Arguments are stored in the order given, with no range checks.
     */
    public PostID(int inex,  int order_id, int process) {
        this.inex = inex;
        this.order_id = order_id;
        this.process = process;
    }

    public int getInex() {
        return inex;
    }

    public void setInex(int inex) {
        this.inex = inex;
    }


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

}
