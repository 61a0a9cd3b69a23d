/*
 * Offers two actions in a full-screen bottom popup and hands each choice to a subclass through
 * abstract callbacks. The constructor builds everything through init(). show() then displays the
 * popup and halves the activity window's alpha, and the dismiss listener restores it. Each tap
 * ends in dismiss(), whether on an action, on cancel or on the empty background.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ScreenUtil;

public abstract class PublishPopView {


    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    private View mTvBottom, mTvTop,mTvCancel;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;

    /**
     * The popup is fully built here, so show() can be called right after construction.
     */
    public PublishPopView(Activity activity, View anchor) {
        this.mContext = activity;
        mInflater = LayoutInflater.from(activity);
        this.anchor = anchor;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        params = activity.getWindow().getAttributes();
        init();

    }

    public void init() {
        View contentView = mInflater.inflate(R.layout.pop_publish_bottom, null);
        //设置背景颜色变暗
        params.dimAmount = 1f;
        // A dimAmount of 1 asks for a fully dark dim behind the popup. This is separate from the
        // alpha that show() changes.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mTvBottom = contentView.findViewById(R.id.next2);
        mTvTop = contentView.findViewById(R.id.next1);
        mTvCancel = contentView.findViewById(R.id.cancel);

        // Each action runs its subclass callback before dismiss(), so the popup is still showing
        // while the callback runs.
        mTvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopButtonClick();
                dismiss();
            }
        });
        mTvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomButtonClick();
                dismiss();
            }
        });
        // The popup fills the screen, so a tap on the root outside the buttons closes it. Taps on
        // the buttons stop at their own listeners.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The screen width given here is replaced by MATCH_PARENT in the width and height calls
        // below.
        mPopupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // Turning clipping off lets the full-screen popup reach past the normal screen bounds.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
    }

    public void show() {
        // The popup slides in at the bottom of anchor's window, and the activity drops to half
        // opacity until dismissal.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * The guard makes calls before show() or after the popup has closed do nothing.
     */
    public void dismiss(){
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    /**
     * Called for the view with id next1. The view with id next2 leads to onBottomButtonClick.
     */
    public abstract void onTopButtonClick();
    public abstract void onBottomButtonClick();
}
