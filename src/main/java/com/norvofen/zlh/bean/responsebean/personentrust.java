/*
 * Holds a list of entrust orders. Each carries an int entrust_id, name, avatar, expect_title,
 * commission and create_time, all read through getters.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class personentrust {
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private int entrust_id;
        private String name;
        private String avatar;
        private String expect_title;
        /**
         * Commission and create_time are kept as strings and passed through unparsed; entrust_id
         * reads 0 when no value was set.
         */
        private String commission;
        private String create_time;

        public int getEntrust_id() {
            return entrust_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getExpect_title() {
            return expect_title;
        }

        public String getCommission() {
            return commission;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
