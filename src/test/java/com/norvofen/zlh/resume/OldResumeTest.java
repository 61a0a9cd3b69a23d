/*
 * Robolectric tests for the older archive editors of a resume: education and work entries, base
 * information, personal strengths, job wishes, and the development section of the older profile
 * tab. Each test logs in as a person, reads that person's uid from backend.store(), and starts the
 * editor with uid extras. It then walks through the sub-editors. Robolectric does not carry
 * results from a finished activity back to the one that started it. So each child's result code
 * and intent are passed to the parent by hand with shadowOf(parent).receiveResult, and only then
 * does the test wait for the parent's text to update. Checks cover the shown text through
 * texts(...) as well as the rows in the store's resume lists.
 */
package com.norvofen.zlh.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.activity.Resume.ItemEditActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpActivity;
import com.norvofen.zlh.view.activity.ResumeActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.TagLayoutActivity;
import com.norvofen.zlh.view.activity.server.AddResumeItemActivity;
import com.norvofen.zlh.view.activity.server.NewRecordActivity;
import com.norvofen.zlh.view.activity.server.PersonalAdvantageActivity;
import com.norvofen.zlh.view.activity.server.ResumeAddEduActivity;
import com.norvofen.zlh.view.activity.server.ResumeAddWorkActivity;
import com.norvofen.zlh.view.activity.server.ResumeEditActivity;
import com.norvofen.zlh.view.activity.server.ResumeExpectWorkActivity;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.fragment.ResumeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The older archive editor, started as its hosts would (no menu opens it). */
public class OldResumeTest extends ResumeBase {

