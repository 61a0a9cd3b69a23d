/*
 * Carries an order number, a category, a bill id and an income flag on top of BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class WithdrawDetailRx extends BaseRxBean {
    private String order_no;
    private int category;
    private int bill_id;
    /**
     * Accessed through isIncome and setIncome, so JavaBeans introspection sees a property named
     * income.
     */
    private boolean isIncome;

    public boolean isIncome() {
        return isIncome;
    }

    public void setIncome(boolean income) {
        isIncome = income;
    }

    public int getBill_id() {
        return bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
