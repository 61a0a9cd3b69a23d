/*
 * Holds one flag, is_fillinfo, which starts true until a setter changes it.
 */
package com.norvofen.zlh.bean.responsebean;

public class FillInfo {

    boolean is_fillinfo=true;

    public boolean getIs_fillinfo() {
        return is_fillinfo;
    }

    public void setIs_fillinfo(boolean is_fillinfo) {
        this.is_fillinfo = is_fillinfo;
    }
}
