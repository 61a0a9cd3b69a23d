/*
 * Stores incoming push messages in the local database and queues their ids, so that a "MSGPOP"
 * broadcast asks a popup to show one message at a time. Both dispatcher overloads feed the shared
 * static queue. pushToWindow is the one place that broadcasts and then polls the queue, and it
 * does nothing while needProcess is true. Ids held back during that time stay queued until
 * consumeMessage or checkNoConsumeMessage replays the head after needProcess has gone back to
 * false.
 */
package com.norvofen.zlh.utils.PushQueue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.manager.DbDataManager;

import java.util.Date;

import org.json.JSONObject;

public class PushHelper {
    private static final String TAG = "PushHelper";
    /**
     * Static queue of message ids waiting for a popup, built with a limit of 10; every public
     * method here reads or changes it.
     */
    private static LimitPushQueue<String> queue = new LimitPushQueue<>(10);
    /**
     * While true, pushToWindow sends nothing and leaves the id in the queue; LaunchActivity sets
     * it to true during launch.
     */
    private static boolean needProcess = false;

    public static void dispatcher(Bundle bundle, Context context) {
        //消息写入库
        String msgId = savePush(bundle);
        // A null id from savePush (unreadable extras, no id, or a type outside the accepted list)
        // stops here, so the message is saved but never popped up.
        if (!TextUtils.isEmpty(msgId)) {
            //消息进行队列处理,如果正在显示  向队列尾追加 否则向通知弹窗发送广播并显示弹窗
            if (queue.size() == 0) {
                queue.offer(msgId);
                try {
                    pushToWindow(context, msgId);
                } catch (Exception e) {
                }
            } else {
                queue.offer(msgId);
            }
        }
    }

//接受到融云消息

    public static void dispatcher(String msgid, Context context) {
        // An id already in the queue is ignored, so the same message id arriving twice here gives
        // a single popup.
        if (!TextUtils.isEmpty(msgid) && !queue.getArrayList().contains(msgid)) {
            //消息进行队列处理,如果正在显示  向队列尾追加 否则向通知弹窗发送广播并显示弹窗
            if (queue.size() == 0) {
                queue.offer(msgid);
                Log.e("TAG", "CustomizeMessage: 发送弹窗");
                pushToWindow(context, queue.getFirst());
            } else {
                queue.offer(msgid);
            }
        }

    }


    /**
     * 消耗消息；
     *
     * @param context
     * @param msgid
     */
    public static void consumeMessage(Context context, String msgid) {
        //消费消息，如果队列中有消息就向通知弹窗发送广播并显示弹窗
        if (queue.size() != 0) {
            // Replays the current head of the queue; if needProcess is still true, nothing is sent
            // and the head stays queued.
            pushToWindow(context, queue.getFirst());
        }
    }

    /**
     * 通知未消耗完  再次消息
     *
     * @param context
     */
    public static void checkNoConsumeMessage(Context context) {
        if (queue.size() != 0) {
            pushToWindow(context, queue.getFirst());
        }
    }


    /**
     * 保存信息到数据库   返回消息id
     *
     * @param bundle
     * @return
     */
    private static String savePush(Bundle bundle) {
        String result = null;
        Log.d(TAG, "EXTRA_EXTRA=" + bundle.getString("cn.jpush.android.EXTRA"));
        try {
            if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                //获取附加字段
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                //判断消息id是否为空
                String msgid = bundle.getString("cn.jpush.android.MSG_ID");
                if (!TextUtils.isEmpty(msgid)) {
                    // A missing "type" key gives 0, which is not in the accepted list below, so
                    // such a message is stored but null is returned.
                    int type = json.optInt("type", 0);
                    Notification notification = new Notification();
                    notification.setMsgId(msgid);
                    notification.setMsgTime(new Date().getTime());
                    notification.setMsgType(type);
                    notification.setUid(UserInfo.instance().getOnlyCode());
                    notification.setMsgContent(bundle.getString("cn.jpush.android.ALERT"));
                    notification.setMsgExtra(bundle.getString("cn.jpush.android.EXTRA"));
                    // Every message with readable extras and a non-empty id is saved, whatever its
                    // type; only the return value depends on the type.
                    DbDataManager.getIntance().saveNotification(notification);
                     notification = DbDataManager.getIntance().getNotification(msgid);
                    Log.d(TAG, "notification="+notification.toString());

                    //通知数据库有消息拿出msgId
                    if (type == 1 || type == 2 || type == 3 || type ==6 || type == 8 || type == 9 || type == 5 ||  type==10 || type == 4) {
                        result = bundle.getString("cn.jpush.android.MSG_ID");
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including malformed extra JSON, ends here and the method returns
            // null.
            Log.e(TAG, "Jpush Get message extra JSON error!");
        }
        return result;
    }

    /**
     * 向通知弹窗发送广播并显示弹窗
     *
     * @param context
     * @param msgid
     */
    private static void pushToWindow(Context context, String msgid) {
        if (!needProcess) {
            try {
                Intent intent = new Intent("MSGPOP");
                intent.putExtra("msgId", msgid);
                context.sendBroadcast(intent);
                // The poll only runs after sendBroadcast returns, so an id leaves the queue only
                // after its broadcast has gone out; if sending throws, the id stays queued.
                queue.poll();
            } catch (Exception e) {

            }
        }
    }

    public static boolean isNeedProcess() {
        return needProcess;
    }

    public static void setNeedProcess(boolean needProcess) {
        PushHelper.needProcess = needProcess;
    }

    public static String getFirst() {
        if (queue.size() != 0) {
            return queue.getFirst();
        } else {
            // An empty string, not null, signals an empty queue.
            return "";
        }

    }

}
