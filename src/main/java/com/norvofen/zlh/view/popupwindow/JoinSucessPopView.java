/*
 * Full-screen success dialog that dims the activity while shown and reports two events to the
 * subclass: the update button, with the stored string, and every closing, through onMyDismiss. It
 * is built once in the constructor. show dims the activity, dismiss closes the popup, and the
 * dismiss listener restores brightness before it notifies.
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
 * Centered "joined successfully" dialog. The string given to the constructor comes back through
 * onUpdateClick, and every close reports onMyDismiss.
 */
public abstract class JoinSucessPopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    private String s;
    Window window;
    WindowManager.LayoutParams params;

    public JoinSucessPopView(Activity activity, View anchor, String s) {
        this.anchor = anchor;
        this.s = s;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_join_sucess, null);
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cancel path, the callback runs first, while the popup is still open
                // and the activity dimmed. The dismiss that follows also triggers onMyDismiss, so
                // an update tap yields onUpdateClick followed by onMyDismiss.
                onUpdateClick(JoinSucessPopView.this.s);
                dismiss();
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
                // Called for every closing, including after the update button, an outside touch or
                // the back key, so it cannot assume cancel was pressed.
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
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onUpdateClick(String s);

    public abstract void onMyDismiss();
}
