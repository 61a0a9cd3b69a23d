/*
 * Mutable holder of an int id, a uid, a name and two int codes, status and type; each field is 0
 * or null until its setter runs.
 */
package com.norvofen.zlh.bean.RxBean;

public class ContactRx extends BaseRxBean {
    private int id;
    private String uid;
    private String name;
    /**
     * Neither status nor type is range-checked, so any int passed to the setters is stored as
     * given.
     */
    private int status;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
