package com.norvofen.zlh.bean.RxBean;

/**
 * Carries a success flag that is fixed at construction and has no setter.
 */
public class PayResult {
    private boolean success;

    public PayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
