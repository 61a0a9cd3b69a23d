/*
 * Writes debug messages to logcat only while AL.DEBUG is true.
 */
package com.norvofen.zlh.utils;

import android.util.Log;

import com.norvofen.zlh.view.AL;

/**
 * Logs only in debug builds (AL.DEBUG).
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        if (AL.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
