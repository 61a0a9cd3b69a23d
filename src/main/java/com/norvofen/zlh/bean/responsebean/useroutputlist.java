/*
 * Holds a list of bill entries, each with an int id and three strings: desc, limit and pay_time.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class useroutputlist {
    private List<BillsBean> bills;

    public List<BillsBean> getBills() {
        return bills;
    }

    /**
     * Has fewer fields than the detail record in useroutputdetail; the shared name is id here, not
     * order_no.
     */
    public static class BillsBean {
        private int id;
        private String desc;
        private String limit;
        private String pay_time;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public String getLimit() {
            return limit;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
