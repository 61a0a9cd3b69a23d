/*
 * Read-only list of service orders, null when the key is absent; each entry pairs an int post_id
 * with string enterprise id, post title, enterprise name and creation time.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class ServiceTicket {
    private List<ServiceOrderListBean> service_order_list;

    public List<ServiceOrderListBean> getService_order_list() {
        return service_order_list;
    }

    public static class ServiceOrderListBean {
        private int post_id;
        private String enterprise_id;
        private String post_title;
        private String enterprise_name;
        /**
         * Raw string; sorting by it matches time order only for fixed-width formats.
         */
        private String create_time;

        public int getPost_id() {
            return post_id;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
