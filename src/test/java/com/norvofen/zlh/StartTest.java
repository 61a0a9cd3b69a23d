/*
 * Takes a person from the launcher through the guide and login to the tabs, and waits for the
 * delayed SDK setup. It then checks that the saved token, role and post token match the user the
 * backend issued. Finally it closes the first-run guide and taps the fourth bottom-bar item
 * through the window, which must turn the pager to index 3.
 */
package com.norvofen.zlh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.activity.TablesActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void fromTheLauncherThroughTheGuideAndTheLoginToTheTabs() {
        TablesActivity tables = login("person", "13800001111");
        // the application's delayed setup: SDKs on a background thread after two seconds
        waitUntil(Fresco::hasBeenInitialized);
        assertFalse(PreferencesUtility.getInstance().getToken().isEmpty());
        assertEquals("person", PreferencesUtility.getInstance().getRole());
        // The post token must equal the token the backend issued to that phone's person account.
        assertEquals(backend.store().userByMobile("13800001111", 0).token, PreferencesUtility.getInstance().getPostToken());
        // the first-run guide over the tabs closes on a tap; then a tap on "mine" below the pages turns the pager to it
        closeGuide(tables);
        tapOnScreen(tables, ((ViewGroup) tables.findViewById(R.id.bottom_navigation_bar)).getChildAt(3));
        assertEquals(3, ((ViewPager) tables.findViewById(R.id.container)).getCurrentItem());
    }
}
