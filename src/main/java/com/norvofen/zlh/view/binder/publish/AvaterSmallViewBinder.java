/*
 * Reuses AvaterViewBinder's binding unchanged and only supplies the item_avater_small layout.
 */
package com.norvofen.zlh.view.binder.publish;

import com.norvofen.zlh.R;

/**
 * Small avatar, used for the people who liked a dynamic.
 */
public class AvaterSmallViewBinder extends AvaterViewBinder {

    public AvaterSmallViewBinder() {
        super(R.layout.item_avater_small);
    }
}
