/*
 * Helpers shared by the hiring tests. Some tap the UI: bottom tabs, the latest dialog or picker,
 * the latest popup, and lists laid out so their rows exist. Others act as another user on the
 * backend. Each UI helper ends by idling the main looper, so the work the click posted has run
 * before the test reads the screen. The "latest" helpers act only on the most recently shown
 * dialog or popup, so a test must trigger the right one just before calling them.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Taps for the hiring screens: tabs, dialogs, pickers, list rows, and the other side's calls to the backend. */
public abstract class HiringTestBase extends AppTest {

    /**
     * The index is the child position inside the bottom navigation bar.
     */
    protected void tab(TablesActivity tables, int index) {
        ((ViewGroup) tables.findViewById(R.id.bottom_navigation_bar)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button of the MaterialDialog shown last. */
    protected void answer(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the wheels of the picker shown last and confirms. */
    protected void pick(int... values) {
        // The wheels are found depth first, in view order. values[i] goes to the i-th wheel, so
        // fewer values leave the later wheels as they are and more values than wheels throw. For
        // example, pick(2) sets only the first wheel to 2 and confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the popup window shown last. */
    protected void popup(int id) {
        // Waits until a popup has been created and is showing before clicking inside it.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shown rows of a list, laid out. */
    protected RecyclerView rows(Activity screen, int id) {
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView create rows to
        // read. Only rows that fit in that height become children.
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The view with that id must be a TextView, or the cast throws.
     */
    protected String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hands the result a sub-screen set on finishing back to the screen that started it. */
    protected void giveBack(Activity from, Activity to) {
        // The sub-screen must already be finishing. Its own starting intent is passed back as the
        // request, so the receiving screen can match it to the request it made.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user of another role, made as the login would, who then calls the backend itself. */
    protected Store.User other(String mobile, int type, String name) {
        // issueToken gives the user a token, so call can act as this user without going through
        // the login screen.
        Store.User u = backend.store().addUser(mobile, type);
        u.name = name;
        backend.store().issueToken(u);
        return u;
    }

    /**
     * The JSON is parsed leniently, so tests can write unquoted keys and single quotes. Any answer
     * other than code 200 fails, with the whole answer as the message.
     */
    protected JsonObject call(Store.User u, String path, String json) {
        JsonObject answer = call(u, path, new JsonParser().parse(json).getAsJsonObject());
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }

    /**
     * Adds a parent before its children, giving depth-first document order.
     */
    private static <T> void collect(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }
}
