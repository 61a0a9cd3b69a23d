/*
 * Stateless helpers for pixel sizes, colour alpha and long-lived toasts.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Toast;

public class UIUtils {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The colour with its alpha set to alpha (0..1). */
    public static int ChangeAlpha(int color, float alpha) {
        // Only alpha is replaced and the RGB stays: 0.5 on 0xFF336699 gives 0x80336699, and values
        // outside 0..1 are clamped.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Keeps the toast on screen for duration ms, longer than Toast.LENGTH_LONG allows. */
    public static void showMyToast(final Toast toast, int duration) {
        toast.show();
        // The timer shows the toast again every 2000 ms, before a shown toast would time out, and
        // cancels it once duration ms have passed.
        new CountDownTimer(duration, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        }.start();
    }
}
