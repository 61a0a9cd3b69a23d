/*
 * Drives the older login screens end to end against the backend store. The tests cover a password
 * reset followed by login with the account code, SMS-code login for an unregistered and a
 * registered number, the WeChat fallback and a bound third-party login, and registration followed
 * by password login and a phone change. Each test seeds users through backend.store() and picks a
 * role with toLogin. It then moves between screens with start and next. Success is judged by
 * reaching TablesActivity and by the uid and post token that DbDataManager and PreferencesUtility
 * hold afterwards. SMS codes are read back from the store only after waitUntil sees them, because
 * sending is asynchronous.
 */
package com.norvofen.zlh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.databinding.ActivityForgetPasswordBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.activity.ChangePhoneActivity;
import com.norvofen.zlh.view.activity.ForgetPasswordActivity;
import com.norvofen.zlh.view.activity.PerfectInformationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.BindingMobileActivity;
import com.norvofen.zlh.view.activity.login.LoginActivity;
import com.norvofen.zlh.view.activity.login.LoginNewActivity;
import com.norvofen.zlh.view.activity.login.LoginNumberActivity;
import com.norvofen.zlh.view.activity.login.LoginWxActivity;
import com.norvofen.zlh.view.activity.login.RegisterActivity;

import org.junit.Test;

public class LegacyLoginTest extends AppTest {

    /**
     * Returns the password of the first "account.passwords" record whose mobile matches, or null
     * when none does; every record must carry both keys or getAsString throws.
     */
    private String password(String mobile) {
        for (JsonObject r : backend.store().list("account.passwords")) {
            if (r.get("mobile").getAsString().equals(mobile)) {
                return r.get("password").getAsString();
            }
        }
        return null;
    }

