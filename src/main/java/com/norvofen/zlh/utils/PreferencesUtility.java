/*
 * One lazily created instance wraps the private "zlh" preferences file and offers typed get and
 * set pairs for session, role, guide and permission-answer values. A getter returns its default
 * ("" or true) for a key never written. Every setter writes through apply, so a read right after a
 * set already sees the new value. getType turns the stored role into the server's number.
 * getPhotoHost builds upload key prefixes from the logged-in user.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.view.AL;

/**
 * The app's settings and session values, kept in one SharedPreferences file.
 */
public class PreferencesUtility {
    /**
     * These are the key names in the preferences file; renaming one loses the value saved under
     * the old name.
     */
    private static final String POST_TOKEN = "post_token";
    private static final String QINIU_TOKEN = "qiniu_token";
    private static final String ROLE = "role";
    private static final String NEED_GUIDE_PAGE = "need_guide_page";
    private static final String ATTACH_TIME = "attach_time";
    private static final String IM_TARGET_ID = "im_target_id";
    private static final String TANLETS = "tanlets";
    /**
     * The permission keys hold the answer strings written by UploadAvater, such as "Granted".
     */
    private static final String CAMERA = "CAMERA";
    private static final String WRITE_EXTERNAL_STORAGE = "WRITE_EXTERNAL_STORAGE";
    private static final String ACCESS_FINE_LOCATION = "ACCESS_FINE_LOCATION";
    private static PreferencesUtility instance;
    private final SharedPreferences preferences;

    public static synchronized PreferencesUtility getInstance() {
        if (instance == null) {
            // The context comes from AL.instance() on first use, so that must be ready before any
            // call here.
            instance = new PreferencesUtility(AL.instance());
        }
        return instance;
    }

    private PreferencesUtility(Context context) {
        preferences = context.getSharedPreferences("zlh", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    /** The session token sent with every request. */
    public String getPostToken() {
        return preferences.getString(POST_TOKEN, "");
    }

    public void setPostToken(String token) {
        put(POST_TOKEN, token);
    }

    /** The Qiniu upload token. */
    public String getToken() {
        return preferences.getString(QINIU_TOKEN, "");
    }

    public void setQiNiuToken(String token) {
        put(QINIU_TOKEN, token);
    }

    /** "person", "enterprise" or "hr". */
    public String getRole() {
        return preferences.getString(ROLE, "");
    }

    public void setRole(String role) {
        put(ROLE, role);
    }

    /** The role as the number the server takes. */
    public int getType() {
        String role = getRole();
        // Any role other than HR or ENTERPISR, including the "" of a fresh install, maps to
        // person_ENUM.
        if (Constant.HR.equals(role)) {
            return Constant.HR_ENUM;
        }
        return Constant.ENTERPISR.equals(role) ? Constant.ENTERPISR_ENUM : Constant.person_ENUM;
    }

    /** The first part of the key of an uploaded file: the user and the time. */
    public String getPhotoHost() {
        // For uid 42 at millisecond 1234 this gives "42_1234_"; the caller appends the rest of the
        // name.
        return UserInfo.instance().getUid() + "_" + System.currentTimeMillis() + "_";
    }

    public boolean isNeedGuidePage() {
        // This stays true until setNeedGuidePage is called once; nothing here turns it back on.
        return preferences.getBoolean(NEED_GUIDE_PAGE, true);
    }

    /** The guide has been shown. */
    public void setNeedGuidePage() {
        preferences.edit().putBoolean(NEED_GUIDE_PAGE, false).apply();
    }

    public void setAttach_Time(String time) {
        put(ATTACH_TIME, time);
    }

    public String getIMtargtID() {
        return preferences.getString(IM_TARGET_ID, "");
    }

    public void setIMtargtID(String targetId) {
        put(IM_TARGET_ID, targetId);
    }

    public String getTanles() {
        return preferences.getString(TANLETS, "");
    }

    public void setTanlets(String tanlets) {
        put(TANLETS, tanlets);
    }

    public void setCAMERA(String answer) {
        put(CAMERA, answer);
    }

    /**
     * Returns "" when no answer was ever stored; UploadAvater treats anything but "Granted" as
     * refused.
     */
    public String getWRITE_EXTERNAL_STORAGE() {
        return preferences.getString(WRITE_EXTERNAL_STORAGE, "");
    }

    public void setWRITE_EXTERNAL_STORAGE(String answer) {
        put(WRITE_EXTERNAL_STORAGE, answer);
    }

    public String getACCESS_FINE_LOCATION() {
        return preferences.getString(ACCESS_FINE_LOCATION, "");
    }

    public void setACCESS_FINE_LOCATION(String answer) {
        put(ACCESS_FINE_LOCATION, answer);
    }
}
