/*
 * Holds an enterprise card tagged "CM:enterpriseCard" with fourteen fields: a role type, month and
 * day as ints, a time string, the enterprise's name, address, trade and scale, an HR name and
 * position, an avatar, a sender uid, a title and a first talk text. The byte[] constructor fills
 * them key by key from a received UTF-8 JSON payload. writeToParcel and the protected Parcel
 * constructor, used by CREATOR at the end of the class, move them with plain Parcel string and int
 * calls instead of ParcelUtils. encode builds its payload without reading any of these fields.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "CM:enterpriseCard", flag = 3)
public class EnterpriseInfoMessage extends MessageContent {

    /**
     * Every field stays null or 0 until it is set by the byte[] constructor, the Parcel
     * constructor or a setter.
     */
    private String role_type;
    /**
     * month and day are read with optInt, so a present but non-numeric value such as "May" becomes
     * 0.
     */
    private int month;
    private int day;
    private String now_time;
    private String enterprise_name;
    private String address;
    private String trade;
    private String scale;
    private String hr_name;
    private String hr_position;
    private String avatar;
    private String sender_uid;
    private String title;
    private String first_talk_text;

    /**
     * Each of the fourteen keys is checked with has before its setter runs, so a partial payload
     * such as {"enterprise_name":"X","month":5} sets only those two fields and leaves the rest
     * null or 0. If the text is not valid JSON, the JSONException from the JSONObject constructor
     * is printed and nothing is set.
     */
    public EnterpriseInfoMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8"); // 将传来的byte转换成string
            Log.e("TAG", "接收到的表情消息AgreePositionMessage: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // role_type is read with optString, so a numeric role such as 2 in the JSON is stored
            // as the string "2".
            JSONObject jsonObject = new JSONObject(jsonStr); // 将json转换成可操作数据
            if (jsonObject.has("role_type")) { // 判断json中是否含有此名字的变量
                setRole_type(jsonObject.optString("role_type")); // 将json中的变量提取出来，然后再逐一赋值给类中所对应得变量，也就是存入到此类中的成员变量
            }
            if (jsonObject.has("month")) {
                setMonth(jsonObject.optInt("month"));
            }
            if (jsonObject.has("day")) {
                setDay(jsonObject.optInt("day"));
            }
            if (jsonObject.has("now_time")) {
                setNow_time(jsonObject.optString("now_time"));
            }
            if (jsonObject.has("enterprise_name")) {
                setEnterprise_name(jsonObject.optString("enterprise_name"));
            }
            if (jsonObject.has("address")) {
                setAddress(jsonObject.optString("address"));
            }
            if (jsonObject.has("trade")) {
                setTrade(jsonObject.optString("trade"));
            }
            if (jsonObject.has("scale")) {
                setScale(jsonObject.optString("scale"));
            }
            if (jsonObject.has("hr_name")) {
                setHr_name(jsonObject.optString("hr_name"));
            }
            if (jsonObject.has("hr_position")) {
                setHr_position(jsonObject.optString("hr_position"));
            }
            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }
            if (jsonObject.has("sender_uid")) {
                setSender_uid(jsonObject.optString("sender_uid"));
            }
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("first_talk_text")) {
                setFirst_talk_text(jsonObject.optString("first_talk_text"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encode() {
        // result is returned as null if the UTF-8 conversion throws.
        byte[] result = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // 将json转换成byte
            result = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public EnterpriseInfoMessage() {
    }


    /**
     * Returns an all-empty card; no factory takes the fields, so callers fill it through the
     * setters.
     */
    public static EnterpriseInfoMessage obtain() {
        EnterpriseInfoMessage model = new EnterpriseInfoMessage();
        return model;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getHr_position() {
        return hr_position;
    }

    public void setHr_position(String hr_position) {
        this.hr_position = hr_position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst_talk_text() {
        return first_talk_text;
    }

    public void setFirst_talk_text(String first_talk_text) {
        this.first_talk_text = first_talk_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, with month and day as ints in second and third
     * place; the Parcel constructor must read in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.role_type);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeString(this.now_time);
        dest.writeString(this.enterprise_name);
        dest.writeString(this.address);
        dest.writeString(this.trade);
        dest.writeString(this.scale);
        dest.writeString(this.hr_name);
        dest.writeString(this.hr_position);
        dest.writeString(this.avatar);
        dest.writeString(this.sender_uid);
        dest.writeString(this.title);
        dest.writeString(this.first_talk_text);
    }

    /**
     * Reads back in the order writeToParcel wrote. Parcel values carry no names, so inserting a
     * field in one method but not the other shifts every later field, and an int read where a
     * string was written yields the wrong data.
     */
    protected EnterpriseInfoMessage(Parcel in) {
        this.role_type = in.readString();
        this.month = in.readInt();
        this.day = in.readInt();
        this.now_time = in.readString();
        this.enterprise_name = in.readString();
        this.address = in.readString();
        this.trade = in.readString();
        this.scale = in.readString();
        this.hr_name = in.readString();
        this.hr_position = in.readString();
        this.avatar = in.readString();
        this.sender_uid = in.readString();
        this.title = in.readString();
        this.first_talk_text = in.readString();
    }

    /**
     * Declared after the Parcel constructor but used the same way: createFromParcel delegates to
     * it, and newArray allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<EnterpriseInfoMessage> CREATOR = new Parcelable.Creator<EnterpriseInfoMessage>() {
        @Override
        public EnterpriseInfoMessage createFromParcel(Parcel source) {
            return new EnterpriseInfoMessage(source);
        }

        @Override
        public EnterpriseInfoMessage[] newArray(int size) {
            return new EnterpriseInfoMessage[size];
        }
    };
}
