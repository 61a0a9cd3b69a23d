package com.norvofen.zlh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvofen.zlh.backend.Backend;
import com.norvofen.zlh.view.LaunchActivity;
import com.norvofen.zlh.view.activity.GuideActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric against the backend stand-in, and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("zlh.server", backend.url());
        System.setProperty("zlh.qiniu", backend.url().replace("http://", "").replace("/", ""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app starts next, which must be of the given class, created and shown. */
    protected <T extends Activity> T next(Class<T> screen) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the launcher to the login screen of the role: "person", "enterprise" or "hr". */
    protected ThirdpartyLoginActivity toLogin(String role) {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        next(GuideActivity.class).findViewById(R.id.enter).performClick();
        IdChoiceActivity choice = next(IdChoiceActivity.class);
        click(choice, "person".equals(role) ? R.id.ll_geren : "hr".equals(role) ? R.id.ll_hr : R.id.ll_qiye);
        return next(ThirdpartyLoginActivity.class);
    }

    /** Logs in through the real screens with the SMS code the stand-in sent. */
    protected TablesActivity login(String role, String phone) {
        ThirdpartyLoginActivity login = toLogin(role);
        type(login, R.id.etPhone, phone);
        click(login, R.id.bt_verification_code);
        waitUntil(() -> backend.store().smsCode(phone) != null);
        type(login, R.id.et_security_code, backend.store().smsCode(phone));
        click(login, R.id.btLogin);
        return next(TablesActivity.class);
    }
}
