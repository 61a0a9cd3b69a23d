// Stand-in for the UnionPay TSM service SDK (com.unionpay): a safety keyboard with no payment service behind it.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {
    OnShowListener onShowListener;
    OnHideListener onHideListener;
    OnEditorChangedListener onEditorChangedListener;
    int currentEditor;

    /** Drops the state of the hidden keyboard; no input is kept. */
    void onDiscard() {
        currentEditor = 0;
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangedListener {
        void onEditorChanged(int editor);
    }
}
