/*
 * Support for the commission tests. Before each test it clears the app's static singletons so no
 * login or state survives from an earlier test. It creates or renames users in the backend store
 * and plays the other side by sending requests with call and bodies built by json. The builders
 * chain: servedOrder adds a post with jobPost, has the HR bid, then serve chooses the HR and, for
 * each seeker, creates them, posts an entrust demand and completes the entrust handshake before
 * the HR sends all their resumes at once. The UI helpers lay out lists, tap rows and switch tabs,
 * and they idle the main looper after each action so its effects can be read.
 */
package com.norvofen.zlh.commission;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.SystemNotifyActivity;

import android.content.Intent;

import io.rong.imkit.RongIM;

import org.robolectric.Robolectric;


/** Helpers of the commission tests: users of the other side, their calls, list rows and tabs. */
public abstract class CommissionTestBase extends AppTest {

    /** The app's singletons outlive Robolectric's per-test application (NoDoubleClick's last view too): start each test afresh. */
    @org.junit.Before
    public void forgetLastLogin() throws Exception {
        // Each pair names a class and one of its static fields; Class.forName or getDeclaredField
        // throws if either is renamed, failing every test at setup.
        for (String[] f : new String[][]{{"com.norvofen.zlh.bean.UserInfo", "instance"},
                {"com.norvofen.zlh.utils.PreferencesUtility", "instance"},
                {"com.norvofen.zlh.manager.DbDataManager", "dm"}, {"com.norvofen.zlh.db.DbManager", "instance"},
                {"com.norvofen.zlh.net.ServiceFactory", "instance"}, {"com.norvofen.zlh.utils.rx.RxBus", "instance"},
                {"com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick", "lastId"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            // The fields are static, hence the null target; the int field cannot hold null and is
            // reset to 0 instead.
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
    }

    /**
     * Reuses the store's user with this mobile and type or adds one, and always overwrites the
     * name, so the last name given wins.
     */
    protected Store.User user(String phone, int type, String name) {
        Store.User u = backend.store().userByMobile(phone, type);
        if (u == null) {
            u = backend.store().addUser(phone, type);
        }
        u.name = name;
        return u;
    }

    /** The HR's tab host after {@link #loginHr}. */
    protected com.norvofen.zlh.view.activity.TablesActivity hrTables;

    /** Logs in as HR through the real login screens; the HR's tab host is {@link #hrTables}. */
    protected Store.User loginHr(String phone, String name) {
        hrTables = login("hr", phone);
        // Looks the account up as type 1, adding it if the login left none, and names it.
        return user(phone, 1, name);
    }

    /** A seeker whose basic info and job expectation are filled. */
    protected Store.User seeker(String phone, String name) {
        Store.User u = user(phone, 0, name);
        // Only the expected position is added to the seeker's info; an earlier value of it is
        // overwritten.
        u.info.addProperty("expect_position", "Java工程师");
        return u;
    }

    /** A post the enterprise published (as the hiring area keeps it in "hiring.posts"); its id. */
    protected int jobPost(Store.User enterprise, String title) {
        // The id comes from the store's counter, narrowed to int.
        int id = (int) backend.store().nextId();
        JsonObject post = json("id", id, "uid", enterprise.uid, "title", title, "salary", "10k至20k", "trade", "互联网",
                "city", "北京", "enterprise_name", enterprise.name, "recruit_process", 3);
        // Added straight to the store list, without any request through the screens.
        backend.store().list("hiring.posts").add(post);
        return id;
    }

    /** An order of the company's post served by the HR, with the seekers the HR recommended for it as candidates. */
    protected int servedOrder(Store.User company, Store.User hr, String title, String... seekerPhones) {
        int postId = jobPost(company, title);
        // The HR bids first, since serve has the company choose an HR who bid for the post.
        call(hr, "hr_consultant/hr/bidding", json("post_id", postId));
        return serve(company, hr, postId, seekerPhones);
    }

    /** The company chooses the HR who bid for its post; the HR recommends the seekers for it. */
    protected int serve(Store.User company, Store.User hr, int postId, String... seekerPhones) {
        // Steps run in order: the company chooses the HR, each seeker is entrusted to the HR, then
        // the HR sends every seeker's resume to the company in one request.
        call(company, "demand/choicehr", json("post_id", postId, "hr_uid", hr.uid));
        String[] uids = new String[seekerPhones.length];
        for (int i = 0; i < seekerPhones.length; i++) {
            // The first seeker gets one fixed name and every later seeker the other, so from the
            // third on names repeat.
            Store.User u = seeker(seekerPhones[i], i == 0 ? "张三" : "李四");
            call(u, "demand/user/entrust/amount", json("content", "后端", "recommend_count", 1));
            entrust(u, hr);
            uids[i] = u.uid;
        }
        // With no seeker phones an empty uid array is sent.
        call(hr, "user/hr/send/resume", json("receiver_uid", company.uid, "uids", array(uids)));
        return postId;
    }

    /** The seeker asks the HR in their chat to take the entrust, and the HR agrees (the request card's calls). */
    protected void entrust(Store.User seeker, Store.User hr) {
        // The seeker's request creates a talk; the HR then accepts it with the same fun_type.
        call(seeker, "demand/exchange/data", json("receiver_uid", hr.uid, "fun_type", 2, "post_id", 0));
        java.util.List<JsonObject> talks = backend.store().list("social.talks");
        // The talk just created is taken as the last one in "social.talks", which holds only if
        // nothing else adds a talk in between.
        call(hr, "demand/handle/exchange", json("talk_id", talks.get(talks.size() - 1).get("talk_id").getAsInt(), "fun_type", 2, "is_accept", 1));
    }

    /** Opens the system notices as the message centre does, taps the newest one of the title and gives the screen it opens. */
    protected <T extends Activity> T fromNotice(String title, Class<T> screen) {
        SystemNotifyActivity notices = start(SystemNotifyActivity.class, new Intent());
        notices.onRefresh(); // what pulling the list down does; the refresh animation doesn't run here
        // A one-element array lets the lambda store the position it found.
        int[] at = {-1};
        waitUntil(() -> {
            // count gives -1 until the adapter exists, so nothing is scanned then. The loop stops
            // at the first match: if the title is in row 2, rows 0 and 1 leave -1 and row 2 sets
            // 2.
            for (int i = 0; i < count(notices, R.id.list) && at[0] < 0; i++) {
                at[0] = title.equals(rowText(notices, R.id.list, i, R.id.title)) ? i : -1;
            }
            return at[0] >= 0;
        });
        tapRow(notices, R.id.list, at[0]);
        return next(screen);
    }

    /** The chat with the other user, opened as the app opens one, once its data has loaded. */
    protected ConversationActivity chat(Activity from, Store.User other) {
        // The chat is opened through RongIM as a screen would open it; nextChat yields the
        // conversation screen that was started.
        RongIM.getInstance().startPrivateChat(from, other.uid, other.name);
        ConversationActivity chat = nextChat();
        // The top bar becoming visible is the sign that the chat's data has loaded.
        waitUntil(() -> chat.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        return chat;
    }

    /**
     * Pairs alternate key and value: a JsonElement is added as it is, a Number as a number, and
     * anything else as its String.valueOf text. json("post_id", 5) gives a numeric 5, while a
     * Boolean true gives the string "true". Keys must be Strings and the count must be even.
     */
    protected JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof com.google.gson.JsonElement) {
                o.add((String) pairs[i], (com.google.gson.JsonElement) pairs[i + 1]);
            } else if (pairs[i + 1] instanceof Number) {
                o.addProperty((String) pairs[i], (Number) pairs[i + 1]);
            } else {
                o.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        return o;
    }

    /**
     * Keeps the strings in the given order.
     */
    protected static com.google.gson.JsonArray array(String... values) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /**
     * Switches the tab host's pager to the given page, then idles so the page's pending work has
     * run.
     */
    protected void tab(Activity tables, int index) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(index);
        idle();
    }

    protected static String text(Activity screen, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static int count(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // -1 means no adapter is set yet, which is distinct from an empty list's 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row of a list laid out, so it can be tapped or read. */
    protected static View row(Activity screen, int listId, int position) {
        // The list is laid out 5000 pixels tall so more rows exist than on one screen.
        // findViewByPosition gives null for a position not laid out, and the callers then throw
        // NullPointerException.
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String rowText(Activity screen, int listId, int position, int id) {
        return ((TextView) row(screen, listId, position).findViewById(id)).getText().toString();
    }

    protected void tapRow(Activity screen, int listId, int position) {
        // The click is followed by idling the main looper so the screen it starts is queued before
        // next().
        row(screen, listId, position).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps on the same view id within 500 ms are dropped by the app (NoDoubleClick). */
    protected static void pause() {
        try {
            // 510 ms clears the 500 ms window with a small margin.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so the test fails rather than going on
            // without the pause.
            throw new AssertionError(e);
        }
    }

    /** Confirms the wheel picker on screen (other dialogs the tabs open meanwhile are left alone). */
    protected void confirmPicker() {
        // Waits until a picker dialog is showing, presses its positive button and idles so the
        // choice takes effect.
        waitUntil(() -> picker() != null);
        picker().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static android.app.AlertDialog picker() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Scans the shown dialogs newest first and returns the latest showing AlertDialog whose
        // view tree holds a NumberPicker, skipping other dialogs.
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d instanceof android.app.AlertDialog && d.isShowing() && hasPicker(d.getWindow().getDecorView())) {
                return (android.app.AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree for any NumberPicker.
     */
    private static boolean hasPicker(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasPicker(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A toast with the text was shown (later toasts of other screens do not hide it). */
    protected static boolean toasted(String text) {
        // Robolectric's showedToast looks at every toast shown so far in the test, not only the
        // latest.
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /**
     * Searches the descendants of root, but not root itself, for a TextView whose text equals the
     * given text exactly; && binds before ||, so a child matches if it is such a TextView or a
     * ViewGroup containing one.
     */
    static boolean has(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                    || v instanceof ViewGroup && has((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }
}
