/*
 * Holds a uid, a name, an int post_id and an int is_collect flag; post_id is an int here, unlike
 * the String post_id in DeliveryManagementRx.
 */
package com.norvofen.zlh.bean.RxBean;

public class SearchDetailRx extends BaseRxBean {
    private String uid;
    private String name;
    private int post_id;
    /**
     * is_collect is an unchecked int that stays 0 until setIs_collect runs.
     */
    private int is_collect;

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

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
