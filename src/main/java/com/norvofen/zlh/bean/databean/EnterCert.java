/*
 * Lazily created, process-wide singleton holding enterprise certification fields as public
 * strings, so code can write them directly or through the few accessors. instance() creates the
 * object on its first call, and setEnterCert can replace it or set it to null. After a null, the
 * next instance() builds a fresh object with every field empty.
 */
package com.norvofen.zlh.bean.databean;

public class EnterCert {
    private static EnterCert enterCert;

    public String token;
    public String enterprise_name;
    public String enterprise_logo;
    public String enterprise_brife;
    public String category;
    public String employees;
    public String total_assets;
    public String trade;
    public String address;
    public String province;
    public String city;
    public String county;
    public String detail_address;

    private EnterCert() {
    }

    public static EnterCert instance() {
        if (enterCert == null) {
            enterCert = new EnterCert();
        }
        return enterCert;
    }

    public static void setEnterCert(EnterCert enterCert) {
        EnterCert.enterCert = enterCert;
    }

    /**
     * address has a setter but no getter, so the public field is read directly.
     */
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

    /**
     * getDetails and setDetails read and write detail_address even though their name differs.
     */
    public String getDetails() {
        return detail_address;
    }

    public void setDetails(String details) {
        this.detail_address = details;
    }
}
