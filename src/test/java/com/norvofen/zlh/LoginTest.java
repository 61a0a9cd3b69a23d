/*
 * Drives the launcher, role choice and login screens against the backend. It checks which tab
 * fragments an enterprise and an HR user get, and that a second launch goes straight to the tabs.
 * It checks that a wrong SMS code is refused with the server's toast and no new screen. It also
 * checks that a social sign-in not yet known binds a phone, reaches the tabs and is saved in the
 * backend under its openid.
 */
package com.norvofen.zlh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.norvofen.zlh.view.LaunchActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.BindingMobileActivity;
import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;
import com.norvofen.zlh.view.fragment.EnterpriseHomeFragment;
import com.norvofen.zlh.view.fragment.MessageCenterFragment;
import com.norvofen.zlh.view.fragment.PostJob.MapFragment;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseCenterNewFragment;
import com.norvofen.zlh.view.fragment.UserCenter.HrCenterFragment;
import com.norvofen.zlh.view.fragment.service.FoundTanletFragment;
import com.norvofen.zlh.view.fragment.HrMainFragment;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    private static Class<?>[] tabs(TablesActivity tables) {
        // The adapter reports the pages in order, so comparing the result with a list checks both
        // which tabs appear and where.
        MainPagesAdapter pages = (MainPagesAdapter) ((ViewPager) tables.findViewById(R.id.container)).getAdapter();
        Class<?>[] classes = new Class<?>[pages.getCount()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = pages.getItem(i).getClass();
        }
        return classes;
    }

    @Test
    public void anEnterpriseGetsItsFourTabsAndTheNextStartSkipsTheGuideAndTheLogin() {
        TablesActivity tables = login("enterprise", "13700002222");
        assertEquals(java.util.Arrays.asList(EnterpriseHomeFragment.class, MessageCenterFragment.class, MapFragment.class,
                EnterpriseCenterNewFragment.class), java.util.Arrays.asList(tabs(tables)));
        // A second launch in the same test: the saved login must send the launcher straight to the
        // tabs, and next fails if the guide or login starts instead.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        next(TablesActivity.class);
    }

    @Test
    public void anHrGetsTheTalentTab() {
        TablesActivity tables = login("hr", "13700003333");
        assertEquals(java.util.Arrays.asList(HrMainFragment.class, MessageCenterFragment.class, FoundTanletFragment.class,
                HrCenterFragment.class), java.util.Arrays.asList(tabs(tables)));
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() {
        ThirdpartyLoginActivity login = toLogin("person");
        type(login, R.id.etPhone, "13700004444");
        // The typed code always differs from the one sent: if the real code is 123456 it types
        // 654321, otherwise 123456.
        type(login, R.id.et_security_code, smsCode(login, "13700004444").equals("123456") ? "654321" : "123456");
        click(login, R.id.btLogin);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        // No screen was started, so the user stayed on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSocialAccountNotYetKnownBindsAPhoneAndLogsIn() {
        ThirdpartyLoginActivity login = toLogin("person");
        click(login, R.id.weixin);
        // The social app is missing, so the tap only toasts and no sign-in happens; the test then
        // builds the binding screen itself.
        assertEquals("请先安装微信，才能进行登录", lastToast());
        // What the sign-in service hands back (it answers cancelled here) goes on as the program does:
        Intent intent = new Intent().putExtra("uid", "wx-openid-1").putExtra("name", "小李").putExtra("entry", "wx")
                .putExtra("city", "深圳市").putExtra("province", "广东省").putExtra("gender", "女");
        BindingMobileActivity bind = start(BindingMobileActivity.class, intent);
        type(bind, R.id.etPhone, "13700005555");
        click(bind, R.id.bt_verification_code);
        // The binding screen is not a ThirdpartyLoginActivity, so smsCode cannot be used; instead
        // the test waits until the backend records a code for the number.
        waitUntil(() -> backend.store().smsCode("13700005555") != null);
        type(bind, R.id.et_security_code, backend.store().smsCode("13700005555"));
        click(bind, R.id.btLogin);
        next(TablesActivity.class);
        // Looked up by provider "wx" and openid. The last argument, 0, is the person account, as
        // in the other tests' userByMobile calls.
        com.norvofen.zlh.backend.Store.User user = backend.store().userByOpenid("wx", "wx-openid-1", 0);
        assertEquals("13700005555", user.mobile);
        assertEquals("小李", user.name);
        // The province from the sign-in extras is stored in the user's info under the field
        // prvinice.
        assertEquals("广东省", user.info.get("prvinice").getAsString());
    }
}
