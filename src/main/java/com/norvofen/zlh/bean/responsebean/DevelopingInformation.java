/*
 * Read-only profile details with no setters, so values come from reflection-based parsing; absent
 * numeric keys leave married and political_status at 0, and absent text keys leave null.
 */
package com.norvofen.zlh.bean.responsebean;

public class DevelopingInformation {
    private int married;
    private String hometown_province;
    private String hometown_city;
    private String height;
    private int political_status;
    private String wechat_id;

    public int getMarried() {
        return married;
    }

    public String getHometown_province() {
        return hometown_province;
    }

    public String getHometown_city() {
        return hometown_city;
    }

    public String getHeight() {
        return height;
    }

    public int getPolitical_status() {
        return political_status;
    }

    public String getWechat_id() {
        return wechat_id;
    }
}
