/*
 * Shows a small interview-confirmation bubble under an anchor view and reports the chosen answer
 * to the subclass through onTopButtonClick. Each popUpMyOverflow call inflates a fresh layout and
 * PopupWindow, so nothing is kept between calls. Both buttons close that window before they
 * report.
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
 * Bubble asking whether the candidate accepts the interview: agree answers 1, refuse answers 0.
 */
public abstract class ComfirmInterViewPopView {

    private Context mContext;
    private View anchor;

    public ComfirmInterViewPopView(Context context, View anchor) {
        this.mContext = context;
        this.anchor = anchor;
    }

    /**
     * scr needs at least two entries, x then y in screen pixels. The bubble's top-left corner goes
     * there, shifted down by the anchor's height. For example, scr {40, 300} with a 60 px tall
     * anchor puts it at (40, 360).
     */
    public void popUpMyOverflow(int[] scr) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_comfirm_interview, null);
        final PopupWindow popWind = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background, even one made from an empty bitmap, lets the window be closed by outside
        // touches, which the next line enables.
        popWind.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popWind.setOutsideTouchable(true);
        popWind.setAnimationStyle(android.R.style.Animation_Dialog);
        popWind.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, scr[0], scr[1] + anchor.getHeight());
        popView.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
                onTopButtonClick(1);
            }
        });
        popView.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
                onTopButtonClick(0);
            }
        });
    }

    public abstract void onTopButtonClick(int entable);
}
