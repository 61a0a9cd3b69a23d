/*
 * Holds an accept-detail reply for an order: a request status, code and message, user and HR
 * display data, order identifiers, the order type, an amount, times, a payed flag and a nested
 * HrBean. Every outer accessor is a direct field read or write. HrBean uses Gson's @SerializedName
 * to map the keys hr_name, hr_level, hr_onlycode and hr_avatar onto its X-suffixed fields. The
 * outer class and HrBean therefore each keep their own copy of those values, read from different
 * levels of the JSON.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

public class showAcceptdetail {
    private String title;
    private String user_avatar;
    private String status;
    private int code;
    private String msg;
    private String user_name;

    /**
     * order_id is an int while order_no is a String; the two are stored separately and nothing
     * checks that they match.
     */
    private int order_id;
    private String order_no;
    private int hr_level;
    private String hr_onlycode;
    private String hr_name;
    private String order_type;
    /**
     * deposit_part_amount holds whatever double was set. salary and employment_payment stay as
     * Strings and are never parsed here.
     */
    private double deposit_part_amount;
    private String salary;
    private String user_onlycode;
    private String entry_time;
    private String place_time;
    private String employment_payment;
    private String hr_avatar;
    /**
     * hr is null until set, so a caller reading HR fields through it must check for null first.
     */
    private HrBean hr;

    /**
     * The payed field is declared below these accessors; declaration order inside the class does
     * not change behaviour, and payed reads as 0 when unset.
     */
    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    private int payed;

    public String getHr_avatar() {
        return hr_avatar;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public void setHr_avatar(String hr_avatar) {
        this.hr_avatar = hr_avatar;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getHr_level() {
        return hr_level;
    }

    public void setHr_level(int hr_level) {
        this.hr_level = hr_level;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getUser_onlycode() {
        return user_onlycode;
    }

    public void setUser_onlycode(String user_onlycode) {
        this.user_onlycode = user_onlycode;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHr_onlycode() {
        return hr_onlycode;
    }

    public void setHr_onlycode(String hr_onlycode) {
        this.hr_onlycode = hr_onlycode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlace_time() {
        return place_time;
    }

    public void setPlace_time(String place_time) {
        this.place_time = place_time;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getEmployment_payment() {
        return employment_payment;
    }

    public void setEmployment_payment(String employment_payment) {
        this.employment_payment = employment_payment;
    }

    public double getDeposit_part_amount() {
        return deposit_part_amount;
    }

    public void setDeposit_part_amount(double deposit_part_amount) {
        this.deposit_part_amount = deposit_part_amount;
    }

    public HrBean getHr() {
        return hr;
    }

    public void setHr(HrBean hr) {
        this.hr = hr;
    }


    /**
     * Nested HR record. Each annotated field is read from and written to the JSON key named in its
     * annotation rather than under its own field name; the unannotated fields have no such
     * override.
     */
    public static class HrBean {
        /**
         * The Java accessors follow the field names, so code calls getHr_nameX even though the
         * JSON key is hr_name.
         */
        @SerializedName("hr_name")
        private String hr_nameX;
        @SerializedName("hr_level")
        private int hr_levelX;
        private String hr_talent_post;
        private int hr_service_order_num;
        @SerializedName("hr_onlycode")
        private String hr_onlycodeX;
        private String hr_uid;
        @SerializedName("hr_avatar")
        private String hr_avatarX;
        /**
         * hr_has_like and hr_service_order_num are ints that read as 0 when unset.
         */
        private int hr_has_like;

        public String getHr_uid() {
            return hr_uid;
        }

        public void setHr_uid(String hr_uid) {
            this.hr_uid = hr_uid;
        }

        public String getHr_avatarX() {
            return hr_avatarX;
        }

        public void setHr_avatarX(String hr_avatarX) {
            this.hr_avatarX = hr_avatarX;
        }

        public String getHr_nameX() {
            return hr_nameX;
        }

        public void setHr_nameX(String hr_nameX) {
            this.hr_nameX = hr_nameX;
        }

        public int getHr_service_order_num() {
            return hr_service_order_num;
        }

        public void setHr_service_order_num(int hr_service_order_num) {
            this.hr_service_order_num = hr_service_order_num;
        }

        public int getHr_has_like() {
            return hr_has_like;
        }

        public void setHr_has_like(int hr_has_like) {
            this.hr_has_like = hr_has_like;
        }

        public int getHr_levelX() {
            return hr_levelX;
        }

        public void setHr_levelX(int hr_levelX) {
            this.hr_levelX = hr_levelX;
        }

        public String getHr_talent_post() {
            return hr_talent_post;
        }

        public void setHr_talent_post(String hr_talent_post) {
            this.hr_talent_post = hr_talent_post;
        }

        public String getHr_onlycodeX() {
            return hr_onlycodeX;
        }

        public void setHr_onlycodeX(String hr_onlycodeX) {
            this.hr_onlycodeX = hr_onlycodeX;
        }
    }
}
