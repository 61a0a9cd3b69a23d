/*
 * Holds a payment summary: an int total_expend and a list of orders. Each order carries order_no,
 * title, amount and pay_time, all strings.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class managePayment {
    private int total_expend;
    private List<OrderListBean> order_list;

    public int getTotal_expend() {
        return total_expend;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private String order_no;
        private String title;
        /**
         * The amount is kept as a string and passed through exactly as received; no arithmetic is
         * done on it here.
         */
        private String amount;
        private String pay_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
