/*
 * Builds a new popup on each call to popUpMyOverflow and places it at the given screen point,
 * shifted down by the anchor's height. A tap on its only row closes it and then calls the abstract
 * callback with index 0. Nothing is kept between calls.
 */
package com.norvofen.zlh.view.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norvofen.zlh.R;

/**
 * Small "cancel order" bubble shown under the tapped control.
 */
public abstract class CancelOrderPopView {

    private Context mContext;
    private View anchor;

    public CancelOrderPopView(Context context, View anchor) {
        this.mContext = context;
        this.anchor = anchor;
    }

    /**
     * scr is the tapped view's screen position; the bubble opens just below it.
     */
    public void popUpMyOverflow(int[] scr) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_cancel_order, null);
        final PopupWindow popWind = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A drawable with a null bitmap gives the popup a background, so outside taps and back can
        // dismiss it.
        popWind.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popWind.setOutsideTouchable(true);
        popWind.setAnimationStyle(android.R.style.Animation_Dialog);
        // LEFT|TOP makes the offsets absolute from the top-left: scr of (100, 400) with an anchor
        // 50 high opens the bubble at x 100, y 450.
        popWind.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, scr[0], scr[1] + anchor.getHeight());
        // The listener can be set after showing because popView is the same view the popup
        // displays.
        popView.findViewById(R.id.cancel_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the bubble is already gone when the callback runs.
                popWind.dismiss();
                onTopButtonClick(0);
            }
        });
    }

    public abstract void onTopButtonClick(int index);
}