    @Test
    public void resetsThePasswordAndLogsInWithTheAccountCode() {
        // The second argument of addUser goes with the role given to toLogin: this file pairs 0
        // with "person", 5 with "enterprise" and 1 with "hr".
        Store.User me = backend.store().addUser("13800004001", 0);
        toLogin("person");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.btForgetPassword);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.etPhone, "13800004001");
        click(forget, R.id.bt_verification_code);
        // The code only appears in the store after the send request completes, so reading it
        // earlier would type null.
        waitUntil(() -> backend.store().smsCode("13800004001") != null);
        type(forget, R.id.et_security_code, backend.store().smsCode("13800004001"));
        // The two password fields are set on the screen's data binding, found from its root view,
        // rather than through type().
        ActivityForgetPasswordBinding form = DataBindingUtil.getBinding(forget.findViewById(R.id.root_view));
        form.etPassword.setText("mai2026");
        // The repeat differs from the first entry, so submitting must be refused with the mismatch
        // toast; it is asserted at once, without waitUntil, so the check must happen before any
        // request.
        form.etPasswordAgain.setText("mai2025");
        click(forget, R.id.bt_register);
        assertEquals("两次输入的密码不一致", lastToast());
        form.etPasswordAgain.setText("mai2026");
        click(forget, R.id.bt_register);
        // Only after the success toast has the store's password record been replaced, which the
        // next line reads.
        waitUntil(() -> "密码修改成功".equals(lastToast()));
        assertEquals("mai2026", password("13800004001"));

        // The second half logs in on the number-login screen with the account's onlyCode instead
        // of the mobile, and with the password typed into the code field.
        LoginNewActivity byCode = start(LoginNewActivity.class, new Intent());
        click(byCode, R.id.numberLogin);
        LoginNumberActivity byNumber = next(LoginNumberActivity.class);
        type(byNumber, R.id.etPhone, me.onlyCode);
        // The old password must now be rejected, which shows the reset replaced it rather than
        // adding a second one.
        type(byNumber, R.id.et_security_code, "mai2025");
        click(byNumber, R.id.btLogin);
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        type(byNumber, R.id.et_security_code, "mai2026");
        click(byNumber, R.id.btLogin);
        // Reaching the tab host is the proof of login; the next two lines check it logged in as
        // this user.
        next(TablesActivity.class);
        assertEquals(me.uid, DbDataManager.getIntance().getUser().getUid());
        assertEquals(me.token, PreferencesUtility.getInstance().getPostToken());
    }

    @Test
    public void logsInWithAnSmsCodeOnlyWhenRegistered() {
        Store.User me = backend.store().addUser("13800004003", 5);
        toLogin("enterprise");
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        // The first number has no account and the second has; endsWith("2") picks out the first to
        // expect the "register first" toast.
        for (String phone : new String[]{"13800004002", "13800004003"}) {
            type(login, R.id.etPhone, phone);
            click(login, R.id.bt_verification_code);
            waitUntil(() -> backend.store().smsCode(phone) != null);
            type(login, R.id.et_security_code, backend.store().smsCode(phone));
            click(login, R.id.btLogin);
            if (phone.endsWith("2")) {
                waitUntil(() -> "请先去注册吧".equals(lastToast()));
                // A fresh login screen is started after the refusal so the registered number is
                // typed into empty fields.
                login = start(LoginNewActivity.class, new Intent());
            }
        }
        // Only the registered number may reach the tab host, and with its own uid and token.
        next(TablesActivity.class);
        assertEquals(me.uid, DbDataManager.getIntance().getUser().getUid());
        assertEquals(me.token, PreferencesUtility.getInstance().getPostToken());
    }

    @Test
    public void wechatLoginNeedsTheAppAndABoundAccountGoesIn() {
        Store.User me = backend.store().addUser("13800004004", 0);
        // Binds the openid "wb-4004" under platform key "wb" so the third-party login below finds
        // this user.
        me.openids.put("wb", "wb-4004");
        toLogin("person");
        LoginWxActivity wx = start(LoginWxActivity.class, new Intent().putExtra("isIdChoice", true));
        click(wx, R.id.weixin);
        // The test expects the WeChat button only to ask for the app to be installed, not to start
        // a login.
        assertEquals("请先安装微信，才能进行登录", lastToast());
        click(wx, R.id.mobile);
        // The mobile option must open the binding screen flagged as part of a login.
        assertTrue(next(BindingMobileActivity.class).getIntent().getBooleanExtra("isLogin", false));

        // Calls the activity's thirdPartyLogin directly with the bound openid and platform, as a
        // platform callback would.
        wx.thirdPartyLogin("wb-4004", "wb");
        next(TablesActivity.class);
        assertEquals(me.token, PreferencesUtility.getInstance().getPostToken());
        assertEquals(me.onlyCode, DbDataManager.getIntance().getUser().getOnlyCode());
    }

    /**
     * Starts a new LoginActivity on every call and submits the mobile and password; the caller
     * checks the outcome by toast or by the next screen.
     */
    private void passwordLogin(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.etPhone, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btLogin);
    }

    @Test
    public void registersLogsInWithThePasswordAndChangesThePhone() {
        // No user is seeded here, so the account the registration creates is the only one with
        // this mobile.
        toLogin("hr");
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        type(register, R.id.etPhone, "13800004005");
        click(register, R.id.bt_verification_code);
        // The code is read only after the sent toast, by which time the store holds it.
        waitUntil(() -> "验证码已发送".equals(lastToast()));
        type(register, R.id.et_security_code, backend.store().smsCode("13800004005"));
        type(register, R.id.et_password, "mai2026");
        type(register, R.id.et_password_again, "mai2025");
        click(register, R.id.bt_register);
        assertEquals("两次输入的密码不一致", lastToast());
        type(register, R.id.et_password_again, "mai2026");
        click(register, R.id.bt_register);
        next(PerfectInformationActivity.class);
        // The registered account is looked up as type 1, the type this file pairs with the "hr"
        // role.
        Store.User me = backend.store().userByMobile("13800004005", 1);
        assertNotNull(me);
        assertEquals("mai2026", password("13800004005"));

        passwordLogin("13800004005", "mai2025");
        // The password screen's error text differs from the number-login one checked in the first
        // test.
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        passwordLogin("13800004005", "mai2026");
        next(TablesActivity.class);
        assertEquals(me.token, PreferencesUtility.getInstance().getPostToken());

        ChangePhoneActivity change = start(ChangePhoneActivity.class, new Intent());
        type(change, R.id.etPhone, "13800004006");
        click(change, R.id.bt_verification_code);
        waitUntil(() -> "验证码已发送".equals(lastToast()));
        type(change, R.id.et_security_code, backend.store().smsCode("13800004006"));
        type(change, R.id.et_password, "mai2026");
        // Only the first password is filled, so the empty repeat makes the submit fail as a
        // mismatch before any request.
        click(change, R.id.bt_register);
        assertEquals("两次输入的密码不一致", lastToast());
        type(change, R.id.et_password_again, "mai2026");
        click(change, R.id.bt_register);
        waitUntil(() -> "手机号更换成功".equals(lastToast()));
        // Both the store's user object and the locally saved user must carry the new mobile.
        assertEquals("13800004006", me.mobile);
        assertEquals("13800004006", DbDataManager.getIntance().getUser().getMobile());

        // The new mobile with the unchanged password must log into the same account, shown by the
        // same token.
        passwordLogin("13800004006", "mai2026");
        next(TablesActivity.class);
        assertEquals(me.token, PreferencesUtility.getInstance().getPostToken());
    }
}
