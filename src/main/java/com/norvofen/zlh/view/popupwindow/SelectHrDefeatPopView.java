/*
 * Shows a centred full-screen dialog tied to one message id and hands the confirm action and every
 * close to a subclass. The constructor stores msgId before init() builds the views. The msgId is
 * kept as update's tag, and both callbacks read it from there. show() halves the activity window
 * alpha and the dismiss listener restores it.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvofen.zlh.R;

public abstract class SelectHrDefeatPopView {
    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    private View update,cancel;
    private TextView orderNumber;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;
    boolean isDarkTheme = false;

        /**
         * msgId must be set before init(), because init() copies it into update's tag.
         */
        public SelectHrDefeatPopView(Activity activity, View anchor,String msgId) {
        this.mContext = activity;
        mInflater = LayoutInflater.from(activity);
        this.anchor = anchor;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        params = activity.getWindow().getAttributes();
        this.msgId = msgId;
        init();

    }
    private String msgId;
    public void init() {
        // Reads the dark_theme preference from default shared preferences, using false when it is
        // absent.
        isDarkTheme = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dark_theme", false);

        View contentView = mInflater.inflate(R.layout.pop_select_hr_defeat, null);
        //设置背景颜色变暗
        params.dimAmount = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        update =  contentView.findViewById(R.id.update);
        cancel =  contentView.findViewById(R.id.cancel);
        orderNumber = (TextView) contentView.findViewById(R.id.order_number);

        // The tag holds msgId, a String. The callbacks below receive this value in their post_id
        // parameter.
        update.setTag(msgId);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so onUpdateClick comes before the
                // onMyDismiss from the dismiss listener.
                onUpdateClick((String) v.getTag());
                dismiss();
            }
        });
        // Cancel only closes the dialog, so onMyDismiss is reported without any onUpdateClick.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
                // This runs on every close, including cancel, the back key and confirm, and always
                // passes the same msgId.
                onMyDismiss((String) update.getTag());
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
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * The amount is placed as is into a font tag. For amount "50" the text becomes 完成该订单可获得
     * followed by a coloured 50 and then 元佣金.
     */
    public void setOrderDetail(String amount){
        String content = "完成该订单可获得<font color=\"#ef5228\">" + amount + "</font>元佣金";
        orderNumber.setText(Html.fromHtml(content));
    }
    public void dismiss(){
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }


    public abstract void onMyDismiss(String post_id);
    public abstract void onUpdateClick(String post_id);
}
