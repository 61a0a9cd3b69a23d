/*
 * Helpers the social tests share, built on AppTest's waiting, starting and input methods. They
 * find views by the exact text they show, wait for texts, toasts and list sizes, and lay lists out
 * so their rows exist. They also open the messages tab and log one user out and another in.
 */
package com.norvofen.zlh.social;

import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;
import com.norvofen.zlh.view.custom.bottomtabbar.BottomTabBar;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the message, friend and community tests. */
public abstract class SocialTest extends AppTest {

    /** The first view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        // The text has to match exactly, and text must not be null, since equals is called on it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched depth-first in their index order, so the first match in that order
        // is returned.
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
        // measure(0, 0) leaves both sides UNSPECIFIED. Layout into 1000 by 4000 then lets the
        // RecyclerView create a child view for each row that fits, which callers read with
        // getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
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

    /** Logs out as the settings screen does, then logs in again through the role choice. */
    protected TablesActivity switchUser(String role, String phone) {
        // Activities started earlier are drained so that next returns the role-choice screen that
        // the logout opens, not an older one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the logout
        }
        ActivityUtils.instance().exitAppToChoice();
        IdChoiceActivity choice = next(IdChoiceActivity.class);
        // person picks ll_geren, hr picks ll_hr, and any other role picks ll_qiye.
        click(choice, "person".equals(role) ? R.id.ll_geren : "hr".equals(role) ? R.id.ll_hr : R.id.ll_qiye);
        ThirdpartyLoginActivity login = next(ThirdpartyLoginActivity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.et_security_code, smsCode(login, phone));
        click(login, R.id.btLogin);
        return signedIn(next(TablesActivity.class));
    }
}
