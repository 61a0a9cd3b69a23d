/*
 * Drives the résumé viewer as an enterprise account against the in-memory backend store. Résumé
 * rows are seeded straight into store lists, and the viewer is then started with the extras a
 * search result or an application list would send. The single test checks how the viewer looks
 * before and after the enterprise owns a hiring post. It then collects and uncollects the résumé,
 * starts a chat, files a report, and checks the invite-to-interview form of the bottom button.
 * Each step asserts both the rendered text and the store rows that the screen's requests left
 * behind.
 */
package com.norvofen.zlh.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ResumeLookTest extends ResumeBase {

    /**
     * Gives the row a fresh store id and the owner's uid, then reads fields as name/value pairs:
     * ("name","A","gender","1") adds two properties. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name. The row is appended to the named store list
     * and returned.
     */
    private JsonObject record(String list, String uid, String... fields) {
        JsonObject r = new JsonObject();
        r.addProperty("id", backend.store().nextId());
        r.addProperty("uid", uid);
        for (int i = 0; i < fields.length; i += 2) {
            r.addProperty(fields[i], fields[i + 1]);
        }
        backend.store().list(list).add(r);
        return r;
    }

    /** The intent the search results send for a person's résumé. */
    private ResumeLookActivity look(Store.User person) {
        // Starts the viewer in search-result mode. Loading counts as done only once the first
        // seeded employer appears among the viewer's texts, so this helper suits only a person
        // seeded with that work entry.
        ResumeLookActivity look = start(ResumeLookActivity.class, new Intent().putExtra("collect", true).putExtra("is_collect", 0)
                .putExtra("name", person.name).putExtra("uid", person.uid).putExtra("hide", true).putExtra("isFillinfo", 1));
        waitUntil(() -> texts(look).contains("远山保险"));
        return look;
    }

    @Test
    public void enterpriseViewsAResumeCollectsItStartsAChatAndReportsIt() throws InterruptedException {
        // The second argument is the account kind: the job seeker is created with 0, and the
        // enterprise that logs in below is looked up with 5.
        Store.User person = backend.store().addUser("13900002001", 0);
        person.name = "王芳";
        record("resume.base", person.uid, "name", "王芳", "expect_position", "理赔专员", "self_evaluation", "细致耐心", "gender", "1");
        record("resume.work", person.uid, "enterprise_name", "远山保险", "post_title", "理赔专员", "start_time", "2018-01-01", "end_time", "2020-01-01");
        record("resume.work", person.uid, "enterprise_name", "近水银行", "post_title", "柜员", "start_time", "2016-01-01", "end_time", "2018-01-01");
        record("resume.edu", person.uid, "university", "浙江大学", "major", "金融", "education", "4", "start_time", "2012-09-01", "end_time", "2016-07-01");
        login("enterprise", "13800002002");
        String enterprise = backend.store().userByMobile("13800002002", 5).uid;

        // This first viewer loads while the enterprise has no hiring post yet.
        ResumeLookActivity noPost = look(person);
        waitUntil(() -> "获取联系方式".equals(((TextView) noPost.findViewById(R.id.invite)).getText().toString()));
        // INVISIBLE rather than GONE keeps the collect row's space in the layout, so the assertion
        // checks that exact state.
        assertEquals(View.INVISIBLE, noPost.findViewById(R.id.ll_collect).getVisibility());

        // A single post under the enterprise's uid puts the viewer into its full mode. A new
        // viewer is started because the first one loaded before the post existed.
        record("hiring.posts", enterprise, "title", "理赔主管");
        ResumeLookActivity look = look(person);
        List<String> shown = texts(look);
        // The whole text list is the failure message, so a failed check shows what was rendered.
        // The second employer, the school and the self-evaluation must all appear.
        assertTrue(shown.toString(), shown.contains("近水银行") && shown.contains("浙江大学") && shown.contains("细致耐心"));
        // Collect is a toggle. The first tap stores a row whose target is the viewed person's uid,
        // and the second tap deletes it, leaving the list empty.
        click(look, R.id.collect);
        waitUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals("已收藏", ((TextView) look.findViewById(R.id.collect)).getText().toString());
        assertEquals(person.uid, backend.store().list("hiring.collections").get(0).get("target").getAsString());
        click(look, R.id.collect);
        waitUntil(() -> "已取消收藏".equals(lastToast()));
        assertTrue(backend.store().list("hiring.collections").isEmpty());

        click(look, R.id.contact);
        // The chat is started outside the activity's own result flow, so it is read from the
        // application shadow. Its data uri carries the chat partner as targetId.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(person.uid, chat.getData().getQueryParameter("targetId"));

        click(look, R.id.action_title_sub);
        ReportActivity report = next(ReportActivity.class);
        type(report, R.id.et, "经历不实");
        Thread.sleep(600); // the same id was tapped on the résumé: a tap within 500 ms counts as a double tap
        click(report, R.id.action_title_sub);
        // The report is sent asynchronously, so the test waits for the row before reading its
        // target.
        waitUntil(() -> backend.store().list("social.reports").size() == 1);
        assertEquals(person.uid, backend.store().list("social.reports").get(0).get("target").getAsString());

        // from the received applications: the bottom button invites to an interview
        ResumeLookActivity applicant = start(ResumeLookActivity.class, new Intent().putExtra("uid", person.uid).putExtra("invite", true)
                .putExtra("hide", true).putExtra("isFillinfo", 1).putExtra("name", person.name));
        // Built with invite set and no collect extras, the same button id is relabelled as the
        // interview invitation.
        assertEquals("邀请面试", ((TextView) applicant.findViewById(R.id.collect)).getText().toString());
        click(applicant, R.id.collect);
        // The invitation editor is started for a result, so it is read from this activity's shadow
        // and must carry the applicant's uid.
        Intent invite = shadowOf(applicant).getNextStartedActivityForResult().intent;
        assertEquals(InterviewInvitationActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(person.uid, invite.getStringExtra("uid"));
    }
}
