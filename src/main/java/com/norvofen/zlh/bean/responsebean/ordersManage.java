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
        private int post_id;

        public int getPost_id() {
            return post_id;
        }
    }
}
