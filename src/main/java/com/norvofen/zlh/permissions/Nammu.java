/*
 * Keeps a static application context for permission handling, set once by init.
 */
package com.norvofen.zlh.permissions;

import android.content.Context;

/**
 * Runtime-permission helper; holds the application context for the permission checks.
 */
public class Nammu {
    private static Context context;

    public static void init(Context context) {
        // Only the application context is stored, so the static field holds on to no activity.
        Nammu.context = context.getApplicationContext();
    }
}
