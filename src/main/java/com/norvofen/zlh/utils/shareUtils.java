/*
 * Lazily builds one process-wide instance that registers the app with the WeChat open SDK and
 * exposes the resulting IWXAPI. Both public share methods end in the private share method. It
 * checks that WeChat is installed, wraps the URL, title and description in a web page message with
 * a thumbnail bitmap, and sends it to the given scene. The timeline path first tries to load a 120
 * by 120 thumbnail from the image URL. It falls back to the drawn app icon when the URL is empty
 * or the load fails.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvofen.zlh.inter.BitmapListener;
import com.norvofen.zlh.net.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat: shares web pages to a chat or the moments timeline, and holds the IWXAPI used for
 * WeChat Pay.
 */
public class shareUtils {
    private static final int THUMB_SIZE = 120;
    /**
     * Created on the first call of instance and never cleared, so later calls ignore their context
     * argument.
     */
    private static shareUtils instance;
    private final Context context;
    private final IWXAPI iwxapi;

    private shareUtils(Context context) {
        // The application context is kept instead of the caller's, so the singleton does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        iwxapi = WXAPIFactory.createWXAPI(this.context, Constant.WXAPPID, true);
        iwxapi.registerApp(Constant.WXAPPID);
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two instances and
     * register the app twice.
     */
    public static synchronized shareUtils instance(Context context) {
        if (instance == null) {
            instance = new shareUtils(context);
        }
        return instance;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /** Shares the page to a WeChat chat, with the app icon as thumbnail. */
    public void shareToWXSceneSession(String url, String title, String description) {
        share(url, title, description, appIcon(), SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares the page to the timeline; the thumbnail is loaded from imageUrl, else the app icon. */
    public void shareToWXSceneTimeline(final String url, final String title, final String description, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            share(url, title, description, appIcon(), SendMessageToWX.Req.WXSceneTimeline);
            return;
        }
        FileUtils.getBitmapWithProcessor(imageUrl, context, THUMB_SIZE, THUMB_SIZE, null, new BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                share(url, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onFail() {
                share(url, title, description, appIcon(), SendMessageToWX.Req.WXSceneTimeline);
            }
        });
    }

    /**
     * When WeChat is missing, only a short toast is shown and nothing is sent, so callers get no
     * failure signal.
     */
    private void share(String url, String title, String description, Bitmap thumb, int scene) {
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // WeChat takes a thumbnail of at most 32 KB.
        msg.thumbData = BitmapUtils.bitmap2ByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing with the current millis gives each share its own transaction tag, unless two
        // shares happen in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
    }

    private Bitmap appIcon() {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // Drawing the icon onto a fresh ARGB_8888 bitmap turns any drawable type into a square 120
        // by 120 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
