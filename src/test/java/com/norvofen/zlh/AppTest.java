package com.norvofen.zlh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvofen.zlh.backend.Backend;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.utils.SoundUtils;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.LaunchActivity;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.GuideActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;
import com.norvofen.zlh.view.base.LazyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import com.norvofen.zlh.bean.UserInfo;
import io.rong.imlib.RongIMClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Runs the app under Robolectric against the backend stand-in, and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The app's singletons: each test starts with a new application, so they start anew too. */
    private static final String[][] SINGLETONS = {
            {"com.norvofen.zlh.bean.Map.MyLocation", "instance"},
            {"com.norvofen.zlh.bean.NewRecordBean", "newRecordBean"},
            {"com.norvofen.zlh.bean.UserInfo", "instance"},
            {"com.norvofen.zlh.bean.databean.EnterCert", "enterCert"},
            {"com.norvofen.zlh.bean.databean.EnterDataCert", "enterCert"},
            {"com.norvofen.zlh.bean.databean.MsgData", "enterCert"},
            {"com.norvofen.zlh.bean.databean.PostJob", "postJob"},
            {"com.norvofen.zlh.bean.databean.ResumeSelect", "select"},
            {"com.norvofen.zlh.bean.databean.TalentTest", "test"},
            {"com.norvofen.zlh.bean.parse.currentPostId", "id"},
            {"com.norvofen.zlh.bean.push.AddRequire", "addRequire"},
            {"com.norvofen.zlh.bean.push.CommunityPush", "communityPush"},
            {"com.norvofen.zlh.bean.push.ContactsTestMark", "mark"},
            {"com.norvofen.zlh.bean.push.EduExp", "edu"},
            {"com.norvofen.zlh.bean.push.EnterpriseCert", "instance"},
            {"com.norvofen.zlh.bean.push.ProjectExp", "projectExp"},
            {"com.norvofen.zlh.bean.push.Publish", "publish"},
            {"com.norvofen.zlh.bean.push.PublishAndDirect", "publish"},
            {"com.norvofen.zlh.bean.push.PublishEditDirect", "publish"},
            {"com.norvofen.zlh.bean.push.Withdraw", "withdraw"},
            {"com.norvofen.zlh.bean.push.WorkExp", "work"},
            {"com.norvofen.zlh.bean.push.WorkExpectExp", "work"},
            {"com.norvofen.zlh.bean.push.hrCert", "cert"},
            {"com.norvofen.zlh.bean.responsebean.MatchingPerson", "matchingPerson"},
            {"com.norvofen.zlh.bean.responsebean.resumeReview", "review"},
            {"com.norvofen.zlh.db.DbManager", "instance"},
            {"com.norvofen.zlh.manager.DbDataManager", "dm"},
            {"com.norvofen.zlh.net.LifeSubjest", "instance"},
            {"com.norvofen.zlh.net.MapActivityNetprocess", "intance"},
            {"com.norvofen.zlh.net.MapNetprocess", "intance"},
            {"com.norvofen.zlh.net.ServiceFactory", "instance"},
            {"com.norvofen.zlh.receiver.RongYunMessageReceiver", "receiver"},
            {"com.norvofen.zlh.utils.ActivityUtils", "instance"},
            {"com.norvofen.zlh.utils.GuideUtils", "instance"},
            {"com.norvofen.zlh.utils.PreferencesUtility", "instance"},
            {"com.norvofen.zlh.utils.SoundUtils", "instance"},
            {"com.norvofen.zlh.utils.rx.DownLoadRxBus", "mDefaultInstance"},
            {"com.norvofen.zlh.utils.rx.RxBus", "instance"},
            {"com.norvofen.zlh.utils.shareUtils", "instance"},
    };
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        RongIMClient.clear();
        // caches keyed by what the previous application held: tap times, FileProvider's roots
        Field lastTime = NoDoubleClick.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.set(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        backend = Backend.start(0);
        System.setProperty("zlh.server", backend.url());
        System.setProperty("zlh.qiniu", backend.url().replace("http://", "").replace("/", ""));
        System.setProperty("zlh.mq.host", "127.0.0.1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Certifies the enterprise and names the contact person its posts need. */
    protected void certify(Store.User enterprise) {
        enterprise.info.addProperty("is_auth", 3);
        for (JsonObject r : backend.store().list("company.enterprises")) {
            if (enterprise.uid.equals(r.get("uid").getAsString())) {
                r.addProperty("hr_name", "联系人");
                return;
            }
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("uid", enterprise.uid);
        contact.addProperty("hr_name", "联系人");
        backend.store().list("company.enterprises").add(contact);
    }

    /** A call another user makes to the backend stand-in (not through the app under test), as that user; its answer. */
    protected JsonObject call(Store.User as, String path, JsonObject body) {
        try {
            if (as.token == null) {
                backend.store().issueToken(as);
            }
            body.addProperty("token", as.token);
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** As above, the body written as JSON text. */
    protected JsonObject call(Store.User as, String path, String json) {
        return call(as, path, new JsonParser().parse(json).getAsJsonObject());
    }

    /** The conversation screen the next started rong:// intent resolves to. */
    protected ConversationActivity nextChat() {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started[0], 0);
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, started[0]).setup().get();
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
        waitForSetup();
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Opens the "mine" tab and taps the view of the user centre. */
    protected static void tapMine(TablesActivity tables, int id) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tables.getSupportFragmentManager().getFragments()) {
            if (f instanceof LazyFragment && ((LazyFragment) f).findViewById(id) != null && f.getUserVisibleHint()) {
                ((LazyFragment) f).findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such view in the user centre");
    }

    protected void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the view through the window, as a finger would: a view with no size, hidden, off the
     *  360x640 dp screen or scrolled out of its pane is missed. */
    protected static void tapOnScreen(Activity screen, View view) {
        View decor = screen.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("not on the screen: " + view, view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.contains((int) x, (int) y) && x < decor.getWidth() && y < decor.getHeight());
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the first-run guide laid over the screen the first time it opens: a tap anywhere. */
    protected static void closeGuide(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(guide instanceof TextView && ((TextView) guide).getText().toString().endsWith("点击任意处关闭"));
        tapOnScreen(screen, guide);
        assertNull(guide.getParent());
    }

    /** A small real PNG file. */
    protected static String photo(String name) throws Exception {
        File f = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** The next screen the host started for a result (taken off the plain list of started screens too). */
    protected ShadowActivity.IntentForResult forResult(Activity host) {
        ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(r);
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (plain != null && plain.filterEquals(r.intent)) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return r;
    }

    /** Answers the PhotoPicker the screen started with the given files. */
    protected void pickPhotos(Activity host, String... paths) {
        ShadowActivity.IntentForResult pick = forResult(host);
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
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
        type(login, R.id.et_security_code, smsCode(login, phone));
        click(login, R.id.btLogin);
        waitForSetup();
        return signedIn(next(TablesActivity.class));
    }

    /** Waits for the main screen's sign-in to the chat with the login's IM token. */
    protected TablesActivity signedIn(TablesActivity tables) {
        waitUntil(() -> UserInfo.instance().getUid().equals(RongIMClient.getCurrentUserId()));
        return tables;
    }

    /** Waits for the application's setup in the background (Fresco, RongCloud and its message types), whose last
     *  step makes the SoundUtils: a screen opened before it, or a chat message pulled before it, would miss them. */
    protected void waitForSetup() {
        waitUntil(() -> {
            Field sound = SoundUtils.class.getDeclaredField("instance");
            sound.setAccessible(true);
            return sound.get(null) != null;
        });
    }

    /**
     * Asks for the SMS code. The answer is toasted and shown again every 2 s for 5 s (UIUtils.showMyToast) on the
     * looper's clock, which only moves as tests idle: that time passes here, as the user reads the SMS.
     */
    protected String smsCode(ThirdpartyLoginActivity login, String phone) {
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.bt_verification_code);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        return backend.store().smsCode(phone);
    }
}
