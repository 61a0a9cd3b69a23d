package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class personentrust {
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
    }
}
