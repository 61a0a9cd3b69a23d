/*
 * Full-screen dialog shown after a direct publish; it dims the activity and reports the chosen
 * next step to the subclass as an index. There is no cancel control: both buttons close the popup
 * and then call onUpdateClick. The popup is built once; show dims the activity, and the dismiss
 * listener resets the alpha whichever way it closes.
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
 * Centered "position published" dialog: index 1 continues publishing, 2 opens position
 * management.
 */
public abstract class PublishDirectSuccessPopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    Window window;
    WindowManager.LayoutParams params;

    public PublishDirectSuccessPopView(Activity activity, View anchor) {
        this.anchor = anchor;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_publish_direct_success, null);
        view.findViewById(R.id.continue_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback means the activity is bright again when the subclass
                // acts on the choice.
                dismiss();
                onUpdateClick(1);
            }
        });
        view.findViewById(R.id.position_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onUpdateClick(2);
            }
        });
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches are not passed on as a close request here, unlike the other prompts in
        // this package, which enable it.
        mPopupWindow.setOutsideTouchable(false);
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
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Receives only 1 or 2, and the popup is already closed when it is called.
     */
    public abstract void onUpdateClick(int index);
}
