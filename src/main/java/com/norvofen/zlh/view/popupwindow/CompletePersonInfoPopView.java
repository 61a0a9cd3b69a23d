/*
 * Full-screen prompt that dims the activity while it is visible and hands the update action to the
 * subclass through onUpdateClick; cancel only closes it. The popup is built once in the
 * constructor, so show and dismiss can repeat. Every way of closing (buttons, outside touch or
 * back key) runs the dismiss listener, which resets the window alpha to 1.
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
 * Centered prompt asking the user to complete the personal information first.
 */
public abstract class CompletePersonInfoPopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    Window window;
    WindowManager.LayoutParams params;

    public CompletePersonInfoPopView(Activity activity, View anchor) {
        this.anchor = anchor;
        window = activity.getWindow();
        // show changes this attribute object to alpha 0.5 and the dismiss listener changes it back
        // to 1. Each change is followed by setAttributes so that it takes effect.
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_complete_person_info, null);
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onUpdateClick();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void dismiss() {
        // Does nothing when the popup is not showing, so both buttons can call it without checking
        // first.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onUpdateClick();
}
