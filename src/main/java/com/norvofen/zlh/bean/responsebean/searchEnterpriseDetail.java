/*
 * Holds an enterprise detail reply as plain mutable fields: a status string and a numeric code,
 * two int flags, the enterprise's profile text and coordinates, and the HR contact's name,
 * position, avatar and last login time. Each field has one getter and one setter that read or
 * write it directly, with no checks, conversion or shared state, so the calls can happen in any
 * order. Unset int fields read as 0 and unset String fields as null.
 */
package com.norvofen.zlh.bean.responsebean;

public class searchEnterpriseDetail {
    /**
     * status is a String while code is an int, and both are stored exactly as given, so any check
     * against expected values has to happen in the caller.
     */
    private String status;
    private int code;
    /**
     * is_fillinfo here and is_collect below are ints rather than booleans; a field that was never
     * set reads as 0, so a caller cannot tell a sent 0 from a missing value.
     */
    private int is_fillinfo;

    private String enterprise_city;
    private String enterprise_name;
    private String enterprise_logo;
    private String enterprise_industry;
    private String enterprise_nature;
    private String enterprise_scale;
    private String enterprise_descript;
    private String enterprise_address;
    /**
     * Longitude and latitude are kept as Strings, so a caller that needs numbers must parse them
     * itself and handle null or non-numeric text.
     */
    private String enterprise_longitude;
    private String enterprise_latitude;
    private String hr_name;
    private String hr_position;
    private String avatar;
    /**
     * last_login_time is a String that is never parsed here, so its format is whatever was stored.
     */
    private String last_login_time;
    private int is_collect;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIs_fillinfo() {
        return is_fillinfo;
    }

    public void setIs_fillinfo(int is_fillinfo) {
        this.is_fillinfo = is_fillinfo;
    }

    public String getEnterprise_city() {
        return enterprise_city;
    }

    public void setEnterprise_city(String enterprise_city) {
        this.enterprise_city = enterprise_city;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public void setEnterprise_logo(String enterprise_logo) {
        this.enterprise_logo = enterprise_logo;
    }

    public String getEnterprise_industry() {
        return enterprise_industry;
    }

    public void setEnterprise_industry(String enterprise_industry) {
        this.enterprise_industry = enterprise_industry;
    }

    public String getEnterprise_nature() {
        return enterprise_nature;
    }

    public void setEnterprise_nature(String enterprise_nature) {
        this.enterprise_nature = enterprise_nature;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEnterprise_descript() {
        return enterprise_descript;
    }

    public void setEnterprise_descript(String enterprise_descript) {
        this.enterprise_descript = enterprise_descript;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public void setEnterprise_address(String enterprise_address) {
        this.enterprise_address = enterprise_address;
    }

    public String getEnterprise_longitude() {
        return enterprise_longitude;
    }

    public void setEnterprise_longitude(String enterprise_longitude) {
        this.enterprise_longitude = enterprise_longitude;
    }

    public String getEnterprise_latitude() {
        return enterprise_latitude;
    }

    public void setEnterprise_latitude(String enterprise_latitude) {
        this.enterprise_latitude = enterprise_latitude;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getHr_position() {
        return hr_position;
    }

    public void setHr_position(String hr_position) {
        this.hr_position = hr_position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
