/*
 * Wraps a single BillBean, so every field is reached through getBill(), which may return null.
 */
package com.norvofen.zlh.bean.responsebean;

public class withdrawalRecordsDetail {
    private BillBean bill;

    public BillBean getBill() {
        return bill;
    }

    /**
     * Seven string fields plus the int is_pay.
     */
    public static class BillBean {
        private String title;
        private String desc;
        private String limit;
        /**
         * The only int in this record; it defaults to 0 if unfilled.
         */
        private int is_pay;
        private String create_time;
        private String order_no;
        private String bank_name;
        private String withdraw_no;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLimit() {
            return limit;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getWithdraw_no() {
            return withdraw_no;
        }
    }
}
