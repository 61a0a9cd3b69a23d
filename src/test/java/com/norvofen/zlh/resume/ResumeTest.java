/*
 * Exercises the job seeker's résumé hub and its section editors under Robolectric. Each editor is
 * opened from a hub section found by position: 0 base info, 2 job expectation, 3 work, 4
 * education, 5 projects and 6 strengths. It is then filled through inherited input helpers and
 * saved, and afterwards both the hub's text and the store rows are asserted. The add helpers first
 * try a save with a required field empty and check that the editor stays open. Where the editor's
 * result is not passed on by a helper, it is handed to the hub with receiveResult. The avatar test
 * feeds the gallery image and the crop output through streams registered on the shadow content
 * resolver.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kevin.crop.UCrop;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.activity.Resume.EduActivity;
import com.norvofen.zlh.view.activity.Resume.ProjectExpActivity;
import com.norvofen.zlh.view.activity.Resume.ResumePersonalAdvantageActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpectActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.custom.input.InputSelect;
import com.norvofen.zlh.view.fragment.UserCenter.PersonUserCenterFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ResumeTest extends ResumeBase {

    @Test
    public void basicInfoFromTheUserCentreIsSavedAndTheHubShowsIt() throws InterruptedException {
        TablesActivity tables = login("person", "13900001001");
        ResumeCategoryActivity hub = fillBasicInfo(tables, "王芳");
        // The hub's title is built from the name entered in the basic-info form.
        waitUntil(() -> "王芳的简历".equals(((TextView) hub.findViewById(R.id.title)).getText().toString()));
        List<String> shown = texts(hub);
        assertTrue(shown.toString(), shown.contains("期望职位：Java工程师"));
        String uid = backend.store().userByMobile("13900001001", 0).uid;
        // Exactly one base row exists and it belongs to this user, so saving created the row
        // rather than adding a duplicate. Gender and birth are stored as strings.
        assertEquals(1, backend.store().list("resume.base").size());
        assertEquals(uid, backend.store().list("resume.base").get(0).get("uid").getAsString());
        assertEquals("1", backend.store().list("resume.base").get(0).get("gender").getAsString());
        assertEquals("1980-02-01", backend.store().list("resume.base").get(0).get("birth").getAsString());

        // The title bar's right action on the hub opens the preview of the résumé.
        click(hub, R.id.action_title_sub);
        ResumeLookActivity preview = next(ResumeLookActivity.class);
        waitUntil(() -> texts(preview).contains("王芳"));
    }

    /** Adds an education entry from the hub: a first save with the university missing is refused. */
    void addEducation(ResumeCategoryActivity hub, String university, String major) throws InterruptedException {
        EduActivity edu = open(section(hub, 4).findViewById(R.id.add), EduActivity.class);
        content(edu, R.id.major, major);
        click(edu, R.id.action_title_sub);
        // isFinishing still being false is how a refused save shows: the editor did not close.
        assertFalse(edu.isFinishing());
        content(edu, R.id.university_name, university);
        pick(edu, R.id.start_time);
        pick(edu, R.id.end_time);
        pick(edu, R.id.edu);
        save(edu, R.id.action_title_sub);
        back(hub, edu, university);
    }

    @Test
    public void educationIsAddedEditedAndDeletedFromTheHub() throws InterruptedException {
        ResumeCategoryActivity hub = hub("13900001002", "李雷");
        addEducation(hub, "浙江大学", "计算机");
        addEducation(hub, "复旦大学", "数学");
        assertEquals(2, backend.store().list("resume.edu").size());

        // findViewById returns the first match in depth-first order, so this edits the first
        // education entry added.
        EduActivity edit = open(section(hub, 4).findViewById(R.id.list).findViewById(R.id.edit), EduActivity.class);
        waitUntil(() -> "浙江大学".equals(((InputContent) edit.findViewById(R.id.university_name)).getContent()));
        content(edit, R.id.major, "软件工程");
        save(edit, R.id.action_title_sub);
        back(hub, edit, "软件工程");

        // Education entries are children of R.id.list. Child 1 is the second entry added.
        View second = ((ViewGroup) section(hub, 4).findViewById(R.id.list)).getChildAt(1);
        EduActivity delete = open(second.findViewById(R.id.edit), EduActivity.class);
        waitUntil(() -> "复旦大学".equals(((InputContent) delete.findViewById(R.id.university_name)).getContent()));
        confirmDelete(delete);
        // After the delete, the hub is expected to show the entry edited above.
        back(hub, delete, "软件工程");
        waitUntil(() -> !texts(hub).contains("复旦大学"));
        assertEquals(1, backend.store().list("resume.edu").size());
        // The surviving row holds the edited major, so the earlier edit was saved on that row and
        // not as a new one.
        assertEquals("软件工程", backend.store().list("resume.edu").get(0).get("major").getAsString());
    }

    /** Picks the item of the group in the chooser the tap opened, and hands the choice back. */
    void choose(Activity screen, int id, String group, String item) throws InterruptedException {
        // Tapping the group, then the item, then the title action sets the chooser's result.
        ChooseFunctionActivity chooser = open(screen.findViewById(id), ChooseFunctionActivity.class);
        tapText(chooser, group);
        tapText(chooser, item);
        click(chooser, R.id.action_title_sub);
        // Robolectric does not deliver activity results on its own. The chooser's own intent
        // serves as the request, and its result code and intent are handed to the screen that
        // opened it.
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    void addWork(ResumeCategoryActivity hub, String enterprise, String trade, String post) throws InterruptedException {
        WorkExpActivity work = open(section(hub, 3).findViewById(R.id.add), WorkExpActivity.class);
        content(work, R.id.enterprise_name, enterprise);
        content(work, R.id.position, post);
        // Enterprise and position alone are not enough: with trade and dates empty the save is
        // refused.
        click(work, R.id.action_title_sub);
        assertFalse(work.isFinishing());
        choose(work, R.id.category, "金融", trade);
        // The choice made in the chooser must show up in the trade field.
        assertEquals(trade, ((InputSelect) work.findViewById(R.id.category)).getContent());
        pick(work, R.id.start_time);
        pick(work, R.id.end_time);
        type(work, R.id.et, "负责" + post);
        save(work, R.id.action_title_sub);
        back(hub, work, post);
    }

    /** The editor opened by the edit button of the hub's n-th entry in the section. */
    <T extends Activity> T edit(ResumeCategoryActivity hub, int position, int n, Class<T> editor) throws InterruptedException {
        // Work and project entries sit under R.id.container, unlike education. n counts from 0 in
        // the order the entries were added.
        View entry = ((ViewGroup) section(hub, position).findViewById(R.id.container)).getChildAt(n);
        return open(entry.findViewById(R.id.edit), editor);
    }

    @Test
    public void workExperienceWithItsTradeIsAddedEditedAndDeleted() throws InterruptedException {
        ResumeCategoryActivity hub = hub("13900001003", "韩梅梅");
        addWork(hub, "远山保险", "保险", "理赔专员");
        addWork(hub, "近水银行", "银行", "柜员");
        assertTrue(texts(hub).contains("远山保险"));

        // Entry 0 is the first work entry added. Its trade, picked during the add, must load back
        // into the editor.
        WorkExpActivity edit = edit(hub, 3, 0, WorkExpActivity.class);
        waitUntil(() -> "理赔专员".equals(((InputContent) edit.findViewById(R.id.position)).getContent()));
        assertEquals("保险", ((InputSelect) edit.findViewById(R.id.category)).getContent());
        content(edit, R.id.position, "理赔主管");
        save(edit, R.id.action_title_sub);
        back(hub, edit, "理赔主管");

        WorkExpActivity delete = edit(hub, 3, 1, WorkExpActivity.class);
        waitUntil(() -> "柜员".equals(((InputContent) delete.findViewById(R.id.position)).getContent()));
        confirmDelete(delete);
        // This delete's result is handed to the hub explicitly before the hub is checked.
        shadowOf(hub).receiveResult(delete.getIntent(), shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        waitUntil(() -> !texts(hub).contains("柜员"));
        assertEquals(1, backend.store().list("resume.work").size());
        // The remaining row keeps the trade string chosen in the chooser.
        assertEquals("保险", backend.store().list("resume.work").get(0).get("trade").getAsString());
        // a new entry starts empty, whatever the editor showed last
        WorkExpActivity blank = open(section(hub, 3).findViewById(R.id.add), WorkExpActivity.class);
        content(blank, R.id.enterprise_name, "近水银行");
        content(blank, R.id.position, "柜员");
        // Only enterprise and position are typed here, so a refused save proves the deleted
        // entry's trade and dates were not kept in the new form. The store still holds one row.
        click(blank, R.id.action_title_sub);
        assertFalse(blank.isFinishing());
        assertEquals(1, backend.store().list("resume.work").size());
    }

    void addProject(ResumeCategoryActivity hub, String name, String desc) throws InterruptedException {
        ProjectExpActivity project = open(section(hub, 5).findViewById(R.id.add), ProjectExpActivity.class);
        content(project, R.id.project_name, name);
        pick(project, R.id.start_time);
        pick(project, R.id.end_time);
        content(project, R.id.enterprise_name, "远山科技");
        type(project, R.id.et_des, desc);
        // Name, dates, enterprise and description are filled but R.id.et is empty, so this save
        // must be refused.
        click(project, R.id.action_title_sub);
        assertFalse(project.isFinishing());
        type(project, R.id.et, "后端开发");
        save(project, R.id.action_title_sub);
        back(hub, project, name);
    }

    @Test
    public void projectsAreAddedEditedAndDeleted() throws InterruptedException {
        ResumeCategoryActivity hub = hub("13900001004", "赵敏");
        addProject(hub, "支付网关", "日处理百万笔");
        addProject(hub, "报表平台", "自助报表");
        assertTrue(texts(hub).contains("日处理百万笔"));

        // Position 1 is the second project. Only its description changes, and that new text is
        // expected on the hub afterwards.
        ProjectExpActivity edit = edit(hub, 5, 1, ProjectExpActivity.class);
        waitUntil(() -> "报表平台".equals(((InputContent) edit.findViewById(R.id.project_name)).getContent()));
        type(edit, R.id.et_des, "拖拽式自助报表");
        save(edit, R.id.action_title_sub);
        back(hub, edit, "拖拽式自助报表");

        // Position 0 is the first project; deleting it leaves one row.
        ProjectExpActivity delete = edit(hub, 5, 0, ProjectExpActivity.class);
        waitUntil(() -> "支付网关".equals(((InputContent) delete.findViewById(R.id.project_name)).getContent()));
        confirmDelete(delete);
        shadowOf(hub).receiveResult(delete.getIntent(), shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        waitUntil(() -> !texts(hub).contains("支付网关"));
        assertEquals(1, backend.store().list("resume.project").size());
    }

    @Test
    public void personalStrengthsAreSavedAndShownOnTheHub() throws InterruptedException {
        ResumeCategoryActivity hub = hub("13900001005", "周芷若");
        ResumePersonalAdvantageActivity strengths = open(section(hub, 6).findViewById(R.id.edit), ResumePersonalAdvantageActivity.class);
        // Saving an empty strengths text shows a prompt toast and keeps the screen open.
        click(strengths, R.id.save);
        waitUntil(() -> "请填写个人优势".equals(lastToast()));
        assertFalse(strengths.isFinishing());
        type(strengths, R.id.et, "五年测试经验，善于沟通");
        save(strengths, R.id.save);
        back(hub, strengths, "五年测试经验，善于沟通");

        // Reopening the editor shows the saved text, so the editor loads the stored value back.
        ResumePersonalAdvantageActivity again = open(section(hub, 6).findViewById(R.id.edit), ResumePersonalAdvantageActivity.class);
        waitUntil(() -> "五年测试经验，善于沟通".equals(((TextView) again.findViewById(R.id.et)).getText().toString()));
    }

    @Test
    public void jobExpectationIsSavedAndShownOnTheHub() throws InterruptedException {
        ResumeCategoryActivity hub = hub("13900001006", "张无忌");
        WorkExpectActivity expect = open(section(hub, 2).findViewById(R.id.edit), WorkExpectActivity.class);
        choose(expect, R.id.rl_position, "互联网", "电子商务");
        pick(expect, R.id.rl_address);
        type(expect, R.id.min_salary, "15");
        // A maximum of 10 below a minimum of 15 makes the next save be refused.
        type(expect, R.id.max_salary, "10");
        click(expect, R.id.action_title_sub);
        assertFalse(expect.isFinishing());
        type(expect, R.id.max_salary, "25");
        save(expect, R.id.action_title_sub);
        back(hub, expect, "期望行业：电子商务");
        List<String> shown = texts(hub);
        // The address comes from the picker's default choice, and the hub joins province, city and
        // district into one string.
        assertTrue(shown.toString(), shown.contains("期望城市：广东省深圳市南山区"));
        // The salary is shown as min-max, so 15 and 25 read as 15-25.
        assertTrue(shown.contains("期望月薪：15-25"));
    }

    @Test
    public void avatarIsPickedCroppedAndUploadedThroughQiniu() throws Exception {
        ResumeCategoryActivity hub = hub("13900001007", "杨过");
        // The base info editor opens from the header of section 0.
        ResumeBaseInfoActivity info = open(section(hub, 0).findViewById(R.id.header), ResumeBaseInfoActivity.class);
        click(info, R.id.rl_header);
        // The avatar choice opens a popup window, and its top entry starts the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.top).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // the gallery's content uri; the resolver stands for the device's media provider (file uris
        // need java.io opened to Robolectric under Java 17)
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 300x200 JPEG is encoded so the code that decodes the picked image gets valid
        // bytes.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ShadowContentResolver resolver = shadowOf(info.getContentResolver());
        resolver.registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));

        CropActivity crop = next(CropActivity.class);
        // The crop screen writes to the output uri that UCrop passes in its intent. An output
        // stream registered on that uri captures the cropped bytes when the title action confirms.
        Uri output = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ByteArrayOutputStream cropped = new ByteArrayOutputStream();
        resolver.registerOutputStream(output, cropped);
        click(crop, R.id.action_title_sub);
        // The captured bytes are registered as input for the same uri, so the upload step can read
        // back what the crop wrote.
        resolver.registerInputStream(output, new ByteArrayInputStream(cropped.toByteArray()));
        shadowOf(info).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitUntil(() -> "上传头像成功".equals(lastToast()));
        String avatar = backend.store().userByMobile("13900001007", 0).avatar;
        // The object key is everything after ".example/" in the avatar URL. The store must hold
        // non-empty bytes under that key.
        String key = avatar.substring(avatar.indexOf(".example/") + ".example/".length());
        assertTrue(avatar, backend.store().upload(key).length > 0);
        // The same URL is copied into the base résumé row as well as the user record.
        assertEquals(avatar, backend.store().list("resume.base").get(0).get("avatar").getAsString());
    }
}
