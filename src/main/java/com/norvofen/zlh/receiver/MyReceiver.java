/*
 * Handles push payloads. print parses the extra JSON of an incoming bundle and stores it as a
 * Notification keyed by message id. Depending on its type, it then broadcasts MSGPOP and RECUITER
 * and posts a system notification. processPush later looks a stored notification up by id and
 * plays a sound when sound is enabled. If the app process is alive it opens the matching screen
 * stack; otherwise it launches the app with the id wrapped in an ORDERNOTIFY bundle. printBundle
 * renders every bundle extra as text for logging. The static flag carries the last parsed type
 * between these methods.
 */
package com.norvofen.zlh.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.PostId;
import com.norvofen.zlh.bean.parse.PushType;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.MySystemUtils;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.utils.SoundUtils;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.AffimEmployActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmCounselorActivity;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Last push type parsed, shared by all receiver instances because it is static; it is -1 until
     * print or processPush assigns it.
     */
    private static int flag = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
    }

    /**
     * 处理推送过来的数据
     */
    private void processPush(Context context, String msgId) {
        Log.e(TAG, "processPush: " + msgId);
        Log.e(TAG, "flag: " + flag);
        // The sound plays before any check, so even an empty or unknown id rings.
        if (SharedPreferenceUtil.getSoundSwith()) {
            SoundUtils.getInstance(context).playRinging(SoundUtils.DingDing);
        }
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // An id with no stored record ends here without opening anything.
        Notification notification = DbDataManager.getIntance().getNotification(msgId);
        if (notification == null) {
            return;
        }
        Gson gson = new Gson();
        // The stored extra JSON is parsed again into PushType, and its type overwrites flag.
        PushType data = gson.fromJson(notification.getMsgExtra(), PushType.class);
        flag = data.getType();
        // A type of 0 is what print stores when the JSON has no type field, so such pushes never
        // open a screen.
        if (flag == -1 || flag == 0) {
            return;
        }
        // The liveness check decides between building a back stack in the running app and
        // cold-launching it.
        if (MySystemUtils.isAppAlive(context, "com.norvofen.zlh")) {
            // This intent sits below the target screen, so pressing back from the detail screen
            // returns to TablesActivity.
            Intent mainIntent = new Intent(context, TablesActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ServerOrder is broadcast for every type that reaches here, including types that
            // return below without opening a screen.
            Intent intent = new Intent("ServerOrder");
            intent.putExtra("msgId", msgId);
            context.sendBroadcast(intent);
            Intent intent2;
            // Type 1 opens OrderDetailActivity, type 2 opens AffirmCounselorActivity, and type 11
            // opens AffimEmployActivity with extra fields.
            if (flag == 1) {
                intent2 = new Intent(context, OrderDetailActivity.class);
            } else if (flag == 2) {
                intent2 = new Intent(context, AffirmCounselorActivity.class);
            } else if (flag == 11) {
                intent2 = new Intent(context, AffimEmployActivity.class);
                // The same stored JSON is parsed a second time, as PostId, to read post_id and
                // uid.
                PostId postId = gson.fromJson(notification.getMsgExtra(), PostId.class);
                intent2.putExtra("phase", 3);
                intent2.putExtra("is_compete", true);
                intent2.putExtra("post_id", postId.getPost_id());
                intent2.putExtra("uid", postId.getUid());
            } else {
                // For example, type 5 only sends MSGPOP, while types such as 4 or 7 do nothing
                // further.
                if (flag == 3 || flag == 5 || flag == 6 || flag == 8 || flag == 9 || flag == 10) {
                    Intent intentMsgPop = new Intent("MSGPOP");
                    intentMsgPop.putExtra("msgId", msgId);
                    context.sendBroadcast(intentMsgPop);
                }
                return;
            }
            intent2.putExtra("detail", msgId);
            // startActivities launches both at once, with the last intent on top, so the detail
            // screen shows over TablesActivity.
            Intent[] intents = new Intent[]{mainIntent, intent2};
            context.startActivities(intents);
        } else {
            //app进程不存在时启动app
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.norvofen.zlh");
            // RESET_TASK_IF_NEEDED brings the app's existing task to the front instead of stacking
            // a second one.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            // The id is wrapped in a bundle under ORDERNOTIFY rather than put directly as detail,
            // so the launched activity must unwrap it.
            bundle.putCharSequence("detail", msgId);
            launchIntent.putExtra("ORDERNOTIFY", bundle);
            context.startActivity(launchIntent);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Writes one line per key. Keys with known types are read with the matching getter,
        // because Bundle.getString returns null when the stored value is not a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped with continue, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each field of the extra JSON becomes its own line, prefixed with the bundle
                    // key.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {

                    // A malformed extra is logged, and the loop goes on with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the push message id after storing and dispatching it, or an empty string when the
     * extra or the id is missing or any step throws.
     */
    private static String print(Bundle bundle, Context context) {
        Log.e(TAG, "EXTRA_EXTRA=" + bundle.getString("cn.jpush.android.EXTRA"));
        try {
            if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                return "";
            }
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String msgId = bundle.getString("cn.jpush.android.MSG_ID");
            String notificationId = bundle.getString("cn.jpush.android.NOTIFICATION_ID");
            if (TextUtils.isEmpty(msgId)) {
                return "";
            }
            Notification notification = new Notification();
            notification.setMsgId(msgId);
            notification.setMsgTime(new Date().getTime());
            // optInt falls back to 0 when type is absent or not a number, and that value is both
            // stored and kept in flag.
            flag = json.optInt("type", 0);
            notification.setMsgType(flag);
            notification.setUid(UserInfo.instance().getOnlyCode());
            notification.setMsgContent(bundle.getString("cn.jpush.android.ALERT"));
            notification.setMsgExtra(bundle.getString("cn.jpush.android.EXTRA"));
            DbDataManager.getIntance().saveNotification(notification);
            // The record is read back after saving, so the alert below uses the stored copy.
            notification = DbDataManager.getIntance().getNotification(msgId);
            Log.e(TAG, "notification=" + notification.toString());
            // Type 1 sends MSGPOP and RECUITER and posts a system notification; types 2 and 3 send
            // only MSGPOP; other types are stored without any broadcast.
            if (flag == 1) {
                Intent intent = new Intent("MSGPOP");
                intent.putExtra("msgId", msgId);
                context.sendBroadcast(intent);
                Intent intentRecuiter = new Intent("RECUITER");
                context.sendBroadcast(intentRecuiter);
                processCustomMessage(context, notification, msgId, notificationId, flag);
            } else if (flag == 2 || flag == 3) {
                Intent intent = new Intent("MSGPOP");
                intent.putExtra("msgId", msgId);
                context.sendBroadcast(intent);
            }
            return bundle.getString("cn.jpush.android.MSG_ID");
        } catch (Exception e) {
            Log.e(TAG, "Get message extra JSON error!");
        }
        return "";

    }

    /**
     * Posts an alert with fixed id 2, so each new alert replaces the last one. flag is used as the
     * request code, so every alert of one type shares a pending intent whose detail extra is
     * updated to the newest id.
     */
    private static void processCustomMessage(Context context, Notification notification, String msgId, String notifyId, int flag) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true)
                .setTicker(notification.getMsgContent())
                .setContentText(notification.getMsgContent())
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo);
        Intent mIntent = new Intent(context, OrderDetailActivity.class);
        mIntent.putExtra("detail", msgId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, flag, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(2, mBuilder.build());
        // Removes the notification whose id came in the push bundle. A null or non-numeric id
        // throws NumberFormatException after the new alert has already been posted, and print's
        // catch logs it.
        notificationManager.cancel(Integer.valueOf(notifyId));
    }

}
