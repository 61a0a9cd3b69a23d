/*
 * Defines a RongCloud custom message tagged "CM:interview_invitation" that describes an interview
 * invitation through eight string fields and one int id. One of the strings, totalContent, keeps
 * the raw JSON text that was received. Incoming bytes go through the byte-array constructor, which
 * stores the whole decoded string and then copies each recognised key into its field. encode
 * writes only title and interview_id, so a message built locally and sent carries just those two
 * keys. All nine fields travel in a Parcel via writeToParcel and the private Parcel constructor in
 * one fixed order.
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

@MessageTag(value = "CM:interview_invitation", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InterviewInvitationMessage extends MessageContent {
    public static final Creator<InterviewInvitationMessage> CREATOR = new Creator<InterviewInvitationMessage>() {

        @Override
        public InterviewInvitationMessage createFromParcel(Parcel source) {
            return new InterviewInvitationMessage(source);
        }

        @Override
        public InterviewInvitationMessage[] newArray(int size) {
            return new InterviewInvitationMessage[size];
        }
    };

    /**
     * Set only by the byte-array constructor, the Parcel constructor or setTotalContent; encode
     * never writes it.
     */
    private String totalContent;

    private String title;

    private String content;

    private String send_time;

    /**
     * Stays 0 when the received JSON lacks the key or holds a non-numeric value.
     */
    private int interview_id;

    private String notice_name;

    private String action_type;

    private String action_name;

    private String photo_url;

    @Override
    public byte[] encode() {    //该方法是将消息内容的所有字段拼装成json字符串，并且转成byte数组
        JSONObject jsonObj = new JSONObject();
        try {
            // A null title is dropped from the JSON by org.json, while interview_id is always
            // written; title "Round 1" with id 12 gives {"title":"Round 1","interview_id":12}.
            jsonObj.put("title",getTitle());
            jsonObj.put("interview_id",getInterview_id());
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

    public InterviewInvitationMessage() {

    }

    public InterviewInvitationMessage(byte[] data) {   //该方法是将收到的byte数组消息内容还原成json，并且提取json数据放到实体类
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            // Stored before parsing, so the raw text is kept even if the JSON parse below fails.
            setTotalContent(jsonStr);
            Log.e("TAG","CustomizeFaceMessage: "+jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Every key is optional; an absent key leaves its field null, or 0 for interview_id.
            // optString turns a number into text, so {"send_time":42} sets send_time to "42".
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("title")){
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("send_time")){
                setSend_time(jsonObj.optString("send_time"));
            }
            if (jsonObj.has("interview_id")){
                setInterview_id(jsonObj.optInt("interview_id"));
            }
            if (jsonObj.has("notice_name")){
                setNotice_name(jsonObj.optString("notice_name"));
            }
            if (jsonObj.has("action_type")){
                setAction_type(jsonObj.optString("action_type"));
            }
            if (jsonObj.has("action_name")){
                setAction_name(jsonObj.optString("action_name"));
            }
            if (jsonObj.has("photo_url")) {
                setPhoto_url(jsonObj.optString("photo_url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private InterviewInvitationMessage(Parcel in) {        //给消息赋值
        // Reads back the nine fields in exactly the order writeToParcel writes them; changing one
        // list without the other shifts every later value.
        setTotalContent(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setSend_time(ParcelUtils.readFromParcel(in));
        setInterview_id(ParcelUtils.readIntFromParcel(in));
        setNotice_name(ParcelUtils.readFromParcel(in));
        setAction_type(ParcelUtils.readFromParcel(in));
        setAction_name(ParcelUtils.readFromParcel(in));
        setPhoto_url(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, totalContent);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, send_time);
        // The only int among the nine fields; the Parcel constructor reads it with
        // readIntFromParcel at this same position.
        ParcelUtils.writeToParcel(dest, interview_id);
        ParcelUtils.writeToParcel(dest, notice_name);
        ParcelUtils.writeToParcel(dest ,action_type);
        ParcelUtils.writeToParcel(dest ,action_name);
        ParcelUtils.writeToParcel(dest,photo_url);
    }

    /**
     * Returns a new message with every field unset; neither argument is stored.
     */
    public static InterviewInvitationMessage obtain(long time, String content) {
        InterviewInvitationMessage customizeMessage = new InterviewInvitationMessage();
        return customizeMessage;
    }

    public String getTotalContent() {
        return totalContent;
    }

    public void setTotalContent(String totalContent) {
        this.totalContent = totalContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public int getInterview_id() {
        return interview_id;
    }

    public void setInterview_id(int interview_id) {
        this.interview_id = interview_id;
    }

    public String getNotice_name() {
        return notice_name;
    }

    public void setNotice_name(String notice_name) {
        this.notice_name = notice_name;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
