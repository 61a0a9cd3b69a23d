/*
 * Logs users in through real screens, then works the user centre. It switches between person, HR
 * and enterprise accounts, checking the saved role, post token, stored user and tab. It exercises
 * the settings screen's cache cleaning, sound switch, version check and logout. It also follows
 * the update flow: releases seeded in the backend's account.releases list lead to an update popup,
 * a download service and an install intent. Releases are seeded before login so the app's version
 * check sees them.
 */
package com.norvofen.zlh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.Service.UpdateVersionIntentService;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.utils.rx.DownLoadRxBus;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AccountTest extends AppTest {

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void release(int version, int mustDo, String url, String content) {
        JsonObject r = new JsonObject();
        r.addProperty("version_num", version);
        r.addProperty("must_do", mustDo);
        r.addProperty("url", url);
        r.addProperty("content", content);
        // Records are appended, so several releases can coexist; with versions 2 and 3 seeded, the
        // test expects version 3 to be offered.
        backend.store().list("account.releases").add(r);
    }

    @Test
    public void switchesFromPersonToHrAndBackThroughTheUserCentre() throws Exception {
        TablesActivity tables = login("person", "13800002001");
        tapMine(tables, R.id.change);
        IdChangeActivity change = next(IdChangeActivity.class);
        assertEquals("我是个人", text(change.getWindow().getDecorView(), R.id.tv1));
        assertEquals("我是顾问", text(change.getWindow().getDecorView(), R.id.tv3));
        // The third row, whose label for a person is the HR one.
        click(change, R.id.ll3);

        TablesActivity hr = next(TablesActivity.class);
        assertEquals("hr", PreferencesUtility.getInstance().getRole());
        // Account index 1 is the HR account behind the same phone, a different token and uid from
        // the person account.
        assertEquals(backend.store().userByMobile("13800002001", 1).token, PreferencesUtility.getInstance().getPostToken());
        assertEquals(backend.store().userByMobile("13800002001", 1).uid, DbDataManager.getIntance().getUser().getUid());
        // The new tabs open straight on page 3, the user centre.
        assertEquals(3, ((ViewPager) hr.findViewById(R.id.container)).getCurrentItem());
        assertTrue(change.isFinishing() && tables.isFinishing());

        // from the HR account, row three goes back to the person account (NoDoubleClick drops a second tap within 500 ms)
        Thread.sleep(600);
        tapMine(hr, R.id.change);
        IdChangeActivity again = next(IdChangeActivity.class);
        assertEquals("我是个人", text(again.getWindow().getDecorView(), R.id.tv3));
        click(again, R.id.ll3);
        next(TablesActivity.class);
        assertEquals("person", PreferencesUtility.getInstance().getRole());
        assertEquals(backend.store().userByMobile("13800002001", 0).token, PreferencesUtility.getInstance().getPostToken());
    }

    @Test
    public void anEnterpriseSwitchesToItsPersonAccountByTheThirdRow() {
        TablesActivity tables = login("enterprise", "13800002003");
        tapMine(tables, R.id.change);
        IdChangeActivity change = next(IdChangeActivity.class);
        View screen = change.getWindow().getDecorView();
        assertEquals("我是企业 我是顾问 我是个人", text(screen, R.id.tv1) + " " + text(screen, R.id.tv2) + " " + text(screen, R.id.tv3));
        // Tapped through the window, so the third row's label must be visible and must take the
        // touch.
        tapOnScreen(change, change.findViewById(R.id.tv3));
        next(TablesActivity.class);
        assertEquals("person", PreferencesUtility.getInstance().getRole());
        assertEquals(backend.store().userByMobile("13800002003", 0).token, PreferencesUtility.getInstance().getPostToken());
    }

    @Test
    public void settingsCleanTheCacheSwitchTheSoundAndLogOut() throws Exception {
        // Only version 1 is seeded, so the version check later must report the app as up to date.
        release(1, 0, "http://cdn.example/zlh-1.apk", "当前版本");
        TablesActivity tables = login("enterprise", "13800002002");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
        try (OutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes, so the reported cache size is not 0KB before cleaning.
            out.write(new byte[4096]);
        }
        tapMine(tables, R.id.setting);
        SettingActivity setting = next(SettingActivity.class);
        assertFalse("0KB".equals(text(setting.getWindow().getDecorView(), R.id.cache_size)));

        click(setting, R.id.clean_cache);
        assertEquals("清除缓存成功", lastToast());
        assertEquals("0KB", text(setting.getWindow().getDecorView(), R.id.cache_size));
        assertFalse(cached.exists());

        Switch sound = setting.findViewById(R.id.Switch);
        // Sound starts switched on, and one click turns the saved setting off.
        assertTrue(sound.isChecked());
        click(setting, R.id.Switch);
        assertFalse(SharedPreferenceUtil.getSoundSwith());

        click(setting, R.id.version_updating);
        assertEquals("已是最新版本", lastToast());

        click(setting, R.id.login_out);
        next(IdChoiceActivity.class);
        // Logging out removes the stored user and returns to the role choice.
        assertNull(DbDataManager.getIntance().getUser());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void offersTheNewestVersionAndDownloadsIt() throws Exception {
        // the stand-in serves what was uploaded to it, the new APK among them
        backend.store().putUpload("zlh-3.apk", "PK apk of version 3".getBytes("UTF-8"));
        String url = backend.url() + "zlh-3.apk";
        release(2, 0, backend.url() + "zlh-2.apk", "版本2");
        // Version 3 has must_do 1, and the popup it brings hides its cancel button.
        release(3, 1, url, "修复了若干问题");
        {
            TablesActivity tables = login("person", "13800002003");
            // The popup appears after login without any tap, once the version check has answered.
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals("修复了若干问题", text(pop.getContentView(), R.id.content));
            assertEquals(View.GONE, pop.getContentView().findViewById(R.id.cancel).getVisibility());

            tapMine(tables, R.id.setting);
            SettingActivity setting = next(SettingActivity.class);
            waitUntil(() -> "有新版本".equals(text(setting.getWindow().getDecorView(), R.id.version_number)));
            click(setting, R.id.version_updating);
            PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            again.getContentView().findViewById(R.id.update).performClick();
            assertEquals("开始更新，请稍候", lastToast());

            // getNextStartedService consumes the start, so the service is built and run by hand
            // below.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdateVersionIntentService.class.getName(), service.getComponent().getClassName());
            List<Object> events = new ArrayList<>();
            // Subscribed before any download runs. events collects failure strings and success
            // files in the order they happen.
            DownLoadRxBus.getDefault().toObservable(UpdateVersionIntentService.DOWNLOAD_SUCCESS, File.class).subscribe(events::add);
            UpdateVersionIntentService updater = Robolectric.buildIntentService(UpdateVersionIntentService.class, service).create().get();
            // onHandleIntent is protected, so it is reached by reflection. It then runs
            // synchronously on the test thread, and its events arrive before the asserts.
            Method handle = UpdateVersionIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);

            assertEquals(url, service.getStringExtra("url"));
            DownLoadRxBus.getDefault().toObservable(UpdateVersionIntentService.DOWNLOAD_FAIL, String.class).subscribe(events::add);
            // zlh-3.apk becomes zlh-4.apk, which was never uploaded, so the download fails and
            // posts a message containing 404.
            handle.invoke(updater, new Intent().putExtra("url", url.replace("3.apk", "4.apk")));
            assertEquals(1, events.size());
            assertTrue(events.get(0).toString().contains("404"));
            handle.invoke(updater, service);

            assertEquals(2, events.size());
            assertTrue(events.toString(), events.get(1) instanceof File);
            // The downloaded file holds exactly the uploaded bytes.
            assertEquals("PK apk of version 3", new String(Files.readAllBytes(((File) events.get(1)).toPath()), "UTF-8"));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(install);
            // The install intent carries the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        }
    }
}
