/*
 * Carries a job-seeker card chat message with fourteen fields: sender and role, month and day,
 * time text, name, avatar, wanted position, address, education and work years, salary text,
 * first-talk text and title. The byte[] constructor parses a received UTF-8 JSON payload and
 * copies each key that is present into its field. writeToParcel and the protected Parcel
 * constructor move the same fields by position in one shared order. Unlike the HR card, month, day
 * and month_salary are kept as text; education and work_years are the only numbers.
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

/**
 * 自定义发送 个人求职名片消息
 */
@MessageTag(value = "CM:personCard", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class PersonInfoMessage extends MessageContent {

    private String sender_uid; // 发送者 uid
    private String role_type; // 身份
    /**
     * Stored as a String, so a JSON number 5 becomes "5" through optString, and text is kept
     * unchanged.
     */
    private String month; // 月数字
    private String day; // 日数字
    private String now_time; // 当前时间
    private String name; // 姓名
    private String avatar; // 头像
    private String expect_position; // 求职意向
    private String address; // 地址
    /**
     * Read with optInt, so an absent key or a non-numeric value such as "bachelor" leaves 0.
     */
    private int education; // 学历
    private int work_years; // 工作经验

    /**
     * Kept as text, so a range such as "8k-12k" passes through unchanged, and a number 8000
     * becomes "8000".
     */
    private String month_salary; // 月薪
    private String first_talk_text; // 第一次对话展示

    private String title; // 标题


    /**
     * If the text does not parse as a JSON object, the exception is caught before any setter runs,
     * so all fields keep their defaults.
     */
    public PersonInfoMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

            Log.e("TAG", "接收到的表情消息AgreePositionMessage: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Each key is copied only when present, so absent keys leave Strings null and ints 0.
            if (jsonObject.has("role_type")) {
                setRole_type(jsonObject.optString("role_type"));
            }

            if (jsonObject.has("sender_uid")) {
                setSender_uid(jsonObject.optString("sender_uid"));
            }

            // optString rather than optInt, matching the String type of month and day here, while
            // the HR card reads the same keys as ints.
            if (jsonObject.has("month")) {
                setMonth(jsonObject.optString("month"));
            }

            if (jsonObject.has("day")) {
                setDay(jsonObject.optString("day"));
            }

            if (jsonObject.has("now_time")) {
                setNow_time(jsonObject.optString("now_time"));
            }

            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }

            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }

            if (jsonObject.has("expect_position")) {
                setExpect_position(jsonObject.optString("expect_position"));
            }

            if (jsonObject.has("address")) {
                setAddress(jsonObject.optString("address"));
            }

            if (jsonObject.has("first_talk_text")) {
                setFirst_talk_text(jsonObject.optString("first_talk_text"));
            }

            // optInt turns "3" into 3 and 2.5 into 2; a non-numeric string gives 0.
            if (jsonObject.has("education")) {
                setEducation(jsonObject.optInt("education"));
            }

            if (jsonObject.has("work_years")) {
                setWork_years(jsonObject.optInt("work_years"));
            }

            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }

            if (jsonObject.has("month_salary")) {
                setMonth_salary(jsonObject.optString("month_salary"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", null);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // bytes stays null, and encode returns null, only if the UTF-8 charset lookup throws.
        byte[] bytes = null;
        try {
            bytes = jsonObject.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public PersonInfoMessage() {

    }

    /**
     * Returns a card with every String null and both ints 0.
     */
    public static PersonInfoMessage obtain() {
        PersonInfoMessage customizeFaceMessage = new PersonInfoMessage();
        return customizeFaceMessage;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExpect_position() {
        return expect_position;
    }

    public void setExpect_position(String expect_position) {
        this.expect_position = expect_position;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public String getFirst_talk_text() {
        return first_talk_text;
    }

    public void setFirst_talk_text(String first_talk_text) {
        this.first_talk_text = first_talk_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonth_salary() {
        return month_salary;
    }

    public void setMonth_salary(String month_salary) {
        this.month_salary = month_salary;
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order starts with sender_uid, unlike the HR card, and puts the two ints at positions
     * ten and eleven. The Parcel constructor reads by position, so any change must be mirrored
     * there at the same point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset String fields
        // survive the round trip.
        dest.writeString(this.sender_uid);
        dest.writeString(this.role_type);
        dest.writeString(this.month);
        dest.writeString(this.day);
        dest.writeString(this.now_time);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.expect_position);
        dest.writeString(this.address);
        dest.writeInt(this.education);
        dest.writeInt(this.work_years);
        dest.writeString(this.first_talk_text);
        dest.writeString(this.title);
        dest.writeString(this.month_salary);
    }

    /**
     * Must read exactly the types and order written above. Reading an int where a String was
     * written would shift every later field.
     */
    protected PersonInfoMessage(Parcel in) {
        this.sender_uid = in.readString();
        this.role_type = in.readString();
        this.month = in.readString();
        this.day = in.readString();
        this.now_time = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.expect_position = in.readString();
        this.address = in.readString();
        this.education = in.readInt();
        this.work_years = in.readInt();
        this.first_talk_text = in.readString();
        this.title = in.readString();
        this.month_salary = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray sizes arrays
     * for typed collections.
     */
    public static final Parcelable.Creator<PersonInfoMessage> CREATOR = new Parcelable.Creator<PersonInfoMessage>() {
        @Override
        public PersonInfoMessage createFromParcel(Parcel source) {
            return new PersonInfoMessage(source);
        }

        @Override
        public PersonInfoMessage[] newArray(int size) {
            return new PersonInfoMessage[size];
        }
    };
}
