/*
 * Holds the parsed entrust response: each OrderListBean in order_list becomes one row drawn by
 * PositionCommissionViewBinder. This class only has getters, with no setters or constructor, so
 * nothing here fills the fields.
 */
package com.norvofen.zlh.view.binder.UserCenter;

import java.util.List;

/**
 * Response of user/req/entrust: the positions entrusted to the HR; each order is a list row.
 */
public class PositionCommission {
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        // Returns the list itself, not a copy, so changes a caller makes are visible here.
        return order_list;
    }

    public static class OrderListBean {
        /**
         * post_id is the only numeric field and the one the tap event carries; the other fields
         * are shown as text unchanged.
         */
        private int post_id;
        private String post_title;
        private String enterprise_name;
        private String city;
        private String salary;
        private String commission;
        private String create_time;

        public int getPost_id() {
            return post_id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getCity() {
            return city;
        }

        public String getSalary() {
            return salary;
        }

        public String getCommission() {
            return commission;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
