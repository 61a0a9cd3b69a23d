/*
 * Defines a RongCloud custom message tagged "CM:community" that carries two integers, pushData and
 * type. When sending, the SDK calls encode, which writes both values as a UTF-8 JSON object. On
 * receipt, the byte-array constructor rebuilds the message from those bytes. Within the app it
 * travels as a Parcel through CREATOR, writeToParcel and the private Parcel constructor, which
 * must read fields in the same order they were written.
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

// 自定义的消息类型
@MessageTag(value = "CM:community", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeCommentMessage extends MessageContent {
    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the private
     * constructor, so the read order is defined in one place.
     */
    public static final Creator<CustomizeCommentMessage> CREATOR = new Creator<CustomizeCommentMessage>() {

        @Override
        public CustomizeCommentMessage createFromParcel(Parcel source) {
            return new CustomizeCommentMessage(source);
        }

        @Override
        public CustomizeCommentMessage[] newArray(int size) {
            return new CustomizeCommentMessage[size];
        }
    };

    private int pushData;

    private int type;           //消息类型

    @Override
    public byte[] encode() {    //该方法是将消息内容的所有字段拼装成json字符串，并且转成byte数组
        JSONObject jsonObj = new JSONObject();
        try {
            // Both values are ints, so both keys are always present; pushData 3 with type 1
            // encodes as {"pushData":3,"type":1}.
            jsonObj.put("pushData", pushData);
            jsonObj.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataString = jsonObj.toString();
        try {
            return dataString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 charset is reported unsupported.
        return null;
    }

    public CustomizeCommentMessage() {

    }

    public CustomizeCommentMessage(byte[] data) {   //该方法是将收到的byte数组消息内容还原成json，并且提取json数据放到实体类
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Log.e("TAG","接收到的消息: "+jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // A missing key leaves its field at the default 0; optInt also coerces numeric
            // strings, so {"type":"2"} sets type to 2, while a non-numeric value yields 0.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("pushData")){
                setPushData(jsonObj.optInt("pushData"));
            }
            if (jsonObj.has("type")){
                setType(jsonObj.optInt("type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CustomizeCommentMessage(Parcel in) {        //给消息赋值
        // Reads in the same order writeToParcel writes: pushData first, then type.
        setPushData(ParcelUtils.readIntFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, pushData);
        ParcelUtils.writeToParcel(dest, type);
    }

    public int getPushData() {
        return pushData;
    }

    public void setPushData(int pushData) {
        this.pushData = pushData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
