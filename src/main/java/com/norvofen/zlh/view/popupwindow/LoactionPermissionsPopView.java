/*
 * Full-screen, dimming notice whose update button reports a settings uri string built from the
 * activity's package name. Every closing is reported through onMyDismiss. Everything is built once
 * in the constructor; show dims the activity, and the dismiss listener restores full brightness
 * and then notifies the subclass.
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
 * Centered notice that location permission is off. The update button hands over the app's
 * settings uri ("package:<name>") so the caller can ask again or open the settings page.
 */
public abstract class LoactionPermissionsPopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    Window window;
    WindowManager.LayoutParams params;

    /**
     * activity is final because the update click reads its package name at the moment it is
     * pressed.
     */
    public LoactionPermissionsPopView(final Activity activity, View anchor) {
        this.anchor = anchor;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_location_permissions, null);
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because dismiss comes first, onMyDismiss has already run by the time
                // onUpdateClick receives the uri. For package name a.b the string is
                // "package:a.b".
                dismiss();
                onUpdateClick("package:" + activity.getPackageName());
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
                // Runs after the alpha restore for every closing: update, cancel, outside touch or
                // back key.
                onMyDismiss();
            }
        });
    }

    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void dismiss() {
        // Does nothing when the popup is hidden, so repeated dismiss calls report onMyDismiss at
        // most once per showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onUpdateClick(String url);

    public abstract void onMyDismiss();
}
