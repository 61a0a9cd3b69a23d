package com.norvofen.zlh.bean.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class User {
    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String roleType;
    private String mobile;
    private String onlyCode;
    private String rongYunToken;
    private boolean iscurrent;
    private String gender;
    private String name;
    private String avatar;
    private String enterprise;
    private String job;
    private String userid;
    private Integer certStatus;
    private Integer auth;
    private String unreadMessage;
    private String friendApplyNumber;
    private String talent_trades;

    @Generated
    public User(Long id, String uid, String roleType, String mobile, String onlyCode, String rongYunToken, boolean iscurrent, String gender, String name, String avatar, String enterprise, String job, String userid, Integer certStatus, Integer auth, String unreadMessage, String friendApplyNumber, String talent_trades) {
        this.id = id;
        this.uid = uid;
        this.roleType = roleType;
        this.mobile = mobile;
        this.onlyCode = onlyCode;
        this.rongYunToken = rongYunToken;
        this.iscurrent = iscurrent;
        this.gender = gender;
        this.name = name;
        this.avatar = avatar;
        this.enterprise = enterprise;
        this.job = job;
        this.userid = userid;
        this.certStatus = certStatus;
        this.auth = auth;
        this.unreadMessage = unreadMessage;
        this.friendApplyNumber = friendApplyNumber;
        this.talent_trades = talent_trades;
    }

    @Generated
    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOnlyCode() {
        return onlyCode;
    }

    public void setOnlyCode(String onlyCode) {
        this.onlyCode = onlyCode;
    }

    public String getRongYunToken() {
        return rongYunToken;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public boolean getIscurrent() {
        return iscurrent;
    }

    public void setIscurrent(boolean iscurrent) {
        this.iscurrent = iscurrent;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(Integer certStatus) {
        this.certStatus = certStatus;
    }

    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public String getUnreadMessage() {
        return unreadMessage;
    }

    public void setUnreadMessage(String unreadMessage) {
        this.unreadMessage = unreadMessage;
    }

    public String getFriendApplyNumber() {
        return friendApplyNumber;
    }

    public void setFriendApplyNumber(String friendApplyNumber) {
        this.friendApplyNumber = friendApplyNumber;
    }

    public String getTalent_trades() {
        return talent_trades;
    }

    public void setTalent_trades(String talent_trades) {
        this.talent_trades = talent_trades;
    }
}
