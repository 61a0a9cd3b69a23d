/*
 * Keeps one shared, lazily created certification form that extends hrInfo and adds its own profile
 * fields, token and display strings; callers fetch it with getInstance, fill it through setters,
 * and setInstance replaces it or, with null, discards it. avatar has only a getter while
 * gender_show and workyears_show have only setters, so those values cross the object boundary by
 * reflection.
 */
package com.norvofen.zlh.bean.push;

import com.norvofen.zlh.bean.responsebean.hrInfo;

public class hrCert extends hrInfo {
    /**
     * Nothing here nulls it except setInstance(null), so the form survives until a caller does
     * that.
     */
    private static hrCert cert;

    private String token;
    private String avatar;
    private String name;
    private String telephone;
    private String position;
    private String enterprise_name;
    private String email;
    private String wechat_num;
    private String talent_field;
    private String province;
    private String city;
    private String county;
    private int gender;
    private int work_years;
    private String workyears_show;
    private String gender_show;
    private String profession_desc;

    private hrCert() {
    }

    public static hrCert getInstance() {
        if (cert == null) {
            cert = new hrCert();
        }
        return cert;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * No setter exists, so avatar is filled only by reflection.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getTalent_field() {
        return talent_field;
    }

    public void setTalent_field(String talent_field) {
        this.talent_field = talent_field;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Stores the numeric value; the String overload below writes a different field.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The overload is chosen by argument type: calling setGender with any String, even a numeric
     * one, writes gender_show and leaves the int gender unchanged.
     */
    public void setGender(String gender_show) {
        this.gender_show = gender_show;
    }

    public int getWork_years() {
        return work_years;
    }

    /**
     * The number and its text in workyears_show are set separately, and nothing keeps them in
     * step.
     */
    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public void setWorkyears_show(String workyears_show) {
        this.workyears_show = workyears_show;
    }

    public String getProfession_desc() {
        return profession_desc;
    }

    public void setProfession_desc(String profession_desc) {
        this.profession_desc = profession_desc;
    }

    /**
     * Passing null resets the holder, and the next getInstance builds an empty one with gender and
     * work_years 0.
     */
    public static void setInstance(hrCert cert) {
        hrCert.cert = cert;
    }
}
