package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class ServiceTicket {
    private List<ServiceOrderListBean> service_order_list;

    public List<ServiceOrderListBean> getService_order_list() {
        return service_order_list;
    }

    public static class ServiceOrderListBean {
    }
}
