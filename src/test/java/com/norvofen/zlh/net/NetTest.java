/*
 * Tests the network layer against the test backend: an SMS-code login through a LoginService that
 * ServiceFactory builds, and token handling through the proxy that getProxy returns. Calls either
 * block with blockingFirst or run on the io scheduler, where a TestObserver collects the result
 * and waitUntil polls it. tokensSeen replaces the backend's personal/upavatar handler with one
 * that records every token it receives before validating it. A test can then count how often the
 * proxy sent the call and with which token. The backend store, the saved post token and UserInfo
 * are shared state that each test sets up before it makes its call.
 */
package com.norvofen.zlh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.ApiException;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The network layer: ServiceFactory, MyResponseConverter, ProxyHandler, BaseSubscriber. */
public class NetTest extends AppTest {

    /**
     * Builds a request body from alternating key and value arguments, so body("mobile", m, "type",
     * 0) gives {"mobile": m, "type": 0}; keys must be Strings, and an odd count fails when pairs[i
     * + 1] is read.
     */
    private static JSONObject body(Object... pairs) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    @Test
    public void theIssuedSmsCodeLogsInAndAWrongOneIsRefusedWithTheServersMessage() throws Exception {
        LoginService login = ServiceFactory.getInstacne().createService(LoginService.class);
        // Requesting a code first makes the backend keep one for this mobile, which smsCode reads
        // back on the next line.
        login.logincode(body("mobile", "13900001234", "type", 0)).blockingFirst();
        String code = backend.store().smsCode("13900001234");
        // Picks a code that always differs from the issued one: "111111" when the issued code is
        // "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        try {
            login.loginzlh(body("mobile", "13900001234", "mobile_code", wrong, "type", 0)).blockingFirst();
            // Reached only if the wrong code is accepted; a refusal surfaces from blockingFirst as
            // the ApiException caught below.
            fail();
        } catch (ApiException e) {
            assertTrue(e.isNormalError());
            assertEquals("验证码错误", e.getMessage());
            // Passes the same error to a BaseSubscriber, checking that its onError shows the
            // server's message as a toast.
            new BaseSubscriber<RegisterBean>(RuntimeEnvironment.getApplication()).onError(e);
            assertEquals("验证码错误", lastToast());
        }
        RegisterBean user = login.loginzlh(body("mobile", "13900001234", "mobile_code", code, "type", 0)).blockingFirst();
        // The right code must return the token the store holds for this mobile with type 0.
        assertEquals(backend.store().userByMobile("13900001234", 0).token, user.getToken());
    }

    /** A proxied call whose token the stand-in checks; the tokens it saw, in order. */
    private List<String> tokensSeen() {
        // Each token is added before requireUser runs, so a token the store refuses still appears
        // in the list.
        final List<String> seen = new ArrayList<>();
        final Store store = backend.store();
        backend.on("personal/upavatar", (JsonObject b) -> {
            seen.add(b.get("token").getAsString());
            store.requireUser(b);
            return new JsonObject();
        });
        return seen;
    }

    @Test
    public void anOutOfDateTokenIsReplacedAndTheCallRetriedWithTheNewOne() throws Exception {
        List<String> seen = tokensSeen();
        Store.User user = backend.store().addUser("13900004321", 0);
        String old = backend.store().issueToken(user);
        // The saved post token starts as the old one; the assertion at the end checks that the
        // proxy overwrote it.
        PreferencesUtility.getInstance().setPostToken(old);
        // Expiring the token makes the first attempt fail as out of date, which is what triggers
        // the refresh and the retry.
        backend.store().expire(old);
        TestObserver<BaseReopenseBean> answer = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .upavatar(body("token", old, "avatar", "a.png")).subscribeOn(Schedulers.io()).test();
        waitUntil(() -> answer.valueCount() > 0);
        assertTrue(answer.values().get(0).requestIsSuccess());
        String last = seen.get(seen.size() - 1);
        assertEquals(old, seen.get(0));
        // Exactly two requests: the first with the old token, then one retry with a new token that
        // also ends up in preferences.
        assertEquals(2, seen.size());
        assertNotEquals(old, last);
        assertEquals(last, PreferencesUtility.getInstance().getPostToken());
    }

    @Test
    public void anEndedTokenLogsTheUserOutToTheChoiceOfRole() throws Exception {
        // Only the handler is needed here, so the returned list is ignored.
        tokensSeen();
        // A local user is saved and loaded into UserInfo so that the logout has a logged-in user
        // to clear.
        DbDataManager.getIntance().addUser("7", "person", "13900005555", "code7", "im", "1", "王", "");
        UserInfo.instance().init();
        Store.User user = backend.store().addUser("13900005555", 0);
        String token = backend.store().issueToken(user);
        // Unlike expire, an ended token is not replaced: the call fails with a token-expired
        // error, and the app returns to the role choice.
        backend.store().end(token);
        TestObserver<BaseReopenseBean> answer = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .upavatar(body("token", token)).subscribeOn(Schedulers.io()).test();
        waitUntil(() -> answer.errorCount() > 0);
        assertTrue(((ApiException) answer.errors().get(0)).isTokenExpried());
        assertEquals(IdChoiceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After the logout, the user's only code is empty.
        assertEquals("", UserInfo.instance().getOnlyCode());
    }
}
