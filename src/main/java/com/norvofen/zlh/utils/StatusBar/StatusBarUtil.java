/*
 * Builds a decision about one bit, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and writes it into the decor
 * view's flags only on Android 6 and later. Every other flag is left as it was.
 */
package com.norvofen.zlh.utils.StatusBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour: StatusBarUtil.from(activity).setLightStatusBar(true).process() gives dark
 * icons for a light background. A builder starts from the window's current setting, so a plain
 * process() re-applies it.
 */
public class StatusBarUtil {
    private final Activity activity;
    private boolean lightStatusBar;

    private StatusBarUtil(Activity activity) {
        this.activity = activity;
        // Below Android 6 the flag does not exist, so the starting value there is false.
        lightStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public static StatusBarUtil from(Activity activity) {
        return new StatusBarUtil(activity);
    }

    public StatusBarUtil setLightStatusBar(boolean light) {
        lightStatusBar = light;
        return this;
    }

    public void process() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Earlier versions cannot switch the icon colour, so process does nothing.
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light bit changes: flags 0x400 become 0x2400 when light is set and stay 0x400
        // when it is not.
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
