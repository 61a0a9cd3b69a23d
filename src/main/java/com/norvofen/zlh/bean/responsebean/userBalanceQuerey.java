/*
 * Holds a float balance and a list of bill entries whose amount is a string, so the list and the
 * balance use different number types.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class userBalanceQuerey {
    /**
     * float has about seven significant digits, so large values lose precision in the lower
     * digits.
     */
    private float balance;
    private List<BillsBean> bills;

    public float getBalance() {
        return balance;
    }

    public List<BillsBean> getBills() {
        return bills;
    }

    /**
     * type is the only int that tells entries apart by kind; id and type default to 0 if unfilled.
     */
    public static class BillsBean {
        private int id;
        private String title;
        private String amount;
        private String create_time;
        /**
         * 1 for income, anything else for a withdrawal.
         */
        private int type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }
    }
}
