/*
 * Keeps only the last clicked view id and time, shared across the whole app.
 */
package com.norvofen.zlh.utils.noDoubleClick;

/**
 * Guards click handlers against double taps.
 */
public class NoDoubleClick {
    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    /**
     * @return true when the same view was clicked less than 500 ms ago, i.e. the click is to be
     * ignored.
     */
    public static synchronized boolean check(int viewId) {
        long now = System.currentTimeMillis();
        // The time is updated even for ignored clicks. Taps on one view at 0, 400 and 800 ms are
        // all ignored after the first, while a tap on another view in between resets the check.
        boolean repeated = viewId == lastId && now - lastTime < INTERVAL;
        lastId = viewId;
        lastTime = now;
        return repeated;
    }
}
