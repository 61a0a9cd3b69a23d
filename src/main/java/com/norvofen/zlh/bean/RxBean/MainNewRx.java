/*
 * Holds a title, a uid and a name, all strings with plain accessors; any of them is null if its
 * setter was never called.
 */
package com.norvofen.zlh.bean.RxBean;

public class MainNewRx extends BaseRxBean {
    private String title;
    private String uid;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
