/*
 * Holds a list of post records, each with a status int, two ids, a list of post ids, a title and a
 * creation time.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class unpayRecruitk {
    private List<UnpayPostListBean> unpay_post_list;

    public List<UnpayPostListBean> getUnpay_post_list() {
        return unpay_post_list;
    }

    public static class UnpayPostListBean {
        private int process_status;
        /**
         * public_id is a string while collect_id is an int; the two ids have different types.
         */
        private String public_id;
        private int collect_id;
        /**
         * A list per record; it is null when unset, and its boxed elements need a null check
         * before unboxing.
         */
        private List<Integer> post_id_list;
        private String post_title;
        private String create_time;

        public int getProcess_status() {
            return process_status;
        }

        public String getPublic_id() {
            return public_id;
        }

        public int getCollect_id() {
            return collect_id;
        }

        public List<Integer> getPost_id_list() {
            return post_id_list;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
