/*
 * Slides a share sheet up from the bottom of the screen over a dimmed activity and forwards the
 * two share choices to the subclass. Only cancel, an outside touch or the back key closes it. The
 * share buttons leave the sheet open, so the subclass decides when to call dismiss. The sheet is
 * built once, and the dismiss listener restores brightness however it closes.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norvofen.zlh.R;

/**
 * Bottom share sheet: the top button shares to a WeChat chat, the bottom one to Moments.
 */
public abstract class SharePopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    Window window;
    WindowManager.LayoutParams params;

    public SharePopView(Activity activity, View anchor) {
        this.anchor = anchor;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here, so the sheet and the dimming stay until the subclass
                // or the user closes it.
                onTopButtonClick();
            }
        });
        view.findViewById(R.id.moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomButtonClick();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width but only as tall as its content, so the sheet rests at the bottom instead of
        // covering the screen.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        // Uses the platform's input-method animation, which moves the sheet in from the bottom
        // edge.
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onTopButtonClick();

    public abstract void onBottomButtonClick();
}
