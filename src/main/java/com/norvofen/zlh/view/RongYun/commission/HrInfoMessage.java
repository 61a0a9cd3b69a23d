/*
 * Carries an HR card chat message with fourteen profile fields: role, sender, month and day
 * numbers, time text, avatar, name, four scores and counts, work years, title and first-talk text.
 * The byte[] constructor decodes a received UTF-8 JSON payload and copies each key that is present
 * into its field through the setters. For transport between components, writeToParcel and the
 * protected Parcel constructor move all fourteen fields by position, so the two must keep one
 * identical order. obtain returns an empty card whose values come from the setters.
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
 * 自定义发送 HR 名片消息
 */
@MessageTag(value = "CM:hrCard", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HrInfoMessage extends MessageContent {

    private String role_type; // 身份
    private String sender_uid; // 发送者 uid
    private int month; // 月数字
    private int day; // 日数字
    private String now_time; // 当前时间
    private String avatar; // 头像
    private String name; // 名字
    private int credit_score; // 信誉分
    private int work_years; // 从业年限
    private int order_count; // 订单数量
    private int praise; // 好评
    private int recommend_count; // 推荐数量

    private String title; // 标题

    private String first_talk_text; // 第一次对话展示


    /**
     * If the text does not parse as a JSON object, the exception is caught before any setter runs,
     * so every field keeps its default.
     */
    public HrInfoMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

            Log.e("TAG", "接收到的表情消息AgreePositionMessage: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Each key is applied only when present, so an absent key leaves a String field null
            // and an int field 0. optString returns text for any value type, e.g. a numeric
            // role_type 2 becomes "2".
            if (jsonObject.has("role_type")) {
                setRole_type(jsonObject.optString("role_type"));
            }

            if (jsonObject.has("sender_uid")) {
                setSender_uid(jsonObject.optString("sender_uid"));
            }

            // month and day are ints here. optInt accepts a number or a numeric string, so "05"
            // gives 5, "5.9" gives 5, and a non-numeric value such as "May" gives 0.
            if (jsonObject.has("month")) {
                setMonth(jsonObject.optInt("month"));
            }

            if (jsonObject.has("day")) {
                setDay(jsonObject.optInt("day"));
            }

            if (jsonObject.has("now_time")) {
                setNow_time(jsonObject.optString("now_time"));
            }

            // Scores and counts use the same optInt conversion, so a fractional 4.8 is truncated
            // to 4.
            if (jsonObject.has("credit_score")) {
                setCredit_score(jsonObject.optInt("credit_score"));
            }

            if (jsonObject.has("work_years")) {
                setWork_years(jsonObject.optInt("work_years"));
            }

            if (jsonObject.has("order_count")) {
                setOrder_count(jsonObject.optInt("order_count"));
            }

            if (jsonObject.has("praise")) {
                setPraise(jsonObject.optInt("praise"));
            }

            if (jsonObject.has("recommend_count")) {
                setRecommend_count(jsonObject.optInt("recommend_count"));
            }

            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }

            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }

            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }

            if (jsonObject.has("first_talk_text")){
                setFirst_talk_text(jsonObject.optString("first_talk_text"));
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

    public HrInfoMessage() {

    }

    /**
     * Returns a card with every String null and every int 0.
     */
    public static HrInfoMessage obtain() {
        HrInfoMessage customizeFaceMessage = new HrInfoMessage();
        return customizeFaceMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(int credit_score) {
        this.credit_score = credit_score;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(int recommend_count) {
        this.recommend_count = recommend_count;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public String getFirst_talk_text() {
        return first_talk_text;
    }

    public void setFirst_talk_text(String first_talk_text) {
        this.first_talk_text = first_talk_text;
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order role_type, sender_uid, month, day, now_time, avatar,
     * name, the five ints, title and first_talk_text. Adding a field means inserting it at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset String fields
        // survive the round trip.
        dest.writeString(this.role_type);
        dest.writeString(this.sender_uid);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeString(this.now_time);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeInt(this.credit_score);
        dest.writeInt(this.work_years);
        dest.writeInt(this.order_count);
        dest.writeInt(this.praise);
        dest.writeInt(this.recommend_count);
        dest.writeString(this.title);
        dest.writeString(this.first_talk_text);
    }

    /**
     * Must read exactly the types and order written above. Reading an int where a String was
     * written would shift every later field.
     */
    protected HrInfoMessage(Parcel in) {
        this.role_type = in.readString();
        this.sender_uid = in.readString();
        this.month = in.readInt();
        this.day = in.readInt();
        this.now_time = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.credit_score = in.readInt();
        this.work_years = in.readInt();
        this.order_count = in.readInt();
        this.praise = in.readInt();
        this.recommend_count = in.readInt();
        this.title = in.readString();
        this.first_talk_text = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray sizes arrays
     * for typed collections.
     */
    public static final Parcelable.Creator<HrInfoMessage> CREATOR = new Parcelable.Creator<HrInfoMessage>() {
        @Override
        public HrInfoMessage createFromParcel(Parcel source) {
            return new HrInfoMessage(source);
        }

        @Override
        public HrInfoMessage[] newArray(int size) {
            return new HrInfoMessage[size];
        }
    };
}
