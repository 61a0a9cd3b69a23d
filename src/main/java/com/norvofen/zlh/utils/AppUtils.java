/*
 * Reads the app's label and version name from the package manager.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** versionName of the installed app, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            // versionName is null when the package declares none, hence the empty-string fallback.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
