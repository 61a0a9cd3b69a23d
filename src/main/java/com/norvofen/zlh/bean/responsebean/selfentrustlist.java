/*
 * Holds two lists of entrust records, split into entrusted and unentrusted. Both record types
 * share entrust_id, expect_position, amount and create_time; only the entrusted type adds hr_name
 * and recommend_count. Each type also has a boolean is_line with a setter, the only value code can
 * change after the record is built.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class selfentrustlist {
    private List<EntrustedListBean> entrusted_list;
    private List<UnentrustListBean> unentrust_list;

    public List<EntrustedListBean> getEntrusted_list() {
        return entrusted_list;
    }

    public List<UnentrustListBean> getUnentrust_list() {
        return unentrust_list;
    }

    /**
     * amount is a string and entrust_id an int; recommend_count defaults to 0 if not filled.
     */
    public static class EntrustedListBean {
        private int entrust_id;
        private String expect_position;
        private String amount;
        private String create_time;
        private String hr_name;
        private int recommend_count;

        public int getEntrust_id() {
            return entrust_id;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHr_name() {
            return hr_name;
        }

        public int getRecommend_count() {
            return recommend_count;
        }

        public boolean isIs_line() {
            return is_line;
        }
        /**
         * Declared after its getter; defaults to false and is the only field in this class with a
         * setter.
         */
        private boolean is_line;

        public void setIs_line(boolean is_line) {
            this.is_line = is_line;
        }
    }

    /**
     * Same core fields as EntrustedListBean, minus hr_name and recommend_count.
     */
    public static class UnentrustListBean {
        private int entrust_id;
        private String expect_position;
        private String amount;
        private String create_time;

        public int getEntrust_id() {
            return entrust_id;
        }

        public String getExpect_position() {
            return expect_position;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public boolean isIs_line() {
            return is_line;
        }
        /**
         * Defaults to false until setIs_line changes it.
         */
        private boolean is_line;

        public void setIs_line(boolean is_line) {
            this.is_line = is_line;
        }
    }
}
