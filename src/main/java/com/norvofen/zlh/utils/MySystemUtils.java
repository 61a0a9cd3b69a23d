/*
 * Small device queries: the uid of an installed package from the package manager, whether a
 * package has a running process from the activity manager, and the app's version name from
 * AppUtils. Each call stands alone and keeps no state.
 */
package com.norvofen.zlh.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class MySystemUtils {
    /** The uid of an installed package, or -1 when it is not installed. */
    public static int getPackageUid(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            // Any package the package manager cannot find, including one removed since, ends here
            // as -1.
            return -1;
        }
    }

    /** Whether a process of the package is running. */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both end in false rather than an exception.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only an exact match counts, so a process whose name adds a suffix after the
                // package name is not found.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getVerName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
