package com.norvofen.zlh.view.guide.listener;

/**
 * 类说明：For Guide Callback
 */
public interface OnPageChangedListener {

    /**
     * Gets the page number each time the guide page changes.
     */
    void onPageChanged(int page);

}
