/*
 * Shows a centred full-screen panel with three text fields that callers fill through setters, plus
 * an update button handed to a subclass. The constructor builds the views through init(), so the
 * setters work right after construction. show() halves the activity window alpha and the dismiss
 * listener sets it back to 1.0.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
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

public abstract class TalentReviewPopView {

    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    private TextView synthesize_rank, synthesize, credit;
    private View update;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;


    /**
     * Everything is built here, so the setters and show() can be used right after construction, in
     * any order.
     */
    public TalentReviewPopView(Activity activity, View anchor) {
        this.mContext = activity;
        mInflater = LayoutInflater.from(activity);
        this.anchor = anchor;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        params = activity.getWindow().getAttributes();
        init();

    }

    public void init() {

        // The dim set here only darkens the activity behind the popup, separately from the alpha
        // set in show().
        View contentView = mInflater.inflate(R.layout.pop_tanlet_review, null);
        //设置背景颜色变暗
        params.dimAmount = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        synthesize_rank = (TextView) contentView.findViewById(R.id.synthesize_rank);
        update = contentView.findViewById(R.id.update);
        credit = (TextView) contentView.findViewById(R.id.credit);
        synthesize = (TextView) contentView.findViewById(R.id.synthesize);
        // Unlike the other buttons in these popups, this one does not dismiss. A subclass has to
        // call dismiss() itself if the panel should close.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateClick();
            }
        });
        // The final true makes the popup focusable. This panel has no close button, so the back
        // key is the main way to close it.
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
    }

    public void show() {
        // The panel is centred in anchor's window, and the activity drops to half opacity until it
        // closes.
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * The three setters only change text, so their values can change while the panel is showing.
     */
    public void setSynthesizeRank(String text) {
        synthesize_rank.setText(text);
    }

    public void setcredit(String text) {
        credit.setText(text);

    }

    public void setSynthesize(String text) {
        synthesize.setText(text);
    }

    /**
     * The guard makes calls before show() or after the popup has closed do nothing.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onUpdateClick();
}
