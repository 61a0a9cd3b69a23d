/*
 * Wraps a single string, itself a JSON document, in a custom Rong message type, so the payload is
 * JSON nested inside a JSON string. encode and the byte[] constructor write and read it as
 * {"content": "..."} in UTF-8. writeToParcel, the Parcel constructor and CREATOR carry it between
 * Android components. This class never parses the inner JSON; PersonResumeProvider does that.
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
 * HR 向委托方推荐的人才简历。content 是 hrsendresume.ResumeListBean 的 JSON（uid 为人才，text、hr_text 为简介和推荐语）。
 */
@MessageTag(value = "CM:personResume", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class PersonResumeMessage extends MessageContent {

    public static final Parcelable.Creator<PersonResumeMessage> CREATOR = new Parcelable.Creator<PersonResumeMessage>() {
        @Override
        public PersonResumeMessage createFromParcel(Parcel source) {
            return new PersonResumeMessage(source);
        }

        @Override
        public PersonResumeMessage[] newArray(int size) {
            return new PersonResumeMessage[size];
        }
    };

    private String content;

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The inner JSON is stored as a string value and escaped on output, so content
            // {"uid":"7"} becomes {"content":"{\"uid\":\"7\"}"}.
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

    public PersonResumeMessage() {
    }

    /**
     * Decoding errors are printed and swallowed. A payload without the content key leaves content
     * null, which the provider treats as an unreadable resume.
     */
    public PersonResumeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Log.e("TAG", "CM:personResume: " + jsonStr);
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

    private PersonResumeMessage(Parcel in) {
        // Must read the same single string that writeToParcel writes.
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
