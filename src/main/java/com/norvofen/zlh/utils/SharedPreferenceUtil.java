package com.norvofen.zlh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvofen.zlh.view.AL;

/**
 * User settings kept apart from the session values of PreferencesUtility.
 */
public class SharedPreferenceUtil {
    private static final String SOUND_SWITCH = "sound_switch";
    private static final String COMMENT_NEW_NUMBER = "comment_new_number";

    private static SharedPreferences preferences() {
        return AL.instance().getSharedPreferences("zlh_settings", Context.MODE_PRIVATE);
    }

    /** Whether notification sounds are on; on by default. */
    public static boolean getSoundSwith() {
        return preferences().getBoolean(SOUND_SWITCH, true);
    }

    public static void saveSoundSwith(boolean on) {
        preferences().edit().putBoolean(SOUND_SWITCH, on).apply();
    }

    /** Number of unread community comments. */
    public static int getCommentNewNumber() {
        return preferences().getInt(COMMENT_NEW_NUMBER, 0);
    }

    public static void saveCommentNewNumber(int number) {
        preferences().edit().putInt(COMMENT_NEW_NUMBER, number).apply();
    }
}
