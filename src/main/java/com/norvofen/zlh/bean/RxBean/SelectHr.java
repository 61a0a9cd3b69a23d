/*
 * Holds a uid, a name, an int selectindex and a needProcess flag, all mutable and unchecked.
 */
package com.norvofen.zlh.bean.RxBean;

public class SelectHr extends BaseRxBean {
    private String uid;
    private String name;
    /**
     * selectindex defaults to 0 and has no range check, so a negative or too-large index is stored
     * as given.
     */
    private int selectindex;
    private boolean needProcess;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectindex() {
        return selectindex;
    }

    public void setSelectindex(int selectindex) {
        this.selectindex = selectindex;
    }

    public boolean isNeedProcess() {
        return needProcess;
    }

    public void setNeedProcess(boolean needProcess) {
        this.needProcess = needProcess;
    }
}
