/*
 * Plain mutable value object holding three int asset figures: amount, valuation and rate.
 * CounselorAssetViewBinder shows valuation and amount with a 元 suffix, and feeds rate both to a
 * GuaSmall gauge and to a percent label.
 */
package com.norvofen.zlh.view.binder.publish;

public class CounselorAsset {

    private int assets_amount;
    private int assets_valuation;
    /**
     * Read as a whole-number percent by the binder, so 75 is drawn on the gauge and labelled
     * "75%".
     */
    private int assets_rate;

    public CounselorAsset(int assets_amount, int assets_valuation, int assets_rate) {
        this.assets_amount = assets_amount;
        this.assets_valuation = assets_valuation;
        this.assets_rate = assets_rate;
    }

    public int getAssets_amount() {
        return assets_amount;
    }

    public void setAssets_amount(int assets_amount) {
        this.assets_amount = assets_amount;
    }

    public int getAssets_valuation() {
        return assets_valuation;
    }

    public void setAssets_valuation(int assets_valuation) {
        this.assets_valuation = assets_valuation;
    }

    public int getAssets_rate() {
        return assets_rate;
    }

    public void setAssets_rate(int assets_rate) {
        this.assets_rate = assets_rate;
    }

}
