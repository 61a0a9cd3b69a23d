/*
 * Holds four integer figures for a service summary, read and written only through the paired
 * getters and setters below. Nothing is validated or derived: each setter stores its argument as
 * given, and a field that is never set reads as zero, the Java default for an int.
 */
package com.norvofen.zlh.view.binder.Sevice;

public class SeviceTitle {

    private int assets_amount;
    private int confirm_commission;
    private int assets_valuation;
    private int service_order_num;

    public int getAssets_amount() {
        return assets_amount;
    }

    public void setAssets_amount(int assets_amount) {
        this.assets_amount = assets_amount;
    }

    public int getConfirm_commission() {
        return confirm_commission;
    }

    public void setConfirm_commission(int confirm_commission) {
        this.confirm_commission = confirm_commission;
    }

    public int getAssets_valuation() {
        return assets_valuation;
    }

    public void setAssets_valuation(int assets_valuation) {
        this.assets_valuation = assets_valuation;
    }

    public int getService_order_num() {
        return service_order_num;
    }

    public void setService_order_num(int service_order_num) {
        this.service_order_num = service_order_num;
    }
}
