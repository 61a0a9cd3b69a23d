/*
 * Keeps one process-wide profile of the current user, loaded from the User row that DbDataManager
 * returns. The constructor runs init() right away. getUid and getOnlyCode run init() again while
 * their value is empty, so a user stored after the first load is still picked up. The int auth
 * code drives the boolean isAuth, which is true only when auth equals 100.
 */
package com.norvofen.zlh.bean;

import android.text.TextUtils;

import com.norvofen.zlh.bean.databean.BaseBean;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.MyHelpers;

public class UserInfo extends BaseBean {
    /**
     * Shared object created by the first call to instance() and reused by every later call.
     */
    private static UserInfo instance;
    private int auth;
    /**
     * Derived from auth by setAuth(int) and init(); setAuth(boolean) can also set it directly,
     * leaving auth unchanged.
     */
    private boolean isAuth;
    private String gender;
    private int certStatus;
    private String mobile;
    private String uid;
    private String roleType;
    private String onlyCode;
    private String rongYunToken;
    private String name;
    private String avatar;
    private String enterprise;
    private String job;
    private String userid;
    private int unreadMessage; //未读消息数目
    private int friendApplyNumber; //好友申请数量
    private String talent_trades;

    /**
     * Every caller gets the same object, so values changed through any setter are seen by all
     * callers.
     */
    public static UserInfo instance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * Private, so instance() is the only way to create the object; it loads the stored user at
     * once.
     */
    private UserInfo() {
        init();
    }

    /**
     * 初始化用户信息
     */
    public void init() {
        // A null user leads to the else branch below; otherwise the fields are copied from the
        // stored row.
        User user = DbDataManager.getIntance().getUser();
        if (user != null) {
            setMobile(user.getMobile());
            setUid(user.getUid());
            setRoleType(user.getRoleType());
            setOnlyCode(user.getOnlyCode());
            setRongYunToken(user.getRongYunToken());
            setName(user.getName());
            setAvatar(user.getAvatar());
            setEnterprise(user.getEnterprise());
            setJob(user.getJob());
            setUserid(user.getUserid());
            // Boxed values are checked for null because unboxing null would throw
            // NullPointerException; when a value is null the field keeps its earlier value (0 on
            // the first load).
            if (user.getCertStatus() != null) {
                setCertStatus(user.getCertStatus());
            }
            setGender(user.getGender());
            if (user.getAuth() != null) {
                setAuth(user.getAuth());
            }
            if (user.getUnreadMessage() != null) {
                setUnreadMessage(MyHelpers.getInt(user.getUnreadMessage()));
            }
            if (user.getFriendApplyNumber() != null) {
                setFriendApplyNumber(MyHelpers.getInt(user.getFriendApplyNumber()));
            }
            setTalent_trades(user.getTalent_trades());
            // Re-derives isAuth from whatever auth now holds, which also covers the case where the
            // stored auth was null and setAuth(int) was skipped.
            if (getAuth() == 100) {
                setAuth(true);
            } else {
                setAuth(false);
            }
        } else {
            // Only uid and onlyCode are cleared here; the other fields keep any values set by an
            // earlier init().
            setUid("");
            setOnlyCode("");
        }
    }

    public int getFriendApplyNumber() {
        return friendApplyNumber;
    }

    public void setFriendApplyNumber(int friendApplyNumber) {
        this.friendApplyNumber = friendApplyNumber;
    }

    public int getUnreadMessage() {
        return unreadMessage;
    }

    public void setUnreadMessage(int unreadMessage) {
        this.unreadMessage = unreadMessage;
    }

    public String getTalent_trades() {
        return talent_trades;
    }

    public void setTalent_trades(String talent_trades) {
        this.talent_trades = talent_trades;
    }

    public int getAuth() {
        return auth;
    }

    /**
     * Stores the code and recomputes isAuth from it: for example 100 sets it true, and 99 or 0
     * sets it false.
     */
    public void setAuth(int auth) {
        this.auth = auth;
        if (getAuth() == 100) {
            setAuth(true);
        } else {
            setAuth(false);
        }
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * An empty or null uid triggers a reload from the database. If there is still no user, "" is
     * returned, and each later call queries the database again.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            init();
        }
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

    /**
     * Same reload-on-empty rule as getUid: an empty onlyCode makes init() run before the value is
     * returned.
     */
    public String getOnlyCode() {
        if (TextUtils.isEmpty(onlyCode)) {
            init();
        }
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

    /**
     * Lists only the string profile fields; the auth, certification, gender, message-count and
     * trade fields are not included.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "mobile='" + mobile + '\'' +
                ", uid='" + uid + '\'' +
                ", roleType='" + roleType + '\'' +
                ", onlyCode='" + onlyCode + '\'' +
                ", rongYunToken='" + rongYunToken + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", enterprise='" + enterprise + '\'' +
                ", job='" + job + '\'' +
                '}';
    }
}
