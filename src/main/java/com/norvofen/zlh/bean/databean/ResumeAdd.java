/*
 * Pairs a tip string with an int type; both are public and set by the constructor.
 */
package com.norvofen.zlh.bean.databean;

public class ResumeAdd {
    public String tip;
    public int type;

    public ResumeAdd ( String tip, int type) {

        this.tip = tip;
        this.type = type;
    }
}
