/*
 * Holds an order list with a double total_expend. Each order carries order_no, amount, post_title,
 * city, salary, create_time, status, is_evaluate and post_id. Field declarations are split between
 * groups of getters, which has no effect in Java.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class ordersManage {
    private double total_expend;
    private List<OrderListBean> order_list;

    public double getTotal_expend() {
        return total_expend;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private String order_no;
        /**
         * Amount is a double here, so it can be used in arithmetic directly. It reads 0.0 when no
         * value was set.
         */
        private double amount;

        public String getOrder_no() {
            return order_no;
        }

        public double getAmount() {
            return amount;
        }

        private String post_title;
        private String city;
        private String salary;
        private String create_time;
        private int status;
        private int is_evaluate;

        public String getPost_title() {
            return post_title;
        }

        public String getCity() {
            return city;
        }

        public String getSalary() {
            return salary;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_evaluate() {
            return is_evaluate;
        }
        /**
         * Declared after the other fields and getters. It reads as 0 when no value was set.
         */
        private int post_id;

        public int getPost_id() {
            return post_id;
        }
    }
}
