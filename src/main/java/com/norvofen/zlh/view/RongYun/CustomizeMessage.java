/*
 * Custom IM message content that keeps the raw received JSON as totalContent and copies a few
 * routing fields out of it. The byte constructor decodes UTF-8 and stores the whole string first.
 * It then reads each field only if its key is present, so absent keys keep the defaults of null or
 * 0. The Parcel constructor and writeToParcel must list the five fields in the same order, or
 * values land in the wrong fields.
 */
package com.norvofen.zlh.view.RongYun;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知消息。整段 JSON 保存在 totalContent 中（title、action_type、params 由 bean.parse.CustomizeMessage 解析），
 * msg_id、notice_type、rc_type、action_type 另取出来供 RongYunMessageReceiver 入库和分发。
 */
@MessageTag(value = "CM:system", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeMessage extends MessageContent {
    /**
     * Lets the framework rebuild the message from a Parcel through the private Parcel constructor.
     */
    public static final Creator<CustomizeMessage> CREATOR = new Creator<CustomizeMessage>() {

        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    private String totalContent;

    private String msg_id;

    private int notice_type;

    private int rc_type;        //0 应用内通知，1 推送队列，2 系统通知栏

    private String action_type;

    /**
     * The whole received JSON is sent again unchanged, so title and params survive the round trip.
     */
    @Override
    public byte[] encode() {
        try {
            // A null totalContent, as after the no-argument constructor, encodes as an empty JSON
            // object instead of failing.
            return (totalContent == null ? "{}" : totalContent).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only reached if UTF-8 were unsupported, and the Java platform requires every runtime to
        // support it.
        return null;
    }

    /**
     * Leaves every field null or 0, so encode then produces an empty JSON object.
     */
    public CustomizeMessage() {

    }

    public CustomizeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            setTotalContent(jsonStr);
            Log.e("TAG", "CustomizeMessage: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Example: an object with msg_id 7 and rc_type 1 sets those two fields and leaves
            // notice_type 0 and action_type null. Invalid JSON is only logged, all four fields
            // keep their defaults, and totalContent still holds the raw text.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Without the has check, an absent msg_id or action_type would become an empty string
            // instead of staying null.
            if (jsonObj.has("msg_id")) {
                setMsg_id(jsonObj.optString("msg_id"));
            }
            if (jsonObj.has("notice_type")) {
                setNotice_type(jsonObj.optInt("notice_type"));
            }
            if (jsonObj.has("rc_type")) {
                setRc_type(jsonObj.optInt("rc_type"));
            }
            if (jsonObj.has("action_type")) {
                setAction_type(jsonObj.optString("action_type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as writeToParcel: totalContent, msg_id, notice_type, rc_type, action_type.
     */
    private CustomizeMessage(Parcel in) {
        setTotalContent(ParcelUtils.readFromParcel(in));
        setMsg_id(ParcelUtils.readFromParcel(in));
        setNotice_type(ParcelUtils.readIntFromParcel(in));
        setRc_type(ParcelUtils.readIntFromParcel(in));
        setAction_type(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, totalContent);
        ParcelUtils.writeToParcel(dest, msg_id);
        // The two ints go through the int overload, matching readIntFromParcel on the reading
        // side.
        ParcelUtils.writeToParcel(dest, notice_type);
        ParcelUtils.writeToParcel(dest, rc_type);
        ParcelUtils.writeToParcel(dest, action_type);
    }

    public String getTotalContent() {
        return totalContent;
    }

    public void setTotalContent(String totalContent) {
        this.totalContent = totalContent;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public int getRc_type() {
        return rc_type;
    }

    public void setRc_type(int rc_type) {
        this.rc_type = rc_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }
}
