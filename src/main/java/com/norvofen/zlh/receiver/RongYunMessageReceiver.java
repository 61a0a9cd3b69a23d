package com.norvofen.zlh.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SystemMessage;
import com.norvofen.zlh.bean.RxBean.SystemNotify;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PushQueue.PushHelper;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.RongYun.CustomizeMessage;

import java.util.Random;

/**
 * A lazily created singleton that is not synchronized; it stores incoming RongYun custom messages
 * and raises badges, events or notifications.
 */
public class RongYunMessageReceiver {
    private RongYunMessageReceiver() {
    }

    private static RongYunMessageReceiver receiver;

    public static RongYunMessageReceiver getInstance() {
        if (receiver == null) {
            receiver = new RongYunMessageReceiver();
        }
        return receiver;
    }

    public void receivData(CustomizeMessage customizeMessage) {
        Notification notification = new Notification();
        // The RongYun token is stored as the notification's uid.
        notification.setUid(UserInfo.instance().getRongYunToken());
        notification.setMsgId(String.valueOf(customizeMessage.getMsg_id()));
        notification.setMsgType(customizeMessage.getNotice_type());
        notification.setIsSystem("1");
        notification.setIsRead("0");
        notification.setMsgContent(customizeMessage.getTotalContent());
        // The notification is saved before the user check, so it is kept even when no logged-in
        // user exists and no counters change.
        DbDataManager.getIntance().saveNotification(notification);
        com.norvofen.zlh.bean.greendao.User user = DbDataManager.getIntance().getUser();
        if (user == null || TextUtils.isEmpty(user.getOnlyCode()))
            return;
        // An empty unread count is treated as "0" before incrementing it, for example "" becomes
        // "1".
        if (TextUtils.isEmpty(user.getUnreadMessage()))
            user.setUnreadMessage("0");
        user.setUnreadMessage(String.valueOf(MyHelpers.getInt(user.getUnreadMessage()) + 1));
        // The incremented count is persisted before the friend-apply count is raised, so that
        // second increment stays only in the in-memory user object.
        DbDataManager.getIntance().addUser(user);
        UserInfo.instance().setUnreadMessage(MyHelpers.getInt(user.getUnreadMessage()));
        Gson gson = new Gson();
        // The total content is parsed a second time as the parse-bean type, the same shape
        // NotificationClickReceiver later reads back from the database.
        com.norvofen.zlh.bean.parse.CustomizeMessage systemMessage = gson.fromJson(customizeMessage.getTotalContent(), com.norvofen.zlh.bean.parse.CustomizeMessage.class);
        if (systemMessage.getAction_type().equals("friend_apply")) {
            user.setFriendApplyNumber(String.valueOf(MyHelpers.getInt(user.getFriendApplyNumber()) + 1));
            UserInfo.instance().setFriendApplyNumber(UserInfo.instance().getFriendApplyNumber() + 1);
        }
        Log.d("TAG", "setUnreadMessage: " + user.getUnreadMessage());
        RxBus.getInstance().post(new SystemMessage(String.valueOf(customizeMessage.getMsg_id())));

        // rc_type 1 goes to the push queue, 2 posts a system notification, and 0 only posts an
        // in-app RxBus event; any other value does nothing further.
        if (customizeMessage.getRc_type() == 1)
            PushHelper.dispatcher(customizeMessage.getMsg_id(), AL.instance());
        else if (customizeMessage.getRc_type() == 2) {
            // The fixed seed 100 makes nextInt() return the same value on every call, so later
            // notifications reuse the same id and request code and replace the earlier one.
            Random rand = new Random(100);
            pushMessage(AL.instance(), systemMessage, customizeMessage.getMsg_id(), customizeMessage.getAction_type(), rand.nextInt());
        } else if (customizeMessage.getRc_type() == 0) {
            RxBus.getInstance().post(new SystemNotify(String.valueOf(customizeMessage.getMsg_id())));
        }
    }


    private void pushMessage(Context context, com.norvofen.zlh.bean.parse.CustomizeMessage message, String msgID, String actionType, int notificaitonId) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true)
                .setTicker(message.getTitle())
                .setContentText(message.getTitle())
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo);
        // No "content" extra is added, so the click receiver looks the message up in the database
        // by this id.
        Intent mIntent = new Intent(context, NotificationClickReceiver.class);
        mIntent.setAction("notification_clicked");
        mIntent.putExtra("detail", msgID);
        mIntent.putExtra("actionType", actionType);
        // FLAG_UPDATE_CURRENT overwrites the extras of any pending intent with the same request
        // code, so an older notification sharing that code opens the newest message.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, notificaitonId,
                mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(mPendingIntent);
        mNotificationManager.notify(notificaitonId, mBuilder.build());
    }
}
