package com.norvofen.zlh.bean.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class Notification {
    @Id
    @NotNull
    private String msgId;
    private Integer msgType;
    private String msgContent;
    private Long msgTime;
    private String msgExtra;
    private String uid;
    private String isSystem;
    private String isRead;

    @Generated
    public Notification(String msgId, Integer msgType, String msgContent, Long msgTime, String msgExtra, String uid, String isSystem, String isRead) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
        this.msgExtra = msgExtra;
        this.uid = uid;
        this.isSystem = isSystem;
        this.isRead = isRead;
    }

    @Generated
    public Notification() {
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgExtra() {
        return msgExtra;
    }

    public void setMsgExtra(String msgExtra) {
        this.msgExtra = msgExtra;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