    /** Picks a date in the picker the tap opened, with the year set. */
    private void pickYear(ResumeAddEduActivity edit, int id, int year) {
        // The tap opens an AlertDialog holding the date wheels, and its view tree is searched for
        // them.
        click(edit, id);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((android.view.ViewGroup) find(picker.getWindow().getDecorView())).getChildAt(0)).setValue(year);
        // The date is confirmed, and the looper is idled so the date callback has run before the
        // next field is set.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of wheels in the view. */
    private static android.view.View find(android.view.View v) {
        // This is a depth-first search that returns the parent of the first NumberPicker it finds,
        // so the caller's child 0 is the first wheel of that row. It returns null when the tree
        // has no picker.
        if (v instanceof NumberPicker) {
            return (android.view.View) v.getParent();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The host can be either the item list or the whole editor. Each call waits until the new
     * school is shown, so calls can follow one another.
     */
    private void addEducation(android.app.Activity list, String university, int from, int to) throws InterruptedException {
        tapText(list, "添加教育经历");
        ResumeAddEduActivity edit = next(ResumeAddEduActivity.class);
        pickYear(edit, R.id.rl_entrollment_time, from);
        pickYear(edit, R.id.rl_graduation_time, to);
        type(edit, R.id.major, "计算机");
        type(edit, R.id.university_name, university);
        click(edit, R.id.action_title_sub);
        waitUntil(edit::isFinishing);
        // The editor's result is handed back by hand so the host reloads.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> texts(list).contains(university));
    }

    @Test
    public void educationAddedInTheArchiveEditorIsStoredWithItsDatesInOrder() throws InterruptedException {
        login("person", "13900003001");
        String uid = backend.store().userByMobile("13900003001", 0).uid;
        // With index 1, the list offers the button that adds education.
        AddResumeItemActivity list = start(AddResumeItemActivity.class, new Intent().putExtra("uid", uid).putExtra("index", 1));
        waitUntil(() -> texts(list).contains("添加教育经历"));

        tapText(list, "添加教育经历");
        ResumeAddEduActivity empty = next(ResumeAddEduActivity.class);
        // Saving with nothing filled in gives the missing-school toast, and the screen stays open.
        click(empty, R.id.action_title_sub);
        waitUntil(() -> "请填写学校名称".equals(lastToast()));
        assertFalse(empty.isFinishing());

        addEducation(list, "浙江大学", 2008, 2012);
        addEducation(list, "复旦大学", 2012, 2015);
        // Only the year is picked, so each stored date falls on the first of January of that year:
        // 2008 is stored as "2008-01-01" and 2012 as "2012-01-01".
        JsonObject first = backend.store().list("resume.edu").get(0);
        assertEquals("2008-01-01", first.get("start_time").getAsString());
        assertEquals("2012-01-01", first.get("end_time").getAsString());
        assertTrue(texts(list).contains("复旦大学"));
    }

    @Test
    public void archiveEditorLoadsTheResumeAndShowsWhatItsEditorsAdd() throws InterruptedException {
        login("person", "13900003002");
        String uid = backend.store().userByMobile("13900003002", 0).uid;
        ResumeEditActivity editor = start(ResumeEditActivity.class, new Intent().putExtra("uid", uid).putExtra("isPerson", true));
        waitUntil(() -> texts(editor).contains("添加教育经历"));
        // A new resume shows an add button for each section.
        assertTrue(texts(editor).containsAll(Arrays.asList("添加求职意向", "添加工作经验", "添加项目经历", "添加个人优势")));

        addEducation(editor, "浙江大学", 2008, 2012);
        // Once one education entry exists, its add button is gone, and the section title opens the
        // list instead.
        assertFalse(texts(editor).contains("添加教育经历"));
        tapText(editor, "教育经历");
        AddResumeItemActivity list = next(AddResumeItemActivity.class);
        waitUntil(() -> texts(list).contains("浙江大学"));
        addEducation(list, "复旦大学", 2012, 2015);
        // The list's result reaches the editor, which then shows both schools, and the store holds
        // two education rows.
        shadowOf(editor).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil(() -> texts(editor).containsAll(Arrays.asList("浙江大学", "复旦大学")));
        assertEquals(2, backend.store().list("resume.edu").size());

        tapText(editor, "添加个人优势");
        PersonalAdvantageActivity advantage = next(PersonalAdvantageActivity.class);
        // Saving empty strengths only shows a toast.
        click(advantage, R.id.action_title_sub);
        assertEquals("请先填写个人优势", lastToast());
        type(advantage, R.id.et, "沟通能力强");
        click(advantage, R.id.action_title_sub);
        waitUntil(advantage::isFinishing);
        shadowOf(editor).receiveResult(advantage.getIntent(), shadowOf(advantage).getResultCode(), shadowOf(advantage).getResultIntent());
        waitUntil(() -> texts(editor).contains("沟通能力强"));

        tapText(editor, "添加求职意向");
        ResumeExpectWorkActivity expect = next(ResumeExpectWorkActivity.class);
        type(expect, R.id.job_name, "产品经理");
        type(expect, R.id.expect_year_salary, "30万");
        click(expect, R.id.action_title_sub);
        waitUntil(expect::isFinishing);
        shadowOf(editor).receiveResult(expect.getIntent(), shadowOf(expect).getResultCode(), shadowOf(expect).getResultIntent());
        waitUntil(() -> texts(editor).contains("30万"));
        // After the job wish is saved, its add button disappears and the salary is shown as it was
        // typed.
        assertFalse(texts(editor).contains("添加求职意向"));

        // The read-only resume view for the same uid shows everything the editors saved.
        ResumeActivity look = start(ResumeActivity.class, new Intent().putExtra("uid", uid));
        waitUntil(() -> texts(look).containsAll(Arrays.asList("浙江大学", "复旦大学", "沟通能力强")));
    }

    private void addWork(AddResumeItemActivity list, String enterprise, String post) throws InterruptedException {
        tapText(list, "添加工作经历");
        ResumeAddWorkActivity edit = next(ResumeAddWorkActivity.class);
        type(edit, R.id.enterprise_name, enterprise);
        type(edit, R.id.post_title, post);
        Thread.sleep(500); // a second tap on the same button within 500 ms is dropped as a double tap
        click(edit, R.id.action_title_sub);
        waitUntil(edit::isFinishing);
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> texts(list).contains(enterprise));
    }

    @Test
    public void workAddedInTheArchiveEditorIsListedOpensForEditingAndTheItemEditorDeletesIt() throws InterruptedException {
        TablesActivity tables = login("person", "13900003003");
        String uid = backend.store().userByMobile("13900003003", 0).uid;
        // With index 2, the list offers the button that adds work.
        AddResumeItemActivity list = start(AddResumeItemActivity.class, new Intent().putExtra("uid", uid).putExtra("index", 2));
        waitUntil(() -> texts(list).contains("添加工作经历"));

        tapText(list, "添加工作经历");
        ResumeAddWorkActivity empty = next(ResumeAddWorkActivity.class);
        // A work entry with empty fields gives the incomplete-information toast and does not
        // close.
        click(empty, R.id.action_title_sub);
        waitUntil(() -> "请填写完整信息".equals(lastToast()));
        assertFalse(empty.isFinishing());

        addWork(list, "阿里巴巴", "工程师");
        addWork(list, "腾讯", "产品经理");
        // Tapping a listed entry reopens the work editor filled with its saved post title.
        tapText(list, "阿里巴巴");
        ResumeAddWorkActivity edit = next(ResumeAddWorkActivity.class);
        assertEquals("工程师", ((android.widget.TextView) edit.findViewById(R.id.post_title)).getText().toString());

        // the older profile tab opens the item editor; no present menu shows that tab, so it is added to the shell
        tables.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ResumeFragment.newInstance(0, false, uid)).commitNow();
        waitUntil(() -> texts(tables).contains("工作经历"));
        tapText(tables, "工作经历");
        // In that tab, the work section opens the item editor with both entries.
        ItemEditActivity items = next(ItemEditActivity.class);
        waitUntil(() -> texts(items).containsAll(Arrays.asList("阿里巴巴", "腾讯")));
        // The sub action switches the list to delete mode. findViewById returns the first delete
        // button, which belongs to the first row, the first-added entry.
        click(items, R.id.action_title_sub);
        items.findViewById(R.id.swipe_target).findViewById(R.id.delete).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The confirmed deletion gives a success toast and the row disappears from the list.
        waitUntil(() -> "删除成功".equals(lastToast()) && !texts(items).contains("阿里巴巴"));
        // Only one work row is left in the store.
        assertEquals(1, backend.store().list("resume.work").size());
        tapText(items, "腾讯");
        // The remaining entry opens in the newer editor, whose position field is filled from the
        // saved post title.
        WorkExpActivity opened = next(WorkExpActivity.class);
        waitUntil(() -> "产品经理".equals(((InputContent) opened.findViewById(R.id.position)).getContent()));
    }

