/*
 * Carries a consent reply tagged "CM:consentEntrust" as a small JSON object with a sender uid, a
 * post id, an agree type and a title. encode turns the four fields into UTF-8 JSON bytes for
 * sending, and the byte[] constructor reads the same keys back from a received payload.
 * writeToParcel and the private Parcel constructor, reached through CREATOR, move the same four
 * fields through an Android Parcel. The JSON keys and the parcel order are the contract between
 * these paths, so a new field must be added to all of them.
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

@MessageTag(value = "CM:consentEntrust", flag = 3)
public class AgreePositionMessage extends MessageContent {

    /**
     * Android calls createFromParcel to rebuild the message, and it hands the Parcel to the
     * private constructor; newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AgreePositionMessage> CREATOR = new Parcelable.Creator<AgreePositionMessage>() {
        @Override
        public AgreePositionMessage createFromParcel(Parcel source) {
        return new AgreePositionMessage(source);
        }

        @Override
        public AgreePositionMessage[] newArray(int size) {
            return new AgreePositionMessage[size];
        }
    };

    private String sender_uid;
    private int post_id;
    private int agree_type;
    private String title;

    @Override
    public byte[] encode() {
        // post_id and agree_type go in as JSON numbers, which the receiving optInt calls read back
        // unchanged; a String field that is null is left out of the object rather than written.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sender_uid", sender_uid); // 变量名随意，其他端发信息的时候也要按照和这里一样的变量名就可以了
            jsonObj.put("post_id", post_id);
            jsonObj.put("agree_type", agree_type);
            jsonObj.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If getBytes throws, the exception is only printed and the method returns null.
        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8"); // 将json转换成byte
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data; // 此数据就是发送到对方的json格式的数据
    }

    public AgreePositionMessage() {
    }

    /**
     * A key is applied only when present, so a payload lacking "post_id" leaves post_id at 0; text
     * that is not valid JSON fails in the JSONObject constructor, is printed, and leaves every
     * field at its default.
     */
    public AgreePositionMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8"); // 将传来的byte转换成string
            Log.e("TAG", "接收到的表情消息AgreePositionMessage: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr); // 将json转换成可操作数据
            if (jsonObject.has("sender_uid")) { // 判断json中是否含有此名字的变量
                setSender_uid(jsonObject.optString("sender_uid")); // 将json中的变量提取出来，然后再逐一赋值给类中所对应得变量，也就是存入到此类中的成员变量
            }
            if (jsonObject.has("post_id")) {
                setPost_id(jsonObject.optInt("post_id"));
            }
            if (jsonObject.has("agree_type")) {
                setAgree_type(jsonObject.optInt("agree_type"));
            }
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the exact order writeToParcel writes; swapping any two reads here but not there
     * would put values into the wrong fields.
     */
    private AgreePositionMessage(Parcel in) {
        // 将类中的成员变量从in中读取出来
        setSender_uid(ParcelUtils.readFromParcel(in));
        setPost_id(ParcelUtils.readIntFromParcel(in));
        setAgree_type(ParcelUtils.readIntFromParcel(in));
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
        ParcelUtils.writeToParcel(dest, post_id);
        ParcelUtils.writeToParcel(dest, agree_type);
        ParcelUtils.writeToParcel(dest, title);
    }

    public static AgreePositionMessage obtain() {
        AgreePositionMessage model = new AgreePositionMessage();
        return model;
    }

    public int getAgree_type() {
        return agree_type;
    }

    public void setAgree_type(int agree_type) {
        this.agree_type = agree_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
