/*
 * Holds a list of records, each with an int bill_id and string title, amount, status_show and
 * create_time.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class withdrawalRecords {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private int bill_id;
        private String title;
        private String amount;
        /**
         * status_show is a string, so display code can use it as text without mapping a code
         * first.
         */
        private String status_show;
        private String create_time;

        public int getBill_id() {
            return bill_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus_show() {
            return status_show;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
