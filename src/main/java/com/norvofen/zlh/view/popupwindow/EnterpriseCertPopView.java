/*
 * Full-screen, dimming prompt whose message is picked from a fixed table by the index passed in;
 * the update action is left to the subclass. The index is stored so the update button can report
 * which case was shown, while cancel just closes. The popup is built once in the constructor, and
 * the dismiss listener undoes the dimming whichever way it closes.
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
 * Centered prompt shown when publishing needs the enterprise to certify or complete its data.
 * The index given to the constructor picks the message and is handed back to onUpdateClick.
 */
public abstract class EnterpriseCertPopView {
    /**
     * Entries are chosen by position, so reordering them changes which message each caller's index
     * shows.
     */
    private static final String[] TIPS = {
            "请先完善企业信息",
            "您的企业还未认证，认证后职位即可发布",
            "您的企业资料还未完善，完善后职位即可发布",
            "您的企业认证未通过，请重新提交认证资料",
            "您的企业认证已失效，请重新提交认证资料"};
    private PopupWindow mPopupWindow;
    private View anchor;
    private int index;
    Window window;
    WindowManager.LayoutParams params;

    public EnterpriseCertPopView(Activity activity, View anchor, int index) {
        this.anchor = anchor;
        this.index = index;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_enterprise_cert, null);
        ((TextView) view.findViewById(R.id.content)).setText(TIPS[index >= 0 && index < TIPS.length ? index : 0]);
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback restores full brightness before the subclass acts
                // on the index.
                dismiss();
                onUpdateClick(EnterpriseCertPopView.this.index);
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
        // Dims the whole activity to half opacity; the dismiss listener sets it back to 1.
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onUpdateClick(int index);
}
