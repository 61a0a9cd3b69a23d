/*
 * Holds the header data for an evaluation page: avatar, name, title and order_no. All four are
 * strings read through getters.
 */
package com.norvofen.zlh.bean.responsebean;

public class getevalpage {
    private String avatar;
    private String name;
    private String title;
    private String order_no;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_no() {
        return order_no;
    }
}
