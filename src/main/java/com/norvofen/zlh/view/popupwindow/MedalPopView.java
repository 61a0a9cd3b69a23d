/*
 * Displays one medal in a full-screen card over a dimmed activity; unlike the other prompts it has
 * no callbacks and can be used directly. The constructor inflates the layout once and keeps its
 * image and text views. The setters can therefore fill or change the card before or after show.
 * Closing in any way runs the dismiss listener, which brings the activity back to full brightness.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

/**
 * Centered card with one medal: image, title, time it was won and its description.
 * A tap anywhere closes it.
 */
public class MedalPopView {
    private PopupWindow mPopupWindow;
    private View anchor;
    private SimpleDraweeView medalImg;
    private TextView content, time, position;
    Window window;
    /**
     * Attribute object of the activity window; show dims it and the dismiss listener restores it.
     */
    WindowManager.LayoutParams params;

    public MedalPopView(Activity activity, View anchor) {
        this.anchor = anchor;
        window = activity.getWindow();
        params = window.getAttributes();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_medal, null);
        medalImg = (SimpleDraweeView) view.findViewById(R.id.medal_img);
        content = (TextView) view.findViewById(R.id.content);
        time = (TextView) view.findViewById(R.id.time);
        position = (TextView) view.findViewById(R.id.position);
        // The listener sits on the inflated root, which fills the screen because the popup is
        // MATCH_PARENT in both directions.
        view.setOnClickListener(new View.OnClickListener() {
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

    public void setUrl(String url) {
        // Hands the string to the drawee view, which loads and shows the image itself.
        medalImg.setImageURI(url);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setTime(String text) {
        time.setText(text);
    }

    public void setPotion(String text) {
        // Writes to the view with the id position.
        position.setText(text);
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
}
