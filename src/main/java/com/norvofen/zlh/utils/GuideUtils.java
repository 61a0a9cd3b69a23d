/*
 * Shows a one-time hint layer per tag: each page method passes its fixed text to show, which
 * returns early when the tag is already in the private "guide" preferences, records it, and adds a
 * full-screen dimmed TextView to the activity's decor view. guideView holds the single guide on
 * screen and is shared by show and clean, so a new guide first removes the old one, and a tap
 * removes it.
 */
package com.norvofen.zlh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * First-visit guides: a dimmed layer with a short hint over the screen, shown once per tag and
 * closed by a tap.
 */
public class GuideUtils {
    private static GuideUtils instance;
    private View guideView;

    public static synchronized GuideUtils getInstance() {
        if (instance == null) {
            instance = new GuideUtils();
        }
        return instance;
    }

    public void personHomePage(Activity activity, String tag) {
        show(activity, tag, "首页为你推荐合适的职位和伯乐\n点击卡片即可查看详情");
    }

    public void communityPage(Activity activity, String tag) {
        show(activity, tag, "在职场圈看看大家在聊什么\n也可以发布你的动态");
    }

    public void messagePage(Activity activity, String tag) {
        show(activity, tag, "系统通知、好友申请和聊天消息\n都在消息中心");
    }

    public void personUsercenterPage(Activity activity, String tag) {
        show(activity, tag, "在个人中心完善简历\n查看钱包、收藏和设置");
    }

    public void personHatPage(Activity activity, String tag) {
        show(activity, tag, "在这里拓展人脉\n查看热门推荐、添加好友");
    }

    public void worksPage(Activity activity, String tag) {
        show(activity, tag, "在工作台查看并处理你的订单");
    }

    public void talentpoolPage(Activity activity, String tag) {
        show(activity, tag, "人才库里是为你推荐的人才简历\n左右滑动查看");
    }

    /** Removes the guide on screen, e.g. when its activity is destroyed. */
    public void clean() {
        if (guideView != null && guideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        guideView = null;
    }

    private void show(Activity activity, String tag, String hint) {
        // Nothing is added to a missing or finishing activity, and the tag stays unrecorded so the
        // guide can appear on a later visit.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("guide", Context.MODE_PRIVATE);
        if (preferences.getBoolean(tag, false)) {
            return;
        }
        // The tag is recorded as soon as the guide is shown, so leaving without tapping still
        // counts as seen; apply writes in the background.
        preferences.edit().putBoolean(tag, true).apply();
        clean();
        TextView view = new TextView(activity);
        view.setText(hint + "\n\n点击任意处关闭");
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // ARGB with alpha 0xB3, about 70% opaque black, so the screen stays faintly visible.
        view.setBackgroundColor(0xB3000000);
        // The layer fills the window and takes every click itself, so taps never reach the views
        // underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView = view;
    }
}
