/*
 * Reuses AvaterViewBinder's binding unchanged and only supplies the item_avater_big layout.
 */
package com.norvofen.zlh.view.binder.publish;

import com.norvofen.zlh.R;

/**
 * Large avatar, used for the counselors offered with an order.
 */
public class AvaterBigViewBinder extends AvaterViewBinder {

    public AvaterBigViewBinder() {
        super(R.layout.item_avater_big);
    }
}
