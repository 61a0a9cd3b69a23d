/*
 * Shared, lazily created collector for enterprise certification fields, filled step by step
 * through setters. clear() drops it, so the next getInstance() starts with every field null.
 */
package com.norvofen.zlh.bean.push;

public class EnterpriseCert {
    private EnterpriseCert() {
    }
    /**
     * Public as well as static, so code can read or assign it directly, bypassing getInstance().
     */
    public static EnterpriseCert instance;
    public static EnterpriseCert getInstance(){
        if (instance==null){
            instance=new EnterpriseCert();
        }
        return instance;
    }
    /**
     * References obtained earlier still point to the old object and keep its values.
     */
    public static void clear(){
        instance=null;
    }


    /**
     * All fields are null until set; nothing here checks their format or presence.
     */
    private String token;
    private String logo;
    private String enterprise_name;
    private String license;
    private String register_name;
    private String hr_position;
    private String enterprise_telephone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getRegister_name() {
        return register_name;
    }

    public void setRegister_name(String register_name) {
        this.register_name = register_name;
    }

    public String getHr_position() {
        return hr_position;
    }

    public void setHr_position(String hr_position) {
        this.hr_position = hr_position;
    }

    public String getEnterprise_telephone() {
        return enterprise_telephone;
    }

    public void setEnterprise_telephone(String enterprise_telephone) {
        this.enterprise_telephone = enterprise_telephone;
    }
}
