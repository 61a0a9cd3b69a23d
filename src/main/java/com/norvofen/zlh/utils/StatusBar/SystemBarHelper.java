/*
 * Sets window flags so the layout extends under the status bar. On Android 5 and later the bar
 * gets a black colour of chosen opacity, and on Android 4.4 it uses the system translucent bar.
 * Before 4.4 nothing changes.
 */
package com.norvofen.zlh.utils.StatusBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the content draw under the status bar.
 */
public class SystemBarHelper {
    /**
     * Makes the status bar see-through over the layout, tinted black at the given alpha (0..1).
     */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would override setStatusBarColor, so it is cleared first;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to be drawn at all.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // The existing flags are kept; these two make the content lay out under the bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // alpha is clamped to 0..1: 0.5 gives round(127.5) = 128, so the colour is 0x80000000,
            // and 1.5 gives opaque black.
            window.setStatusBarColor(Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), 0, 0, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 has no bar colour, so alpha is ignored there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
