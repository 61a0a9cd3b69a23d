/*
 * Holds one recruitment post's reply: a numeric code and msg, the post's own figures, and two
 * lists, hr_list of nested HrListBean records and avatar_list of plain strings. Gson's
 * @SerializedName is used on the nested type, so JSON keys map onto field names, with one of them
 * renamed. Every accessor reads or stores a field directly, with no checks, conversion or copying,
 * so values leave exactly as they were set.
 */
package com.norvofen.zlh.bean.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class demandPostId{
    /**
     * Status code of the reply, kept beside msg; as an int it reads 0 when never set, so an absent
     * code looks the same as a literal 0.
     */
    private int code;
    private String msg;
    private int post_id;
    private int min_salary;
    private int max_salary;
    private int workyears;
    /**
     * Salary is held twice, as this free-form string and as the min_salary and max_salary ints;
     * nothing derives one from the other or keeps them in step.
     */
    private String salary;
    private int hr_num;
    private int deposit_part_amount;
    private String title;
    private String status;
    private int payed;

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getDeposit_part_amount() {
        return deposit_part_amount;
    }

    public void setDeposit_part_amount(int deposit_part_amount) {
        this.deposit_part_amount = deposit_part_amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getWorkyears() {
        return workyears;
    }

    public void setWorkyears(int workyears) {
        this.workyears = workyears;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHr_num() {
        return hr_num;
    }

    public void setHr_num(int hr_num) {
        this.hr_num = hr_num;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows because field
     * order inside a class does not affect access from methods.
     */
    private String city;
    private int education;
    /**
     * The setters store the given list reference itself, so later changes by the caller show
     * through the getter; either list is null until set.
     */
    private List<HrListBean> hr_list;
    private List<String> avatar_list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMin_salary() {
        return min_salary;
    }

    public void setMin_salary(int min_salary) {
        this.min_salary = min_salary;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(int max_salary) {
        this.max_salary = max_salary;
    }





    public List<HrListBean> getHr_list() {
        return hr_list;
    }

    public void setHr_list(List<HrListBean> hr_list) {
        this.hr_list = hr_list;
    }

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public void setAvatar_list(List<String> avatar_list) {
        this.avatar_list = avatar_list;
    }

    /**
     * One entry of hr_list; its fields are also declared around the accessors rather than above
     * them.
     */
    public static class HrListBean {
        private String hr_avatar;
        /**
         * Coordinates are kept as strings, so a caller must parse them before any distance math;
         * an unparsable value fails only at that point.
         */
        private String hr_longitude;

        public String getHr_longitude() {
            return hr_longitude;
        }

        public void setHr_longitude(String hr_longitude) {
            this.hr_longitude = hr_longitude;
        }

        public String getHr_latitude() {
            return hr_latitude;
        }

        public void setHr_latitude(String hr_latitude) {
            this.hr_latitude = hr_latitude;
        }

        private String hr_latitude;
        private String hr_name;
        /**
         * Gson fills only_code from the JSON key hr_onlycode, so the Java name can change freely
         * but the annotation string must keep matching the server key.
         */
        @SerializedName("hr_onlycode")
        private String only_code;

        public String getOnly_code() {
            return only_code;
        }

        public void setOnly_code(String only_code) {
            this.only_code = only_code;
        }

        public String getHr_avatar() {
            return hr_avatar;
        }

        public void setHr_avatar(String hr_avatar) {
            this.hr_avatar = hr_avatar;
        }

        public String getHr_name() {
            return hr_name;
        }

        public void setHr_name(String hr_name) {
            this.hr_name = hr_name;
        }

        public String getHr_uid() {
            return hr_uid;
        }

        public void setHr_uid(String hr_uid) {
            this.hr_uid = hr_uid;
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

        private String hr_uid;
        /**
         * Both counts are ints and read 0 when the key is absent.
         */
        private int hr_service_order_num;
        private int hr_has_like;
    }
}
