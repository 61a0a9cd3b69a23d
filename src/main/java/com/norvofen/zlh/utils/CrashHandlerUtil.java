/*
 * Installs itself as the process-wide uncaught exception handler and records each crash to a log
 * file before the previous handler runs. init keeps the application context and the handler that
 * was installed before, and a second init is ignored. Each crash writes the version, device,
 * thread name and stack trace to a file named after the current second. Control then passes to the
 * earlier handler, so the usual crash behaviour still follows.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to files/crash/crash-&lt;time&gt;.log, then lets the system
 * handler end the app as usual.
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {
    private static final CrashHandlerUtil instance = new CrashHandlerUtil();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandlerUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A non-null context marks the handler as installed; without this guard a second call
        // would record itself as the previous handler and loop.
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        // If none was installed before, the thread simply ends after the log is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println("version: " + AppUtils.getVersionName(context));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e("CrashHandlerUtil", "saveCrashInfo", e);
        }
    }
}
