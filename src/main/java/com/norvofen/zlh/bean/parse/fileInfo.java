/*
 * Collects five string values through setters only; with no getters, the values leave the object
 * solely by reflection, such as a JSON serializer reading the private fields.
 */
package com.norvofen.zlh.bean.parse;

public class fileInfo {
    private String name;
    private String size;
    private String url;
    private String receiver_name;
    private String receiver_uid;

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_uid(String receiver_uid) {
        this.receiver_uid = receiver_uid;
    }
}
