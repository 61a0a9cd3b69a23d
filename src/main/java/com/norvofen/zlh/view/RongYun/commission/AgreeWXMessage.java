/*
 * Carries a reply tagged "CM:consentWX" holding a sender uid, a wechat_num string, an agree type
 * and a title. encode writes these as UTF-8 JSON, the byte[] constructor parses a received payload
 * with the same keys, and writeToParcel with the private Parcel constructor copies them through
 * CREATOR when the object crosses a Parcel. It mirrors the consent message beside it, except that
 * the second field is a string, so it is written and read with the String forms of put, optString
 * and the ParcelUtils readers.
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

@MessageTag(value = "CM:consentWX", flag = 3)
public class AgreeWXMessage extends MessageContent {

    /**
     * createFromParcel passes the Parcel straight to the private constructor, so that constructor
     * must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<AgreeWXMessage> CREATOR = new Parcelable.Creator<AgreeWXMessage>() {
        @Override
        public AgreeWXMessage createFromParcel(Parcel source) {
            return new AgreeWXMessage(source);
        }

        @Override
        public AgreeWXMessage[] newArray(int size) {
            return new AgreeWXMessage[size];
        }
    };

    private String sender_uid;
    private String wechat_num;
    private int agree_type;
    private String title;

    @Override
    public byte[] encode() {
        // The key names must match what the other clients read. Here "sender_uid", "wechat_num",
        // "agree_type" and "title" are written.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sender_uid", sender_uid); // 变量名随意，其他端发信息的时候也要按照和这里一样的变量名就可以了
            jsonObj.put("wechat_num", wechat_num);
            jsonObj.put("agree_type", agree_type);
            jsonObj.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // data stays null when the UTF-8 conversion throws, and that null is what encode hands
        // back.
        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8"); // 将json转换成byte
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data; // 此数据就是发送到对方的json格式的数据
    }

    public AgreeWXMessage() {
    }

    /**
     * Each setter runs only when its key exists, so a payload such as {"sender_uid":"a1"} gives
     * agree_type 0 and leaves wechat_num and title null; invalid JSON is printed and sets nothing.
     */
    public AgreeWXMessage(byte[] data) {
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
            if (jsonObject.has("wechat_num")) {
                setWechat_num(jsonObject.optString("wechat_num"));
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
     * Four reads in the order sender_uid, wechat_num, agree_type, title, matching writeToParcel;
     * wechat_num uses the String reader while agree_type uses the int reader, so changing a
     * field's type means changing both methods.
     */
    private AgreeWXMessage(Parcel in) {
        // 将类中的成员变量从in中读取出来
        setSender_uid(ParcelUtils.readFromParcel(in));
        setWechat_num(ParcelUtils.readFromParcel(in));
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
        ParcelUtils.writeToParcel(dest, wechat_num);
        ParcelUtils.writeToParcel(dest, agree_type);
        ParcelUtils.writeToParcel(dest, title);
    }

    /**
     * Returns a blank message; the setters must be called before sending, because encode
     * serialises whatever the fields hold at that moment.
     */
    public static AgreeWXMessage obtain() {
        AgreeWXMessage model = new AgreeWXMessage();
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

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }
}
