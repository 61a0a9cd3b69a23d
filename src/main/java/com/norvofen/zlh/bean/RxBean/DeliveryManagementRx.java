/*
 * Holds uid, post_id and name, all as strings; post_id is a String here, unlike the int in
 * CompeleEmploy and EnterpriseInfo, so an int id must be converted before setPost_id.
 */
package com.norvofen.zlh.bean.RxBean;

public class DeliveryManagementRx extends BaseRxBean {
    private String uid;
    private String post_id;
    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
