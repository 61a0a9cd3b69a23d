/*
 * Opens a small report menu near the top-right corner of the screen and passes the choice to a
 * subclass. Nothing is built in the constructor. Each popUpMyOverflow() call inflates, positions
 * and shows its own popup.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norvofen.zlh.R;

/**
 * 右上角点点点  举报
 */

public abstract class ReportPopView {

    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;

    /**
     * This only stores the activity, its window and that window's attributes. No view is created
     * until popUpMyOverflow().
     */
    public ReportPopView(Activity mContext, View anchor) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        params = mContext.getWindow().getAttributes();

    }

    /**
     * The popup is kept only in local variables, so only its own click listeners can close it once
     * it is shown.
     */
    public void popUpMyOverflow() {
        final View popView = mInflater.inflate(R.layout.popup_window_report, null);
        // The final true makes the popup focusable, so the back key closes it.
        final PopupWindow popWind = new PopupWindow(popView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A drawable with no bitmap draws nothing, yet as a non-null background it lets an outside
        // touch dismiss the popup.
        popWind.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popWind.setOutsideTouchable(true);//点击popview之外area，popview会消失
        popWind.setAnimationStyle(android.R.style.Animation_Dialog);
        // The offsets are the x20 and y100 dimensions in pixels, measured from the top-right
        // corner of anchor's window.
        popWind.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, mContext.getResources().getDimensionPixelSize(R.dimen.x20), mContext.getResources().getDimensionPixelSize(R.dimen.y100));
        View report = popView.findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback, so the callback can open another window.
                // The code 0 identifies the report item.
                popWind.dismiss();
                onTopButtonClick(0);
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
            }
        });
    }

    public abstract void onTopButtonClick(int topCode);
}
