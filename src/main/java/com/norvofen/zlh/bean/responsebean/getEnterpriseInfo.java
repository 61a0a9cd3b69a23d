/*
 * Holds enterprise details as twelve private String fields: name, logo, category, size, trade,
 * assets, brief and address parts. Each stays null until something sets it.
 */
package com.norvofen.zlh.bean.responsebean;

public class getEnterpriseInfo {
    private String enterprise_name;
    private String enterprise_logo;
    private String category;
    private String employees;
    private String trade;
    private String total_assets;
    private String enterprise_brife;
    private String address;
    private String province;
    private String city;
    private String county;
    private String detail_address;
}
