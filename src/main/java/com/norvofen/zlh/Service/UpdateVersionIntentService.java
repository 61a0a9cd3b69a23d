/*
 * Downloads an APK on the service's worker thread, writes it to app storage while reporting
 * progress, and then asks the system to open it for installation. startUpdateService queues an
 * intent carrying the url; onHandleIntent fetches the body with a blocking call, save streams it
 * to a fixed file, and install launches the viewer. IntentService handles one queued intent at a
 * time, so two requests never write the file at once, but each later one overwrites it.
 */
package com.norvofen.zlh.Service;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.norvofen.zlh.net.DownLoadService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ProviderUtil;
import com.norvofen.zlh.utils.rx.DownLoadRxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads the new APK given in the "url" extra, then opens the installer. Progress goes out on
 * DownLoadRxBus: DOWNLOAD_PROGRESS with the percent (Integer), then DOWNLOAD_SUCCESS with the
 * File, or DOWNLOAD_FAIL with the error text.
 */
public class UpdateVersionIntentService extends IntentService {
    public static final int DOWNLOAD_PROGRESS = 1;
    public static final int DOWNLOAD_SUCCESS = 2;
    public static final int DOWNLOAD_FAIL = 3;
    private static final String EXTRA_URL = "url";
    private static final String TAG = "UpdateVersionService";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public UpdateVersionIntentService() {
        super("UpdateVersionIntentService");
    }

    public static void startUpdateService(Context context, String url) {
        Intent intent = new Intent(context, UpdateVersionIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an empty or missing url ends the work without any event, so a listener
        // waiting on DownLoadRxBus hears nothing.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the cache
        // directory serves as the fallback.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir != null ? dir : getCacheDir(), "zlh.apk");
        try {
            ResponseBody body = ServiceFactory.getInstacne().createService(DownLoadService.class)
                    .downAPK(url).blockingSingle();
            save(body, apk);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "download failed", e);
            // The partial file is removed so no broken APK remains; String.valueOf turns a null
            // message into the text "null" rather than posting null.
            apk.delete();
            DownLoadRxBus.getDefault().post(DOWNLOAD_FAIL, String.valueOf(e.getMessage()));
            return;
        }
        // Success is posted before the installer is opened, so listeners are told even when
        // install then fails.
        DownLoadRxBus.getDefault().post(DOWNLOAD_SUCCESS, apk);
        install(apk);
    }

    /**
     * Percent uses long arithmetic so done * 100 cannot overflow; for 20000 bytes read in
     * 8192-byte chunks it posts 40, 81, then 100. A content length of 0 or less posts a single 0,
     * and lastPercent starting at -1 lets that first 0 through.
     */
    private void save(ResponseBody body, File apk) throws IOException {
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    DownLoadRxBus.getDefault().post(DOWNLOAD_PROGRESS, percent);
                }
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A service is not an activity, so starting one from here requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setDataAndType(FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), apk), APK_TYPE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // No installer, or the file lies outside the provider's paths.
            Log.e(TAG, "cannot open the installer", e);
        }
    }
}
