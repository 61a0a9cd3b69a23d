/*
 * Holds a recommend count and a list of amount strings, and does not extend BaseRxBean; the list
 * is stored and returned as the same object and is null until set.
 */
package com.norvofen.zlh.bean.RxBean;

import java.util.List;

public class rangemoney {
    private int recommend_count;
    private List<String> amount_array;

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public List<String> getAmount_array() {
        return amount_array;
    }

    public void setAmount_array(List<String> amount_array) {
        this.amount_array = amount_array;
    }
}
