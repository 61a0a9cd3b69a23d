/*
 * Carries one text field as a custom Rong message type and moves it through two channels. encode
 * and the byte[] constructor turn it into and out of a JSON object {"content": ...} in UTF-8 for
 * sending and storage. writeToParcel, the Parcel constructor and CREATOR pass it between Android
 * components.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灰色提示消息：会话中居中显示的一行灰色提示文字。
 */
@MessageTag(value = "CM:grey", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GreyMessage extends MessageContent {

    public static final Parcelable.Creator<GreyMessage> CREATOR = new Parcelable.Creator<GreyMessage>() {
        @Override
        public GreyMessage createFromParcel(Parcel source) {
            return new GreyMessage(source);
        }

        @Override
        public GreyMessage[] newArray(int size) {
            return new GreyMessage[size];
        }
    };

    private String content; // 提示文字

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Putting a null value removes the key, so a null content encodes as {} and decodes
            // back to null because of the has check in the byte[] constructor.
            jsonObj.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public GreyMessage() {
    }

    /**
     * Used when a message arrives or is loaded; a JSON error is only printed, which leaves content
     * null rather than failing.
     */
    public GreyMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Log.e("TAG", "CM:grey: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private GreyMessage(Parcel in) {
        // Reads exactly the one string writeToParcel writes, so the two must change together.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
