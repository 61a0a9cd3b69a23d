/*
 * Holds a self-entrust detail reply: an order status, a nested HrDataBean for one HR contact, two
 * counters and a list of EnterpriseListBean entries. Every accessor reads or writes its field
 * directly with no validation. Callers must therefore handle a null hr_data or enterprise_list,
 * and nothing ties recommend_count or now_count to the size of the list. Both nested classes are
 * static and hold only Strings and ints.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class selfentrustdetail {
    /**
     * order_status is an int whose meaning is left to callers; it reads as 0 when unset.
     */
    private int order_status;
    private HrDataBean hr_data;
    /**
     * Neither counter is derived from enterprise_list; each holds only the value last set.
     */
    private int recommend_count;
    private int now_count;
    private List<EnterpriseListBean> enterprise_list;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public HrDataBean getHr_data() {
        return hr_data;
    }

    public void setHr_data(HrDataBean hr_data) {
        this.hr_data = hr_data;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public int getNow_count() {
        return now_count;
    }

    public void setNow_count(int now_count) {
        this.now_count = now_count;
    }

    public List<EnterpriseListBean> getEnterprise_list() {
        return enterprise_list;
    }

    public void setEnterprise_list(List<EnterpriseListBean> enterprise_list) {
        this.enterprise_list = enterprise_list;
    }

    public static class HrDataBean {

        private String enterprise_name;
        private String hr_uid;
        private String avatar;
        /**
         * gender is an int with no range check and reads as 0 when unset.
         */
        private int gender;
        private String name;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getHr_uid() {
            return hr_uid;
        }

        public void setHr_uid(String hr_uid) {
            this.hr_uid = hr_uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class EnterpriseListBean {
        private String hr_name;
        private String name;
        /**
         * The double underscore belongs to the field name and is repeated in both accessor names.
         * The value is a String that is never parsed here.
         */
        private String user__last_login_time;
        private String enterprise_uid;
        private String avatar;
        /**
         * online_status and recommend are Strings, unlike the int flags elsewhere in these beans,
         * so callers compare them as text.
         */
        private String online_status;
        private String recommend;

        public String getHr_name() {
            return hr_name;
        }

        public void setHr_name(String hr_name) {
            this.hr_name = hr_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser__last_login_time() {
            return user__last_login_time;
        }

        public void setUser__last_login_time(String user__last_login_time) {
            this.user__last_login_time = user__last_login_time;
        }

        public String getEnterprise_uid() {
            return enterprise_uid;
        }

        public void setEnterprise_uid(String enterprise_uid) {
            this.enterprise_uid = enterprise_uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getOnline_status() {
            return online_status;
        }

        public void setOnline_status(String online_status) {
            this.online_status = online_status;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }
    }
}
