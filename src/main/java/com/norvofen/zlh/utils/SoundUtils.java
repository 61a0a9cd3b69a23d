/*
 * A lazily created instance holds the AudioManager and plays a short system tone for each alert
 * type through a ToneGenerator on the notification stream. It then frees the generator on the main
 * thread shortly after the tone ends. The ringer mode is checked on every call.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

/**
 * Short alert sounds: DingDing for a new push, Wallet for money in the wallet.
 */
public class SoundUtils {
    public static final int DingDing = 1;
    public static final int Wallet = 2;
    private static final int DURATION_MS = 300;
    private static SoundUtils instance;
    private final AudioManager audioManager;

    private SoundUtils(Context context) {
        // The application context is used, so the singleton does not hold on to the first caller's
        // activity.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized SoundUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SoundUtils(context);
        }
        return instance;
    }

    /** Plays the sound unless the phone is silent or on vibrate. */
    public void playRinging(int type) {
        // With no AudioManager the check is skipped and the tone is still tried.
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        try {
            // 80 is the volume on ToneGenerator's 0 to 100 scale; the constructor throws a
            // RuntimeException when no generator can be made.
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            // Wallet picks the acknowledge tone; DingDing and any other number get the double
            // beep.
            tone.startTone(type == Wallet ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_BEEP2, DURATION_MS);
            // The main looper is used so that the delayed release also works when playRinging is
            // called from a thread without a looper.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Release comes 100 ms after the 300 ms tone, so the tone can finish;
                    // releasing earlier would cut it off.
                    tone.release();
                }
            }, DURATION_MS + 100);
        } catch (RuntimeException e) {
            // No audio device; the alert stays silent.
            LogUtil.d("SoundUtils", "playRinging: " + e);
        }
    }
}
