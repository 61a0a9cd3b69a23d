/*
 * Shows a full-screen update dialog over a dimmed activity and reports the update button to the
 * subclass; the release text is set through setContent. The mustDo flag, fixed at construction,
 * controls whether the user can close the dialog at all. The update button never closes the popup,
 * so a forced dialog stays until code calls dismiss.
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
import android.widget.TextView;

import com.norvofen.zlh.R;

/**
 * Centered new-version dialog. A forced update (mustDo) hides the cancel button and cannot be
 * closed by an outside tap or the back key.
 */
public abstract class VersionPopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    private TextView content;
    Window window;
    WindowManager.LayoutParams params;

    public VersionPopView(Activity activity, View anchor, boolean mustDo) {
        this.anchor = anchor;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_version, null);
        content = (TextView) view.findViewById(R.id.content);
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the dialog open, so it stays visible while the subclass starts the
                // update.
                onUpdateClick();
            }
        });
        View cancel = view.findViewById(R.id.cancel);
        // GONE removes the cancel button from the layout rather than only hiding it.
        cancel.setVisibility(mustDo ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The focusable argument is what blocks the back key: a popup that is not focusable
        // receives no key events.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, !mustDo);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(!mustDo);
        mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void show() {
        // Returns early when already visible, so repeated version checks cannot show the dialog
        // twice or apply the dimming again.
        if (mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onUpdateClick();
}
