/*
 * Holds a contract summary: totals for employed, commission, advance payment and tail section kept
 * as strings, a status string, int vip and count, and a list of RMBListBean rows. Each row holds
 * its own employed, commission, advance_payment and tail_section amounts as doubles, along with a
 * category, post_title and post_id. No code here links the row values to the totals; each value
 * stays exactly as it was set.
 */
package com.norvofen.zlh.bean.responsebean;

import java.util.List;

public class Contract {

    /**
     * The totals are Strings while the row amounts are doubles, so comparing a sum of rows with a
     * total needs parsing. Doubles can also round: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private String total_employed;
    private String total_commission;
    private String enterprise_name;
    private String total_advance_payment;
    private String total_tail_section;
    private String status;
    private int vip;
    /**
     * count is an int that is separate from RMB_list; nothing here makes it equal the list size.
     */
    private int count;

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<RMBListBean> RMB_list;

    public String getTotal_employed() {
        return total_employed;
    }

    public void setTotal_employed(String total_employed) {
        this.total_employed = total_employed;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_advance_payment() {
        return total_advance_payment;
    }

    public void setTotal_advance_payment(String total_advance_payment) {
        this.total_advance_payment = total_advance_payment;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getTotal_tail_section() {
        return total_tail_section;
    }

    public void setTotal_tail_section(String total_tail_section) {
        this.total_tail_section = total_tail_section;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public List<RMBListBean> getRMB_list() {
        return RMB_list;
    }

    public void setRMB_list(List<RMBListBean> RMB_list) {
        this.RMB_list = RMB_list;
    }

    /**
     * Plain row holder. post_id is declared after the accessors but works like any other field and
     * starts at 0.
     */
    public static class RMBListBean {
        private double employed;
        private double tail_section;
        private String category;
        private String post_title;
        private double commission;
        /**
         * advance_payment and the other double fields start at 0.0 until they are set.
         */
        private double advance_payment;

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public double getEmployed() {
            return employed;
        }

        public void setEmployed(double employed) {
            this.employed = employed;
        }

        public double getTail_section() {
            return tail_section;
        }

        public void setTail_section(double tail_section) {
            this.tail_section = tail_section;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public double getAdvance_payment() {
            return advance_payment;
        }

        public void setAdvance_payment(double advance_payment) {
            this.advance_payment = advance_payment;
        }

        private int post_id;
    }
}
