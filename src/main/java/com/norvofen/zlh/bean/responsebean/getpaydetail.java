/*
 * Holds one order's payment values. title, status, salary, order_no, place_time,
 * deposit_part_amount and msg are text; payed and code are ints; min_salary and max_salary are
 * longs. There is also an avatar_list of strings and one nested HrBean. Fields sit next to or
 * after their accessors, but every accessor only reads or writes its own field, so placement has
 * no effect. HrBean is static, so it is built on its own and attached with setHr; until then getHr
 * returns null.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class getpaydetail {

    private String title;

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    /**
     * payed is an int, not a boolean. Nothing here links it to status or deposit_part_amount, so
     * each is read independently.
     */
    private int payed;

    public String getDeposit_part_amount() {
        return deposit_part_amount;
    }

    public void setDeposit_part_amount(String deposit_part_amount) {
        this.deposit_part_amount = deposit_part_amount;
    }

    private String deposit_part_amount;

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

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    private String status;
    /**
     * salary is a String while min_salary and max_salary are longs. Nothing here derives one from
     * the others or keeps min_salary at or below max_salary.
     */
    private String salary;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    private String order_no;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;
    /**
     * A long holds values past the int limit of 2147483647. For example, 3000000000 fits here but
     * would overflow an int field.
     */
    private long min_salary;





    public long getMin_salary() {
        return min_salary;
    }

    public void setMin_salary(long min_salary) {
        this.min_salary = min_salary;
    }

    public long getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(long max_salary) {
        this.max_salary = max_salary;
    }

    private long max_salary;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public String getPlace_time() {
        return place_time;
    }

    public void setPlace_time(String place_time) {
        this.place_time = place_time;
    }

    private String place_time;

    public HrBean getHr() {
        return hr;
    }

    public void setHr(HrBean hr) {
        this.hr = hr;
    }

    private HrBean hr;

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public void setAvatar_list(List<String> avatar_list) {
        this.avatar_list = avatar_list;
    }

    /**
     * The getter returns the stored list itself, so changes to it show through this object. An
     * unset list is null, not empty.
     */
    private List<String> avatar_list;




    /**
     * Groups hr_avatar, hr_onlycode, hr_uid, hr_name and hr_talent_post as text, with hr_has_like,
     * hr_service_order_num and hr_level as ints. It holds no link back to the outer object, so one
     * instance can be attached to several.
     */
    public static class HrBean {

        private String hr_avatar;

        public String getHr_onlycode() {
            return hr_onlycode;
        }

        public void setHr_onlycode(String hr_onlycode) {
            this.hr_onlycode = hr_onlycode;
        }

        public String getHr_avatar() {
            return hr_avatar;
        }

        public void setHr_avatar(String hr_avatar) {
            this.hr_avatar = hr_avatar;
        }

        public int getHr_has_like() {
            return hr_has_like;
        }

        public void setHr_has_like(int hr_has_like) {
            this.hr_has_like = hr_has_like;
        }

        private String hr_onlycode;
        private int hr_has_like;
        private String hr_uid;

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

        public String getHr_name() {
            return hr_name;
        }

        public void setHr_name(String hr_name) {
            this.hr_name = hr_name;
        }

        public String getHr_talent_post() {
            return hr_talent_post;
        }

        public void setHr_talent_post(String hr_talent_post) {
            this.hr_talent_post = hr_talent_post;
        }

        public int getHr_level() {
            return hr_level;
        }

        public void setHr_level(int hr_level) {
            this.hr_level = hr_level;
        }

        private int hr_service_order_num;
        private String hr_name;
        private String hr_talent_post;
        private int hr_level;
    }
}
