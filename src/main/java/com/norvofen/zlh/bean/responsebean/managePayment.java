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
    }
}
