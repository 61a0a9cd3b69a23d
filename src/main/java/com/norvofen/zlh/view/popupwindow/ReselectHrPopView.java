/*
 * Shows a centred, full-screen, focusable dialog for one post and message, reporting the user's
 * choice and every close to a subclass. The constructor stores post_id and msgId and then calls
 * init(), which reads both. The update and reject buttons call onUpdateClick with type 1 and type
 * 2 respectively. The dismiss listener restores the activity alpha and always calls onMydismiss.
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

public abstract class ReselectHrPopView {
    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    private View update,cancel,reject;
    private TextView time;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;
    boolean isDarkTheme = false;

        /**
         * post_id and msgId must be assigned before init() runs, because init() stores post_id in
         * a tag and its listeners capture msgId.
         */
        public ReselectHrPopView(Activity activity, View anchor,int post_id,String msgId) {
        this.mContext = activity;
        mInflater = LayoutInflater.from(activity);
        this.anchor = anchor;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        params = activity.getWindow().getAttributes();
        this.post_id = post_id;
        this.msgId = msgId;
        init();

    }
    private int post_id;
    private String msgId;
    public void init() {
        // Reads the dark_theme preference from default shared preferences, using false when it is
        // absent.
        isDarkTheme = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dark_theme", false);

        View contentView = mInflater.inflate(R.layout.pop_reselect_hr, null);
        //设置背景颜色变暗
        params.dimAmount = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        update =  contentView.findViewById(R.id.update);
        cancel =  contentView.findViewById(R.id.cancel);
        time = (TextView) contentView.findViewById(R.id.time);
        reject = contentView.findViewById(R.id.reject);

        // post_id is boxed into update's tag, and all three paths that report it read it back from
        // there.
        update.setTag(post_id);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback comes before dismiss(), so onUpdateClick(…, 1) is reported before
                // the onMydismiss from the dismiss listener.
                onUpdateClick((Integer) v.getTag(),msgId,1);
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here dismiss() comes first, so onMydismiss fires before onUpdateClick(…, 2).
                // This is the reverse of the update button's order.
                dismiss();
                // post_id 保存在 update 的 tag 中
                onUpdateClick((Integer) update.getTag(),msgId,2);
            }
        });
        // The final true makes the popup focusable, so the back key can close it.
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
                // This runs on every close, including cancel, the back key and a reject or update
                // tap, so a subclass gets onMydismiss once each time.
                onMydismiss((Integer) update.getTag(),msgId);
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
        // The dialog is centred in anchor's window, and the activity behind it drops to half
        // opacity until it closes.
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * content is parsed as HTML, so it may carry markup such as font tags. Call it any time after
     * construction.
     */
    public void setTime(String content){
        time.setText(Html.fromHtml(content));
    }
    public void dismiss(){
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }



    public abstract void onMydismiss(int post_id,String msgId);
    public abstract void onUpdateClick(int post_id, String msgId,int type);
}
