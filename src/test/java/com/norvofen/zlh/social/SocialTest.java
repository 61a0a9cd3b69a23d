package com.norvofen.zlh.social;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;
import com.norvofen.zlh.view.custom.bottomtabbar.BottomTabBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the message, friend and community tests. */
public abstract class SocialTest extends AppTest {

    /** The first view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The list with its rows laid out once it holds count items. */
    protected RecyclerView laidOut(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The conversation screen the next started rong:// intent resolves to. */
    protected ConversationActivity nextChat() {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started[0], 0);
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, started[0]).setup().get();
    }

    protected void waitForText(Activity a, String text) {
        waitUntil(() -> find(a, text) != null);
    }

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    protected void openMessages(TablesActivity tables) {
        ((BottomTabBar) tables.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        waitUntil(() -> tables.findViewById(R.id.subconversationlist) != null);
    }

    /** A call another user makes to the stand-in (not through the app under test); its answer. */
    protected com.google.gson.JsonObject call(com.norvofen.zlh.backend.Store.User as, String path, String json) {
        try {
            if (as.token == null) {
                backend.store().issueToken(as);
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(json.replaceFirst("\\{", "{\"token\":\"" + as.token + "\",").getBytes("UTF-8"));
            return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs out as the settings screen does, then logs in again through the role choice. */
    protected TablesActivity switchUser(String role, String phone) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the logout
        }
        ActivityUtils.instance().exitAppToChoice();
        IdChoiceActivity choice = next(IdChoiceActivity.class);
        click(choice, "person".equals(role) ? R.id.ll_geren : "hr".equals(role) ? R.id.ll_hr : R.id.ll_qiye);
        ThirdpartyLoginActivity login = next(ThirdpartyLoginActivity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.et_security_code, smsCode(login, phone));
        click(login, R.id.btLogin);
        return next(TablesActivity.class);
    }
}
