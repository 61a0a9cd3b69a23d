/*
 * The overloads funnel into two methods, one for plain starts and one for starts with a request
 * code; the others supply a new Intent or finish the caller afterwards.
 */
package com.norvofen.zlh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens, with or without an intent carrying extras, or for a result.
 */
public class LoadingTool {

    public static void launchActivity(Context context, Class<?> activity) {
        launchActivity(context, activity, new Intent());
    }

    public static void launchActivity(Context context, Class<?> activity, Intent intent) {
        // setClass changes the caller's intent, so extras already put on it travel with it.
        intent.setClass(context, activity);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Activity activity, Class<?> target, boolean finish) {
        launchActivity(activity, target, new Intent(), finish);
    }

    /**
     * As above; with finish, the calling activity closes.
     */
    public static void launchActivity(Activity activity, Class<?> target, Intent intent, boolean finish) {
        launchActivity(activity, target, intent);
        if (finish) {
            // finish runs after startActivity, so the new screen is already requested when the
            // caller closes.
            activity.finish();
        }
    }

    public static void launchResultActivity(Activity activity, Class<?> target, int requestCode) {
        launchResultActivity(activity, target, new Intent(), requestCode);
    }

    public static void launchResultActivity(Activity activity, Class<?> target, Intent intent, int requestCode) {
        intent.setClass(activity, target);
        activity.startActivityForResult(intent, requestCode);
    }
}
