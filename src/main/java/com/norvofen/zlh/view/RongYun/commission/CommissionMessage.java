/*
 * Carries an entrust request tagged "CM:requestEntrust" holding a sender uid, a talk id and a
 * title, encoded as UTF-8 JSON by encode and parsed back by the byte[] constructor. Besides
 * filling the fields, that constructor posts a system notification when SystemUtils.isInBackground
 * reports true, so decoding a payload has a visible side effect. The notification's click sends a
 * broadcast to NotificationClickReceiver carrying the raw JSON, and talk_id serves as both its
 * request code and its id. writeToParcel and the private Parcel constructor copy the three fields
 * through CREATOR.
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

@MessageTag(value = "CM:requestEntrust", flag = 3)
public class CommissionMessage extends MessageContent {

    public static final Parcelable.Creator<CommissionMessage> CREATOR = new Parcelable.Creator<CommissionMessage>() {
        @Override
        public CommissionMessage createFromParcel(Parcel source) {
            return new CommissionMessage(source);
        }

        @Override
        public CommissionMessage[] newArray(int size) {
            return new CommissionMessage[size];
        }
    };

    private String sender_uid;
    private int talk_id;
    private String title;

    @Override
    public byte[] encode() {
        // "sender_uid", "talk_id" and "title" are put into the outgoing JSON, matching the keys
        // the decoding constructor reads.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sender_uid", sender_uid); // 变量名随意，其他端发信息的时候也要按照和这里一样的变量名就可以了
            jsonObj.put("talk_id", talk_id);
            jsonObj.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8"); // 将json转换成byte
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data; // 此数据就是发送到对方的json格式的数据
    }

    public CommissionMessage() {
    }

    /**
     * Fields are set before the notification block because it reads talk_id through getTalk_id; a
     * payload without "talk_id" leaves it 0, and that 0 then becomes both the request code and the
     * notification id.
     */
    public CommissionMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8"); // 将传来的byte转换成string
            Log.e("TAG", "接收到的表情消息: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr); // 将json转换成可操作数据
            if (jsonObject.has("sender_uid")) { // 判断json中是否含有此名字的变量
                setSender_uid(jsonObject.optString("sender_uid")); // 将json中的变量提取出来，然后再逐一赋值给类中所对应得变量，也就是存入到此类中的成员变量
            }

            if (jsonObject.has("talk_id")) { // 判断json中是否含有此名字的变量
                setTalk_id(jsonObject.optInt("talk_id"));
            }
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }

            // Only runs while SystemUtils.isInBackground returns true for the AL.instance()
            // context; otherwise the message is decoded without any notification.
            if (SystemUtils.isInBackground(AL.instance())) {
                NotificationManager mNotificationManager = (NotificationManager) AL.instance().getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(AL.instance());
                //点击自动消失
                builder.setAutoCancel(true)
                        .setTicker("您有一条委托消息")
                        .setContentText("您有一条委托消息")
                        .setContentTitle(AL.instance().getString(R.string.app_name))
                        .setSmallIcon(R.drawable.logo);
                Intent mIntent = new Intent(AL.instance(), NotificationClickReceiver.class);
                mIntent.setAction("notification_clicked");
                // The raw JSON text, not the parsed fields, travels in the "content" extra
                // together with actionType "new_message".
                mIntent.putExtra("content", jsonStr);
                mIntent.putExtra("actionType", "new_message");
                // talk_id is the request code and FLAG_UPDATE_CURRENT is set, so a second message
                // with talk_id 12 reuses the same PendingIntent and replaces its extras with the
                // newer JSON instead of adding another.
                PendingIntent mPendingIntent = PendingIntent.getBroadcast(AL.instance(),this.getTalk_id(),mIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(mPendingIntent);
                Notification notification = builder.build();
                // Using talk_id as the notification id means a newer message in the same talk
                // replaces the earlier notification, while messages with different talk ids each
                // get their own.
                mNotificationManager.notify(this.getTalk_id(),notification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order must match writeToParcel: string, int, string.
     */
    private CommissionMessage(Parcel in) {
        // 将类中的成员变量从in中读取出来
        setSender_uid(ParcelUtils.readFromParcel(in));
        setTalk_id(ParcelUtils.readIntFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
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
        ParcelUtils.writeToParcel(dest, title);
    }

    /**
     * Gives an empty message; encode serialises the fields as set at send time, with talk_id 0 if
     * it was never set.
     */
    public static CommissionMessage obtain() {
        CommissionMessage model = new CommissionMessage();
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
