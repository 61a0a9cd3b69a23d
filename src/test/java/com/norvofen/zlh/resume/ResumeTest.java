package com.norvofen.zlh.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@Config(qualifiers = "w480dp-h2400dp")
public class ResumeTest extends AppTest {

    /** All texts shown under the view. */
    static List<String> texts(View v) {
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
        NewRecordBean empty = NewRecordBean.instance();
        ResumeBaseInfoActivity info = next(ResumeBaseInfoActivity.class);
        waitUntil(() -> NewRecordBean.instance() != empty);
        content(info, R.id.phpne, "13911112222");
        click(info, R.id.action_title_sub);
        assertEquals("请填写姓名", lastToast());

        content(info, R.id.real_name, name);
        content(info, R.id.expect_position, "Java工程师");
        content(info, R.id.email, "wang@example.com");
        click(info, R.id.woman);
        pick(info, R.id.rl_birth);
        pick(info, R.id.rl_highest_edu);
        pick(info, R.id.rl_processing_years);
        pick(info, R.id.rl_address);
        pick(info, R.id.rl_work_type);
        click(info, R.id.action_title_sub);
        return next(ResumeCategoryActivity.class);
    }

    @Test
    public void basicInfoFromTheUserCentreIsSavedAndTheHubShowsIt() {
        TablesActivity tables = login("person", "13900001001");
        ResumeCategoryActivity hub = fillBasicInfo(tables, "王芳");
        waitUntil(() -> "王芳的简历".equals(((TextView) hub.findViewById(R.id.title)).getText().toString()));
        List<String> shown = texts(hub);
        assertTrue(shown.toString(), shown.contains("期望职位：Java工程师"));
        String uid = backend.store().userByMobile("13900001001", 0).uid;
        assertEquals(1, backend.store().list("resume.base").size());
        assertEquals(uid, backend.store().list("resume.base").get(0).get("uid").getAsString());
        assertEquals("1", backend.store().list("resume.base").get(0).get("gender").getAsString());
        assertEquals("1980-02-01", backend.store().list("resume.base").get(0).get("birth").getAsString());
    }
}
