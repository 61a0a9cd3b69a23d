/*
 * Wraps a list of PostListBean entries, each holding five read-only Strings for an enterprise
 * logo, title, enterprise name, order income and update time.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class assetGetDetail {
    /**
     * Stays null until assigned, so an absent list and an empty list look different to callers.
     */
    private List<PostListBean> post_list;

    public List<PostListBean> getPost_list() {
        return post_list;
    }

    public static class PostListBean {
        private String enterprise_logo;
        private String title;
        private String enterprise_name;
        /**
         * order_income and update_time are Strings, so any arithmetic or date handling must parse
         * them first.
         */
        private String order_income;
        private String update_time;

        public String getEnterprise_logo() {
            return enterprise_logo;
        }

        public String getTitle() {
            return title;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getOrder_income() {
            return order_income;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
