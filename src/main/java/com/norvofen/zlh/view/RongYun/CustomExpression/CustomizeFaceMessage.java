/*
 * Defines a RongCloud custom message tagged "CM:face" that holds a text content and an integer
 * photo_url. encode serialises both fields to UTF-8 JSON, and the byte-array constructor parses
 * them back. CREATOR, writeToParcel and the private Parcel constructor carry the same two fields
 * through a Parcel, content first. Instances are made with the int constructor, the empty
 * constructor, or obtain.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "CM:face", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeFaceMessage extends MessageContent {
    public static final Creator<CustomizeFaceMessage> CREATOR = new Creator<CustomizeFaceMessage>() {

        @Override
        public CustomizeFaceMessage createFromParcel(Parcel source) {
            return new CustomizeFaceMessage(source);
        }

        @Override
        public CustomizeFaceMessage[] newArray(int size) {
            return new CustomizeFaceMessage[size];
        }
    };

    private String content;

    private int photo_url;

    /**
     * Stores position directly as photo_url; content stays null.
     */
    public CustomizeFaceMessage(int position) {
        photo_url = position;
    }

    @Override
    public byte[] encode() {    //该方法是将消息内容的所有字段拼装成json字符串，并且转成byte数组
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a message with no content encodes as
            // {"photo_url":n} only.
            jsonObj.put("content", content);
            jsonObj.put("photo_url",photo_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataString = jsonObj.toString();
        try {
            return dataString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public CustomizeFaceMessage(){
        
    }

    public CustomizeFaceMessage(byte[] data) {   //该方法是将收到的byte数组消息内容还原成json，并且提取json数据放到实体类
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Log.e("TAG","接收到的表情消息: "+jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // A missing content key leaves content null; a missing or non-numeric photo_url leaves
            // 0. For {"content":"hi","photo_url":4} the fields become "hi" and 4.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")){
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("photo_url")){
                setPhoto_url(jsonObj.optInt("photo_url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CustomizeFaceMessage(Parcel in) {        //给消息赋值
        // Must mirror writeToParcel: the string is read first, then the int.
        setContent(ParcelUtils.readFromParcel(in));
        setPhoto_url(ParcelUtils.readIntFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, photo_url);
    }

    /**
     * Only photo_url is taken from the arguments; time is not stored and content stays null.
     */
    public static CustomizeFaceMessage obtain(long time, int photo_url) {
        CustomizeFaceMessage customizeFaceMessage = new CustomizeFaceMessage();
        customizeFaceMessage.photo_url = photo_url;
        return customizeFaceMessage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(int photo_url) {
        this.photo_url = photo_url;
    }
}
