/*
 * Shared base for résumé tests that run on a tall screen. It provides helpers that walk the view
 * tree for texts, tap by text, confirm pickers and dialogs, reach the person's résumé hub and
 * close editors. hub or fillBasicInfo land on ResumeCategoryActivity, section and open enter an
 * editor, and save, back or confirmDelete close it. back also hands the result to the hub so it
 * reloads.
 */
package com.norvofen.zlh.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.fragment.UserCenter.PersonUserCenterFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tall window lets more list rows be laid out at once, which the text searches rely on since
 * texts() sees only shown views.
 */
@Config(qualifiers = "w480dp-h2400dp")
public abstract class ResumeBase extends AppTest {

    /** All texts shown under the view. */
    static List<String> texts(View v) {
        // Depth-first and in child order, so the list follows on-screen tree order. Any TextView
        // subclass counts, such as buttons and edit fields, but only while it is shown.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Confirms the picker dialog that the tap opened, keeping its preselected values. */
    void pick(Activity a, int id) {
        // The dialog current before the tap is remembered, so the wait ends only when a new one
        // opens and no earlier picker is confirmed by mistake.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, id);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void content(Activity a, int id, String text) {
        ((InputContent) a.findViewById(id)).setContent(text);
    }

    /** From the person's user centre ("more") to the screen it opens. */
    void openResume(TablesActivity tables) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tables.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonUserCenterFragment) {
                f.getView().findViewById(R.id.more).performClick();
            }
        }
    }

    /** Fills the basic info as a new user, with one mistake first; lands on the hub. */
    ResumeCategoryActivity fillBasicInfo(TablesActivity tables, String name) {
        openResume(tables);
        // The record singleton is captured before the screen opens, and fields are set only after
        // the screen has replaced it with its loaded record.
        NewRecordBean empty = NewRecordBean.instance();
        ResumeBaseInfoActivity info = next(ResumeBaseInfoActivity.class);
        waitUntil(() -> NewRecordBean.instance() != empty);
        content(info, R.id.phpne, "13911112222");
        // A phone alone is refused with the name toast before the rest is filled in.
        click(info, R.id.action_title_sub);
        waitUntil(() -> "请填写姓名".equals(lastToast()));

        content(info, R.id.real_name, name);
        content(info, R.id.expect_position, "Java工程师");
        content(info, R.id.email, "wang@example.com");
        click(info, R.id.woman);
        // Each picker keeps its preselected value; only the tap and confirm are needed to fill it.
        pick(info, R.id.rl_birth);
        pick(info, R.id.rl_highest_edu);
        pick(info, R.id.rl_processing_years);
        pick(info, R.id.rl_address);
        pick(info, R.id.rl_work_type);
        click(info, R.id.action_title_sub);
        return next(ResumeCategoryActivity.class);
    }


    /** A person logged in whose basic info is stored, on the résumé hub. */
    ResumeCategoryActivity hub(String phone, String name) {
        TablesActivity tables = login("person", phone);
        JsonObject r = new JsonObject();
        r.addProperty("uid", backend.store().userByMobile(phone, 0).uid);
        // The seeded basic-info row gets a fresh store id and the fields the hub shows, so the
        // person skips fillBasicInfo.
        r.addProperty("id", backend.store().nextId());
        r.addProperty("name", name);
        r.addProperty("telephone", phone);
        r.addProperty("birth", "1990-05-01");
        r.addProperty("education", 4);
        r.addProperty("work_year", 3);
        r.addProperty("live_address", "广东省深圳市南山区");
        r.addProperty("expect_position", "测试工程师");
        r.addProperty("work_status", "1");
        backend.store().list("resume.base").add(r);
        openResume(tables);
        // Peeks without consuming, so next() below still receives the same start. If the base-info
        // screen opened first, it is saved unchanged once its record has loaded, and the hub
        // follows.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started.getComponent().getClassName().equals(ResumeBaseInfoActivity.class.getName())) {
            NewRecordBean empty = NewRecordBean.instance();
            ResumeBaseInfoActivity info = next(ResumeBaseInfoActivity.class);
            waitUntil(() -> NewRecordBean.instance() != empty);
            click(info, R.id.action_title_sub);
        }
        ResumeCategoryActivity hub = next(ResumeCategoryActivity.class);
        // The hub's title is the person's name followed by the résumé suffix, which shows the
        // seeded record was loaded.
        waitUntil(() -> (name + "的简历").equals(((TextView) hub.findViewById(R.id.title)).getText().toString()));
        return hub;
    }

    /** The hub's section at the position (2 expectation, 3 work, 4 education, 5 projects, 6 strengths). */
    View section(ResumeCategoryActivity hub, int position) {
        // Scrolling and idling bind the holder first; findViewHolderForAdapterPosition only finds
        // rows that are laid out.
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.swipe_target);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view, and the editor it opens from the hub. */
    <T extends Activity> T open(View view, Class<T> editor) {
        view.performClick();
        return next(editor);
    }

    /** Hands the finished editor's result back to the hub, which reloads until it shows the text. */
    void back(ResumeCategoryActivity hub, Activity editor, String shown) {
        // The editor must finish before its result code and intent are final. The hub's own reload
        // is what makes the shown text appear.
        waitUntil(editor::isFinishing);
        shadowOf(hub).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> texts(hub).contains(shown));
    }

    /**
     * Taps the first view showing the text, or its clickable parent (the generated item layouts put
     * the clickable root_view beside the texts, not around them).
     */
    void tapText(Activity a, String text) {
        // If nothing shows the text, the assertion message lists every shown text. The loop climbs
        // parents until a clickable view is found, and at each level prefers a clickable root_view
        // inside that parent.
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue(texts(a).toString(), v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
            View root = v.findViewById(R.id.root_view);
            if (root != null && root.hasOnClickListeners()) {
                v = root;
            }
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        // Returns the first exact match depth-first. Unlike texts(), it also matches views that
        // are not shown.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    void confirmDelete(Activity editor) {
        // The delete button opens a confirmation dialog; the wait ends only once the editor is
        // finishing and the success toast is shown.
        click(editor, R.id.delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> editor.isFinishing() && "删除成功".equals(lastToast()));
    }

    /** Saves the editor (its title-bar button); it closes with the toast. */
    void save(Activity editor, int button) throws InterruptedException {
        Thread.sleep(500); // a second tap on the same button within 500 ms is dropped as a double tap
        click(editor, button);
        waitUntil(() -> editor.isFinishing() && "保存成功".equals(lastToast()));
    }
}
