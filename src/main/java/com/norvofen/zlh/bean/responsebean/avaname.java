/*
 * Carries a read-only profile made of fill-in flags, name, expected position, delivery, gender,
 * company, avatar and job. There are no setters, so values come only from the constructors or from
 * outside assignment.
 */
package com.norvofen.zlh.bean.responsebean;

public class avaname {
    /**
     * These int flags read as 0 until assigned, and this class sets no range for their values.
     */
    private int is_fillinfo;
    private int is_expect_fillinfo;
    private String name;
    private String expect_position;
    private int delivery;
    private int gender;
    private String company;
    private String avatar;
    private String job;

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public int getIs_expect_fillinfo() {
        return is_expect_fillinfo;
    }

    public String getName() {
        return name;
    }

    public String getExpect_position() {
        return expect_position;
    }

    public int getDelivery() {
        return delivery;
    }

    public int getGender() {
        return gender;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJob() {
        return job;
    }

    /**
     * Leaves every String null and every int 0.
     */
    public avaname() {
    }

    /**
     * Sets only avatar, so every other String stays null and every int stays 0 for objects built
     * this way.
     */
    public avaname(String avatar) {
        this.avatar = avatar;
    }
}
