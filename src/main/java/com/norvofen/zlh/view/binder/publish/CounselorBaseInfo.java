/*
 * Plain mutable value object with five fields: the avatar and name strings and the ints has_like,
 * service_order_num and level. The single constructor sets all five together, and each field has a
 * plain getter and setter. Nothing validates or derives values, so any string, null included, and
 * any int is stored as given.
 */
package com.norvofen.zlh.view.binder.publish;

public class CounselorBaseInfo {
    private String avatar;
    private int has_like;
    private String name;
    private int service_order_num;
    private int level;

    public CounselorBaseInfo(String avatar, int has_like, String name, int service_order_num, int level) {
        this.avatar = avatar;
        this.has_like = has_like;
        this.name = name;
        this.service_order_num = service_order_num;
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHas_like() {
        return has_like;
    }

    public void setHas_like(int has_like) {
        this.has_like = has_like;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getService_order_num() {
        return service_order_num;
    }

    public void setService_order_num(int service_order_num) {
        this.service_order_num = service_order_num;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
