/*
 * Opens a top-right overflow menu with report and unfriend items and passes the chosen item's code
 * to a subclass. Each popUpMyOverflow() call inflates and shows a new popup and also stores its
 * unfriend label in a field. setButtonContent() changes that label, so it depends on
 * popUpMyOverflow() having run first.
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
import android.widget.TextView;

import com.norvofen.zlh.R;

/**
 * 点点点   举报  取消合作 弹出框
 */

public abstract class UnfriendedPopView {

    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;
    private TextView unfriended;

    /**
     * This only stores the activity, its window and that window's attributes. No views exist until
     * popUpMyOverflow().
     */
    public UnfriendedPopView(Activity mContext, View anchor) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        params = mContext.getWindow().getAttributes();

    }

    public void popUpMyOverflow() {
        final View popView = mInflater.inflate(R.layout.popup_window_unfriend, null);
        // The final true makes the popup focusable, so the back key closes it. The popup is kept
        // only in local variables.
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
        // The field is replaced on each call, so setButtonContent acts on the label of the most
        // recently opened popup.
        unfriended = (TextView) popView.findViewById(R.id.unfriended);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
                onTopButtonClick(0);
            }
        });
        unfriended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback. Code 1 means the unfriend item and code 0
                // means report.
                popWind.dismiss();
                onTopButtonClick(1);
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
            }
        });
    }

    /**
     * unfriended is null until popUpMyOverflow() has run, so calling this first throws a
     * NullPointerException.
     */
    public void setButtonContent(String s) {
        unfriended.setText(s);
    }

    public abstract void onTopButtonClick(int topCode);
}
