/*
 * Provides the shared Robolectric helpers for the company tests: tab switching, text lookup,
 * dialog and popup answering, and the gallery-pick-then-crop round trip. Most helpers end by
 * idling the main looper, so posted clicks and fragment loads have run before the next assertion.
 * pickAndCrop gives the content resolver file streams for both the picked file and the crop
 * output, and it delivers the activity results in the order the host expects: first the pick, then
 * the crop. record reads store lists in place, so tests can mutate what it returns to change the
 * backend's later answers.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import androidx.test.platform.app.InstrumentationRegistry;

import com.kevin.crop.UCrop;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.activity.TablesActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;

/**
 * It is package-private and abstract, so only the company tests extend it.
 */
abstract class CompanyTestBase extends AppTest {

    /** Shows the tab of the TablesActivity and waits for its lazy fragment. */
    void tab(Activity tables, int index) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(index);
        // Idling runs the pager's posted work, so the lazily made fragment exists once this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the toast was shown (requests of other screens may show theirs after it). */
    boolean toasted(String text) {
        // showedToast looks at every toast shown so far, not just the latest, so a toast from
        // another screen's request cannot hide this one.
        return ShadowToast.showedToast(text);
    }

    /** waitUntil with a longer patience, for Qiniu uploads (the SDK may take a while on its first call). */
    void waitLong(Callable<Boolean> condition) {
        // waitUntil is tried up to three times: failures at i = 0 and 1 are swallowed, and the one
        // at i = 2 is thrown.
        for (int i = 0; ; i++) {
            try {
                waitUntil(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** The view of the tab's fragment of the given class. */
    View fragment(TablesActivity tables, Class<?> type) {
        // The first fragment of the class wins; when none is attached, the test fails with the
        // class name.
        for (Fragment f : tables.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    String text(View root, int id) {
        // The cast fails if the id names a view that isn't a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    String text(Activity screen, int id) {
        // Searching from the decor view also reaches views that belong to fragments, not just the
        // activity's own layout.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Types into the EditText of an InputContent row. */
    void input(Activity screen, int row, String s) {
        ((EditText) screen.findViewById(row).findViewById(R.id.content)).setText(s);
    }

    void clickIn(View root, int id) {
        View v = root.findViewById(id);
        // Asserting first turns a missing id into a clear failure instead of a
        // NullPointerException.
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog on its first item. */
    void pickFirst() {
        // This depends on the picker being the latest dialog shown; the positive button keeps its
        // first, default item.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the "album" / "camera" choice of the latest bottom popup. */
    void popup(int choice) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickIn(content, choice);
    }

    /**
     * Answers the gallery pick the screen started, then confirms the crop screen and hands its result back.
     * Robolectric opens file uris through a FileDescriptor field that JDK 17 keeps closed, so the test hands the
     * content resolver the files' streams itself.
     */
    void pickAndCrop(Activity host, String path) {
        ShadowActivity shadow = shadowOf(host);
        // The pick has to be answered before the crop screen is started, so the two forResult
        // reads follow that order.
        ShadowActivity.IntentForResult pick = forResult(host);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.fromFile(new File(path));
        // The streams are registered before the result is delivered, because the host opens the
        // uri as soon as it receives it.
        files(picked);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = forResult(host);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop output uri is registered too, so the crop screen can write its result through
        // the resolver.
        files((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        click(cropper, R.id.action_title_sub);
        // The crop screen's own result code and intent go back to the host exactly as it set them.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The user comes back to the screen from the one above it. */
    void back(Activity screen) {
        // A pause then a resume triggers the screen's onResume reload, the same as returning to it
        // from a screen above.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the 500 ms NoDoubleClick window of the previous one. */
    void tapAgain(Activity screen, int id) throws InterruptedException {
        // 550 ms gives a 50 ms margin past the 500 ms window.
        Thread.sleep(550);
        click(screen, id);
    }

    private void files(Uri uri) {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Each supplier opens a fresh stream on every call, so the file can be read or written
        // more than once.
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(uri.getPath());
            } catch (IOException e) {
                // The supplier cannot throw checked exceptions, so an IOException is wrapped
                // instead.
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(uri.getPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /**
     * Returns the first record whose uid matches, or null; a record without a uid field makes this
     * throw.
     */
    JsonObject record(String list, String uid) {
        for (JsonObject r : backend.store().list(list)) {
            if (uid.equals(r.get("uid").getAsString())) {
                return r;
            }
        }
        return null;
    }
}
