/*
 * Defines a RongCloud custom message tagged "CM:sendResumeFile" that carries one content string.
 * encode sends it as UTF-8 JSON, and the byte-array constructor parses it back. When the app is in
 * the background, that constructor also posts a system notification. Tapping the notification
 * broadcasts to NotificationClickReceiver with the content attached. Parcel transfer writes and
 * reads the single string.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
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

@MessageTag(value = "CM:sendResumeFile", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ResumeMessage extends MessageContent {
    public static final Creator<ResumeMessage> CREATOR = new Creator<ResumeMessage>() {

        @Override
        public ResumeMessage createFromParcel(Parcel source) {
            return new ResumeMessage(source);
        }

        @Override
        public ResumeMessage[] newArray(int size) {
            return new ResumeMessage[size];
        }
    };

    private String content;

    @Override
    public byte[] encode() {    //该方法是将消息内容的所有字段拼装成json字符串，并且转成byte数组
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content is dropped by org.json, so the payload is then {}.
            jsonObj.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataString;
        try {
            dataString = jsonObj.toString();
            return dataString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ResumeMessage(){

    }

    public ResumeMessage(byte[] data) {   //该方法是将收到的byte数组消息内容还原成json，并且提取json数据放到实体类
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            // Any failure from here on, including malformed JSON, is swallowed by the catch below;
            // content then stays null and no notification is posted.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            Log.e("TAG","ResumeMessage: "+getContent());
            // The notification is built only when SystemUtils reports the app in the background;
            // in the foreground the message is just decoded.
            if (SystemUtils.isInBackground(AL.instance())){
                NotificationManager mNotificationManager = (NotificationManager) AL.instance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(AL.instance());
                builder.setAutoCancel(true)
                        .setTicker("您有一条简历文件消息")
                        .setContentText("您有一条简历文件消息")
                        .setContentTitle(AL.instance().getString(R.string.app_name))
                        .setSmallIcon(R.drawable.logo);
                Intent mIntent = new Intent(AL.instance(), NotificationClickReceiver.class);
                mIntent.setAction("notification_clicked");
                mIntent.putExtra("content", getContent());
                mIntent.putExtra("actionType", "new_message");
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras with the newest content.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AL.instance(), 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                // Id 0 is shared by every resume notification, so a newer one replaces the earlier
                // instead of stacking.
                mNotificationManager.notify(0, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ResumeMessage(Parcel in) {        //给消息赋值
        setContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    /**
     * Returns an empty message; content must be set before encode, otherwise the payload is {}.
     */
    public static ResumeMessage obtain() {
        return new ResumeMessage();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
