/*
 * Drives the interview-invitation screens end to end against the in-process backend. Each test
 * first seeds the backend's store directly, either with users and posts or by calling endpoints as
 * a given user through invite() and call(). It then logs in and walks the real activities, waiting
 * on views and toasts until each asynchronous answer lands. Finally it checks both what the
 * screens show and what the store now holds. The helpers tap() and find() locate rows and widgets
 * once RecyclerViews and dialogs have been laid out.
 */
package com.norvofen.zlh.interview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvatationEnterpriseSeeActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationDetailActivity;
import com.norvofen.zlh.view.activity.enterprise.InviteManagmentActivity;
import com.norvofen.zlh.view.activity.person.MyInviteViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class InterviewTest extends AppTest {
    /**
     * Key of the store list the invitation endpoints append to. Tests read it by index, so entry 0
     * is always the first invitation sent in that test.
     */
    private static final String INVITATIONS = "interview.invitations";

    /**
     * Adds a user of the given type and gives it a token. The token is what lets call() act as
     * that user; without it the endpoints have no identity to check.
     */
    private Store.User user(String phone, int type, String name) {
        Store.User u = backend.store().addUser(phone, type);
        u.name = name;
        backend.store().issueToken(u);
        return u;
    }

    /**
     * Appends a post straight to the store's hiring.posts list under the given user's uid. The
     * order of the calls decides the order the position picker later offers, which the first test
     * relies on to pick index 1.
     */
    private void post(Store.User enterprise, String title) {
        JsonObject p = new JsonObject();
        p.addProperty("id", backend.store().nextId());
        p.addProperty("uid", enterprise.uid);
        p.addProperty("title", title);
        p.addProperty("salary", "8k-12k");
        p.addProperty("address", "滨江路1号");
        backend.store().list("hiring.posts").add(p);
    }

    /** Calls the backend stand-in as the user, as the app of that user would. */
    private int invite(Store.User enterprise, Store.User person, String time) throws Exception {
        // Builds the request body by concatenation with post_id fixed at 0 and a fixed remark,
        // then returns the interview_id from the answer. Later tests open detail screens and issue
        // revokes by that id.
        return call(enterprise, "demand/invitation/send", "{\"uid\":\"" + person.uid + "\",\"post_id\":0,\"postion\":\"Java工程师\",\"interview_time\":\""
                + time + "\",\"remark\":\"带上作品\"}").get("interview_id").getAsInt();
    }

    /**
     * Reads a TextView's current text. It throws ClassCastException if the id is not a TextView
     * and NullPointerException if the view is absent from the activity.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the view tree under root is searched, so for pager pages the caller must pass the
     * page's own root to reach that page's list.
     */
    private RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.list);
    }

    /** The user centre tab of the tables screen. */
    private TablesActivity centre(TablesActivity tables) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(3);
        // Idling the main looper lets the pager attach and populate the fourth page before the
        // test clicks rows on it.
        shadowOf(Looper.getMainLooper()).idle();
        return tables;
    }

    @Test
    public void enterpriseSendsAnInvitationThatReachesTheSeekersChat() throws Exception {
        Store.User person = user("13900000001", 0, "李雷");
        Store.User enterprise = user("13800000002", 5, "远山科技");
        post(enterprise, "Java工程师");
        post(enterprise, "测试工程师");
        login("enterprise", "13800000002");
        // started with the extras the résumé and chat screens pass
        final InterviewInvitationActivity screen = start(InterviewInvitationActivity.class, new Intent().putExtra("uid", person.uid));
        // The name is filled in after the screen loads the person by the uid extra, so the test
        // waits for it rather than reading it at once.
        waitUntil(() -> "李雷".equals(text(screen, R.id.name)));
        assertEquals("远山科技", text(screen, R.id.enterprise_name));
        type(screen, R.id.time, "2027-01-05 10:00");
        type(screen, R.id.et, "请带上作品集");
        click(screen, R.id.send);
        // With time and remark typed but no position picked, sending is refused with this toast
        // and nothing reaches the store.
        assertEquals("请选择面试职位", lastToast());

        // The picker lists the two posts in insertion order, so value 1 selects the second post,
        // the one added with the 测试工程师 title.
        click(screen, R.id.postion_ll);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler posts the label update, hence the idle before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("测试工程师", text(screen, R.id.postion));
        click(screen, R.id.send);
        waitUntil(() -> ShadowToast.showedToast("发送成功"));

        List<JsonObject> stored = backend.store().list(INVITATIONS);
        // Exactly one invitation is stored: the refused first send left none behind.
        assertEquals(1, stored.size());
        assertEquals("测试工程师", stored.get(0).get("post_title").getAsString());
        assertEquals("请带上作品集", stored.get(0).get("remark").getAsString());
        List<JsonObject> chat = new ArrayList<>();
        // the stand-in's notice of the invitation comes first, then the card the screen sends
        waitUntil(() -> chat.addAll(backend.store().pullChat(person.uid)) && chat.size() == 2);
        JsonObject message = chat.get(1);
        assertEquals("CM:interview_invitation", message.get("objectName").getAsString());
        // The card carries the stored interview_id, which is what lets the seeker's chat open the
        // matching detail later.
        assertTrue(message.get("content").getAsString().contains("\"interview_id\":" + stored.get(0).get("interview_id")));
    }

    @Test
    public void enterpriseSeesItsInvitationsAndRevokesOneWithAReason() throws Exception {
        Store.User enterprise = user("13800000003", 5, "远山科技");
        // first holds the id of the older invitation. Since the pending list shows the newest
        // first, it sits at row 1.
        int first = invite(enterprise, user("13900000004", 0, "韩梅梅"), "2027-01-06 09:00");
        invite(enterprise, user("13900000005", 0, "王强"), "2027-01-07 14:00");
        TablesActivity tables = centre(login("enterprise", "13800000003"));
        click(tables, R.id.interview_management);
        // The wallet-style management screen is rebuilt from the intent the centre tab fired,
        // through a controller, so the test can later pause and resume it.
        ActivityController<InviteManagmentActivity> screen = Robolectric.buildActivity(InviteManagmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        final InviteManagmentActivity manage = screen.get();
        final ViewPager pager = (ViewPager) manage.findViewById(R.id.viewPager);
        // Page 0 of the pager holds the pending invitations; the count reaches 2 once both rows
        // have loaded.
        waitUntil(() -> list(pager.getChildAt(0)).getAdapter().getItemCount() == 2);
        RecyclerView pending = list(pager.getChildAt(0));
        // the newest first: the second invitation, then the first
        tap(pending, 1);
        final InterviewInvatationEnterpriseSeeActivity see = next(InterviewInvatationEnterpriseSeeActivity.class);
        // The revoke action label only appears once the detail has loaded, so it serves as the
        // load signal before any field is read.
        waitUntil(() -> "撤销".equals(text(see, R.id.action_title_sub)));
        assertEquals("韩梅梅", text(see, R.id.name));
        assertEquals("2027-01-06 09:00", text(see, R.id.time));
        click(see, R.id.action_title_sub);
        // The click first fetches the reasons and only then shows the list dialog, so the test
        // waits until a MaterialDialog with items is the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, reasons.getItems().size());
        // Row 1 of the three reasons is the one stored below as 面试时间有变.
        tap(reasons.getRecyclerView(), 1);
        reasons.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("撤销面试成功"));
        // process becomes 3 on revoke, and the reason text is saved with it. Store index 0 is the
        // first invitation, as the id check confirms.
        assertEquals(3, backend.store().list(INVITATIONS).get(0).get("process").getAsInt());
        assertEquals("面试时间有变", backend.store().list(INVITATIONS).get(0).get("reason").getAsString());
        assertEquals(first, backend.store().list(INVITATIONS).get(0).get("interview_id").getAsInt());

        // the pending list drops it at once, the ended list shows it when the screen is back in front
        assertEquals(1, pending.getAdapter().getItemCount());
        screen.pause().resume();
        waitUntil(() -> list(pager.getChildAt(1)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void seekerAnswersInvitationsButNotARevokedOne() throws Exception {
        Store.User enterprise = user("13800000006", 5, "远山科技");
        Store.User person = user("13900000007", 0, "李雷");
        // Two invitations go to one person. The second is revoked right away with reason index 0,
        // so it is no longer open when the seeker answers it.
        int declined = invite(enterprise, person, "2027-02-01 10:00");
        int revoked = invite(enterprise, person, "2027-02-02 10:00");
        call(enterprise, "demand/revoke/interview", "{\"interview_id\":" + revoked + ",\"reason_index\":0}");
        login("person", "13900000007");
        // started with the extra the chat's invitation message hands on
        final InterviewInvitationDetailActivity detail = start(InterviewInvitationDetailActivity.class, new Intent().putExtra("interview_id", declined));
        // The refuse button turns visible once the detail has loaded for this id.
        waitUntil(() -> detail.findViewById(R.id.refuse).getVisibility() == View.VISIBLE);
        assertEquals("2027-02-01 10:00", text(detail, R.id.time));
        click(detail, R.id.remark_ll);
        InputInformtionActivity remark = next(InputInformtionActivity.class);
        // The remark screen shows the text sent by invite() but with the field disabled, so the
        // seeker cannot edit it.
        assertEquals("带上作品", text(remark, R.id.et_more));
        assertEquals(false, remark.findViewById(R.id.et_more).isEnabled());

        click(detail, R.id.refuse);
        waitUntil(() -> "已拒绝面试邀请".equals(text(detail, R.id.status)));
        // the enterprise now finds it among its ended invitations
        JsonObject ended = call(enterprise, "demand/interview/manage", "{\"interview_type\":2,\"page\":1,\"page_size\":20}");
        // Ended invitations (interview_type 2) now number two: the revoked one and the declined
        // one. The declined one at index 1 carries process 2.
        assertEquals(2, ended.getAsJsonArray("invited_data").size());
        assertEquals(2, ended.getAsJsonArray("invited_data").get(1).getAsJsonObject().get("process").getAsInt());

        // accepting keeps it on the enterprise's schedule
        int accepted = invite(enterprise, person, "2027-02-03 10:00");
        final InterviewInvitationDetailActivity accept = start(InterviewInvitationDetailActivity.class, new Intent().putExtra("interview_id", accepted));
        waitUntil(() -> accept.findViewById(R.id.accept_invist).getVisibility() == View.VISIBLE);
        click(accept, R.id.accept_invist);
        waitUntil(() -> "已接受面试邀请".equals(text(accept, R.id.status)));
        // Once accepted, the third invitation comes first among the enterprise's pending ones
        // (interview_type 1).
        JsonObject pending = call(enterprise, "demand/interview/manage", "{\"interview_type\":1,\"page\":1,\"page_size\":20}");
        assertEquals(accepted, pending.getAsJsonArray("invited_data").get(0).getAsJsonObject().get("interview_id").getAsInt());

        // The revoked invitation still loads with the refuse button shown. Only the server rejects
        // the answer, as the toast shows.
        final InterviewInvitationDetailActivity gone = start(InterviewInvitationDetailActivity.class, new Intent().putExtra("interview_id", revoked));
        waitUntil(() -> gone.findViewById(R.id.refuse).getVisibility() == View.VISIBLE);
        click(gone, R.id.refuse);
        waitUntil(() -> ShadowToast.showedToast("该邀请已处理或已撤销"));
        // Store index 1 is the revoked invitation. The check asserts the is_accept value the
        // refused answer left on it.
        assertEquals(2, backend.store().list(INVITATIONS).get(1).get("is_accept").getAsInt());
    }

    @Test
    public void seekerSeesUpcomingAndEndedInterviews() throws Exception {
        Store.User enterprise = user("13800000008", 5, "远山科技");
        Store.User person = user("13900000009", 0, "李雷");
        int upcoming = invite(enterprise, person, "2027-03-01 10:00");
        int declined = invite(enterprise, person, "2027-03-02 10:00");
        int revoked = invite(enterprise, person, "2027-03-03 10:00");
        // The seeker declines the second invitation with answer 0, and the enterprise revokes the
        // third. That leaves one upcoming invitation and two ended ones.
        call(person, "demand/deal/invitation", "{\"interview_id\":" + declined + ",\"answer\":0}");
        call(enterprise, "demand/revoke/interview", "{\"interview_id\":" + revoked + ",\"reason_index\":2}");
        TablesActivity tables = centre(login("person", "13900000009"));
        click(tables, R.id.my_interview);
        final MyInviteViewActivity mine = next(MyInviteViewActivity.class);
        // There are five rows: an upcoming header, the one upcoming invitation, an ended header,
        // then the two ended ones.
        waitUntil(() -> list(mine.getWindow().getDecorView()).getAdapter().getItemCount() == 5);
        RecyclerView rows = list(mine.getWindow().getDecorView());
        rows.measure(0, 0);
        // Laying out 4000 pixels tall makes all five rows children, so child indices match adapter
        // positions here.
        rows.layout(0, 0, 1000, 4000);
        assertEquals("即将开始", ((TextView) find(rows.getChildAt(0), TextView.class)).getText().toString());
        assertEquals("2027-03-01 10:00", ((TextView) rows.getChildAt(1).findViewById(R.id.time)).getText().toString());
        assertEquals("已结束", ((TextView) find(rows.getChildAt(2), TextView.class)).getText().toString());
        // Row 3 is the revoked invitation, so the ended section puts it ahead of the declined one.
        assertEquals("2027-03-03 10:00", ((TextView) rows.getChildAt(3).findViewById(R.id.time)).getText().toString());

        tap(rows, 1);
        final InterviewInvatationEnterpriseSeeActivity see = next(InterviewInvatationEnterpriseSeeActivity.class);
        waitUntil(() -> "远山科技".equals(text(see, R.id.name)));
        // Opened from the seeker's side, the same screen labels the person shown as 招聘负责人 and
        // receives the upcoming invitation's id as an extra.
        assertEquals("招聘负责人", text(see, R.id.name_tip));
        assertEquals(upcoming, see.getIntent().getIntExtra("interview_id", 0));
    }

    /**
     * Measures and lays the list out at 1000 by 2000 so its rows exist as children before
     * clicking. getChildAt counts only attached children, so position equals adapter position only
     * while every row fits and nothing is scrolled.
     */
    private void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does a depth-first, pre-order search and returns the first view that is an instance of type,
     * checking the view itself before its children. It returns null if nothing matches, and the
     * callers cast the result without checking.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
