/*
 * Puts SoLoader into test mode before the inherited application startup runs, so that startup
 * works under Robolectric.
 */
package com.norvofen.zlh.view;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: Fresco's native loader runs in its test mode.
 */
public class TestAL extends AL {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
