/*
 * Carries a mobile-exchange request tagged "CM:exchangeMobile" that holds only a sender uid and a
 * talk id. encode writes the two as UTF-8 JSON, and the byte[] constructor reads them back and
 * then, if SystemUtils.isInBackground reports true, raises a notification whose click broadcasts
 * the raw JSON to NotificationClickReceiver. writeToParcel and the private Parcel constructor,
 * reached via CREATOR, carry the same two fields. It follows the same notification scheme as the
 * entrust request, keyed on talk_id.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.app.Notification;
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

@MessageTag(value = "CM:exchangeMobile", flag = 3)
public class ExchangeMoibleMessage extends MessageContent {

    public static final Parcelable.Creator<ExchangeMoibleMessage> CREATOR = new Parcelable.Creator<ExchangeMoibleMessage>() {
        @Override
        public ExchangeMoibleMessage createFromParcel(Parcel source) {
            return new ExchangeMoibleMessage(source);
        }

        @Override
        public ExchangeMoibleMessage[] newArray(int size) {
            return new ExchangeMoibleMessage[size];
        }
    };

    private String sender_uid;
    private int talk_id;

    @Override
    public byte[] encode() {
        // sender_uid and talk_id are serialized, matching the keys the decoding constructor reads.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sender_uid", sender_uid); // 变量名随意，其他端发信息的时候也要按照和这里一样的变量名就可以了
            jsonObj.put("talk_id", talk_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed UTF-8 conversion is only printed, leaving data null as the returned payload.
        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8"); // 将json转换成byte
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data; // 此数据就是发送到对方的json格式的数据
    }

    public ExchangeMoibleMessage() {
    }

    /**
     * The log line prints the whole decoded payload at error level each time a message of this
     * type is decoded.
     */
    public ExchangeMoibleMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8"); // 将传来的byte转换成string
            Log.e("TAG", "CM:exchangeMobile: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr); // 将json转换成可操作数据
            if (jsonObject.has("sender_uid")) { // 判断json中是否含有此名字的变量
                setSender_uid(jsonObject.optString("sender_uid")); // 将json中的变量提取出来，然后再逐一赋值给类中所对应得变量，也就是存入到此类中的成员变量
            }

            // talk_id must be set before the notification block below, which reads it through
            // getTalk_id; without the key it stays 0.
            if (jsonObject.has("talk_id")) { // 判断json中是否含有此名字的变量
                setTalk_id(jsonObject.optInt("talk_id"));
            }
            // In the foreground this whole block is skipped and the message is only decoded; in
            // the background each decode posts or refreshes a notification.
            if (SystemUtils.isInBackground(AL.instance())) {
                NotificationManager mNotificationManager = (NotificationManager) AL.instance().getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(AL.instance());
                //点击自动消失
                builder.setAutoCancel(true)
                        .setTicker("您有一条交换电话消息")
                        .setContentText("您有一条交换电话消息")
                        .setContentTitle(AL.instance().getString(R.string.app_name))
                        .setSmallIcon(R.drawable.logo);
                Intent mIntent = new Intent(AL.instance(), NotificationClickReceiver.class);
                mIntent.setAction("notification_clicked");
                mIntent.putExtra("content", jsonStr);
                mIntent.putExtra("actionType", "new_message");
                // With talk_id 5 as the request code and FLAG_UPDATE_CURRENT, a later exchange in
                // talk 5 updates the existing PendingIntent's "content" extra to the newer JSON
                // rather than creating a second one.
                PendingIntent mPendingIntent = PendingIntent.getBroadcast(AL.instance(),this.getTalk_id(),mIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(mPendingIntent);
                Notification notification = builder.build();
                // The notification id is also talk_id, so exchanges in one talk share a single
                // notification, and an entrust request in the same talk, which uses the same id
                // and the same intent, replaces it too; payloads missing talk_id all share id 0.
                mNotificationManager.notify(this.getTalk_id(),notification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two reads, string then int, mirroring writeToParcel.
     */
    private ExchangeMoibleMessage(Parcel in) {
        // 将类中的成员变量从in中读取出来
        setSender_uid(ParcelUtils.readFromParcel(in));
        setTalk_id(ParcelUtils.readIntFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel用到了ParcelUtils这个类，具体用法ParcelUtils.**调用一下即可
        // 将全部类中的成员变量全部写到dest中， 即写入到段落中
        ParcelUtils.writeToParcel(dest, sender_uid);
        ParcelUtils.writeToParcel(dest, talk_id);
    }

    /**
     * Returns an empty message to be filled with setSender_uid and setTalk_id before sending.
     */
    public static ExchangeMoibleMessage obtain() {
        ExchangeMoibleMessage model = new ExchangeMoibleMessage();
        return model;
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