    @Test
    public void baseInfoEditedFromTheArchiveEditorIsSavedAndShown() {
        login("person", "13900003004");
        String uid = backend.store().userByMobile("13900003004", 0).uid;
        ResumeEditActivity editor = start(ResumeEditActivity.class, new Intent().putExtra("uid", uid).putExtra("isPerson", true));
        waitUntil(() -> texts(editor).contains("添加教育经历"));
        click(editor, R.id.edit);
        NewRecordActivity record = next(NewRecordActivity.class);
        // With only a phone number given, saving stops at the missing-name toast.
        type(record, R.id.phpne, "13900003004");
        click(record, R.id.action_title_sub);
        assertEquals("请填写姓名", lastToast());

        type(record, R.id.real_name, "李雷");
        // Expanding the extra fields makes the special interest row reachable.
        click(record, R.id.exload_more);
        click(record, R.id.rl_special_interest);
        TagLayoutActivity tags = next(TagLayoutActivity.class);
        tapText(tags, "演讲口才");
        click(tags, R.id.action_title_sub);
        // The tag chooser's result is passed back, and the chosen tag is shown followed by a
        // semicolon.
        shadowOf(record).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        waitUntil(() -> texts(record).contains("演讲口才;"));
        click(record, R.id.action_title_sub);
        waitUntil(record::isFinishing);
        // The saved name and phone number appear in the editor once the result reaches it.
        shadowOf(editor).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        waitUntil(() -> texts(editor).containsAll(Arrays.asList("李雷", "13900003004")));

        click(editor, R.id.edit);
        // Reopening the base information loads the saved name and tag.
        NewRecordActivity again = next(NewRecordActivity.class);
        click(again, R.id.exload_more);
        assertTrue(texts(again).containsAll(Arrays.asList("李雷", "演讲口才;")));
        assertFalse(texts(again).contains("10年以上")); // no work years were given
    }

    /** The older profile tab's development section opens its editor; saved with its choices, it counts as complete. */
    @Test
    public void theDevelopmentSectionIsCompleteOnceSaved() {
        TablesActivity tables = login("person", "13900003005");
        String uid = backend.store().userByMobile("13900003005", 0).uid;
        ResumeFragment tab = ResumeFragment.newInstance(0, false, uid);
        tables.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // A new tab shows the development section but not yet the completed mark.
        waitUntil(() -> texts(tab.getView()).contains("发展信息"));
        assertFalse(texts(tab.getView()).contains("已完整"));
        tapText(tables, "发展信息");
        com.norvofen.zlh.view.activity.Resume.DevelopingInformationActivity edit = next(com.norvofen.zlh.view.activity.Resume.DevelopingInformationActivity.class);
        // pick sets one choice for each of the three rows before saving.
        pick(edit, R.id.rl_married);
        pick(edit, R.id.rl_political_status);
        pick(edit, R.id.rl_hometown);
        click(edit, R.id.action_title_sub);
        waitUntil(() -> "保存成功".equals(lastToast()));

        // A second tab instance, loaded after the save, is expected to show the section as
        // complete.
        ResumeFragment again = ResumeFragment.newInstance(0, false, uid);
        tables.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        waitUntil(() -> texts(again.getView()).contains("已完整"));
    }
}
