/*
 * Carries a chat message that holds a sender uid and a talk id. encode turns it into UTF-8 JSON,
 * and the byte[] constructor parses it back. writeToParcel and the Parcel constructor move the
 * same two fields in one fixed order. Parsing from bytes also has a side effect: while the app is
 * in the background it posts a system notification whose id and broadcast request code are the
 * talk id, so later messages of one talk replace the earlier notification. obtain gives an empty
 * instance whose values come from the setters.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.norvofen.zlh.R;
import com.norvofen.zlh.receiver.NotificationClickReceiver;
import com.norvofen.zlh.view.AL;

import io.rong.common.ParcelUtils;
import io.rong.common.SystemUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义交换微信消息
 */
@MessageTag(value = "CM:exchangeWX", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ExchangeWXMessage extends MessageContent {

    // 发送交换微信的uid
    private String sender_uid;
    /**
     * Stays 0 when received JSON lacks it. It also serves as notification id and PendingIntent
     * request code, so every message without a talk id shares one notification slot.
     */
    private int talk_id;

    @Override
    public byte[] encode() {

        // The JSON carries just two keys, e.g. {"sender_uid":"abc","talk_id":7} for talk 7, which
        // the byte[] constructor reads back by name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sender_uid", sender_uid);
            jsonObject.put("talk_id", talk_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // bytes stays null, and encode returns null, only if the UTF-8 charset lookup throws.
        byte[] bytes = null;
        try {
            bytes = jsonObject.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public ExchangeWXMessage() {

    }

    /**
     * Fields are set before the notification is built because its id and request code come from
     * getTalk_id.
     */
    public ExchangeWXMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

            Log.e("TAG", "接收到的表情消息: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Keys are copied only when present, so a missing key leaves the field at null or 0.
            // optInt also turns a numeric string such as "7" into 7.
            if (jsonObject.has("sender_uid")){
                setSender_uid(jsonObject.optString("sender_uid"));
            }

            if (jsonObject.has("talk_id")){
                setTalk_id(jsonObject.optInt("talk_id"));
            }

            // The notification is posted only while the app is in the background. If parsing threw
            // above, this block is skipped.
            if (SystemUtils.isInBackground(AL.instance())) {
                NotificationManager notificationManager = (NotificationManager) AL.instance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder notification = new NotificationCompat.Builder(AL.instance());
                notification.setAutoCancel(true)
                        .setTicker("您有一条交换微信消息")
                        .setContentText("您有一条交换微信消息")
                        .setContentTitle(AL.instance().getString(R.string.app_name))
                        .setSmallIcon(R.drawable.logo);

                // The click goes to NotificationClickReceiver as a broadcast carrying the raw
                // JSON, so sender_uid and talk_id can be read again from the content extra.
                Intent mIntent = new Intent(AL.instance(), NotificationClickReceiver.class);
                mIntent.setAction("notification_clicked");

                mIntent.putExtra("content", jsonStr);
                mIntent.putExtra("actionType", "new_message");
                // With request code talk_id and FLAG_UPDATE_CURRENT, a second message in talk 7
                // reuses the same PendingIntent and replaces its extras with the newer JSON
                // instead of creating another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AL.instance(), getTalk_id(),
                        mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                notification.setContentIntent(pendingIntent);
                // Using talk_id as the notification id makes a new message of the same talk
                // replace the visible notification rather than stack.
                notificationManager.notify(getTalk_id(), notification.build());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the order writeToParcel writes, sender_uid first, then talk_id. Reordering either
     * side would misread the values.
     */
    private ExchangeWXMessage(Parcel in) {

        setSender_uid(ParcelUtils.readFromParcel(in));
        setTalk_id(ParcelUtils.readIntFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sender_uid);
        ParcelUtils.writeToParcel(dest, talk_id);
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray sizes arrays
     * for typed collections.
     */
    public static final Parcelable.Creator<ExchangeWXMessage> CREATOR = new Parcelable.Creator<ExchangeWXMessage>() {
        @Override
        public ExchangeWXMessage createFromParcel(Parcel source) {
            return new ExchangeWXMessage(source);
        }

        @Override
        public ExchangeWXMessage[] newArray(int size) {
            return new ExchangeWXMessage[size];
        }
    };

    public static ExchangeWXMessage obtain() {

        ExchangeWXMessage customizeFaceMessage = new ExchangeWXMessage();
        return customizeFaceMessage;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public int getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(int talk_id) {
        this.talk_id = talk_id;
    }
}
