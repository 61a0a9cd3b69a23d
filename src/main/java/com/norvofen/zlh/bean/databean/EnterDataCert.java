/*
 * Lazily created singleton for the enterprise data-certification form: company name, nature,
 * scale, industry, address parts and the HR contact's details, all private and reached through
 * accessors. instance() returns the same object until clean() or setEnterCert(null) drops it, and
 * the next call then starts with every field null or 0. Form screens can therefore fill fields
 * step by step and read them back later.
 */
package com.norvofen.zlh.bean.databean;

public class EnterDataCert {
    /**
     * This static holds the shared instance; it has the same name as EnterCert's field but is a
     * separate static of this class.
     */
    private static EnterDataCert enterCert;

    private String token;
    private String avatar;
    private String enterprise_name;
    private String nature;
    private String scale;
    private String industry;
    private String address;
    private String province;
    private String city;
    private String county;
    private String detail_address;
    private String hr_name;
    /**
     * hr_gender is an int stored as given, with no range check.
     */
    private int hr_gender;
    private String hr_telephone;
    private String hr_email;
    private String wechat_num;

    private EnterDataCert() {
    }

    /**
     * Returns the shared object, creating it only when the static field is null.
     */
    public static EnterDataCert instance() {
        if (enterCert == null) {
            enterCert = new EnterDataCert();
        }
        return enterCert;
    }

    /**
     * Replaces the shared instance as a whole; passing null has the same effect as clean().
     */
    public static void setEnterCert(EnterDataCert enterCert) {
        EnterDataCert.enterCert = enterCert;
    }

    /**
     * Clears only the static reference: a caller still holding the old object keeps its values,
     * while instance() afterwards returns a new empty one.
     */
    public void clean() {
        enterCert = null;
    }

    /**
     * token has a setter but no getter, and avatar has a getter but no setter.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public int getHr_gender() {
        return hr_gender;
    }

    public void setHr_gender(int hr_gender) {
        this.hr_gender = hr_gender;
    }

    public String getHr_telephone() {
        return hr_telephone;
    }

    public void setHr_telephone(String hr_telephone) {
        this.hr_telephone = hr_telephone;
    }

    public String getHr_email() {
        return hr_email;
    }

    public void setHr_email(String hr_email) {
        this.hr_email = hr_email;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }
}
