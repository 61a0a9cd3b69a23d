/*
 * Uploads a local file to Qiniu cloud storage with a token and key supplied by the caller, and
 * only logs the outcome; callers get no result back.
 */
package com.norvofen.zlh.utils.qiniuyun;

import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public class QiniuUtil {
    static final String TAG = "QiniuUtil";

    /**
     * The upload host is the system property "zlh.qiniu" (host:port) when it is set, else the SDK's own.
     */
    public static UploadManager uploadManager() {
        String host = System.getProperty("zlh.qiniu");
        if (host == null) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }


    public static void uploadImageToQiniu(String filePath,String token,String key) {

        // A new UploadManager is built on each call, so the zlh.qiniu property is read again every
        // time.
        final UploadManager uploadManager = uploadManager();

        // The final null is the upload options argument, so the SDK defaults apply; put returns
        // before the upload finishes, and complete runs later.
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.e(TAG, "complete:key= " + key);
                        Log.e(TAG, "complete:info= " + info.error);
                        // 上传失败时 res 为 null
                        Log.e(TAG, "complete:res= " + res);
                    }
                }

                , null);
    }

}
