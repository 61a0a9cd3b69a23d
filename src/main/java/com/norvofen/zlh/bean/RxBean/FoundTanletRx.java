/*
 * Mutable holder of three strings, uid, name and url; none is validated, so setUrl stores any url
 * exactly as passed.
 */
package com.norvofen.zlh.bean.RxBean;

public class FoundTanletRx extends BaseRxBean {
    private String uid;
    private String name;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
