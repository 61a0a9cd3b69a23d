/*
 * Drives the HR counselor's side of commissions through the real screens: entrusts taken in chat,
 * recommendations to a company, the find-talent tab, the works and service tabs, and the bid
 * history. Each test seeds the store with API calls and then taps through the screens, asserting
 * both on-screen text and the JSON records. loginHr leaves the HR's main screen in the shared
 * hrTables field, which later tab and chat steps use. Fragment-hosted lists are found by fragment
 * type and given an explicit measure and layout pass before their rows are read.
 */
package com.norvofen.zlh.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.upload.FilePickerActivity;
import com.norvofen.zlh.view.activity.upload.ResumeCommissionActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.CommissionActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.PersonCommissionDetailActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.PositionCommissionDetailActivity;
import com.norvofen.zlh.view.fragment.ServiceListFragment;
import com.norvofen.zlh.view.fragment.UserCenter.PersonCommissionFragment;

import android.support.v4.app.FragmentActivity;

import com.norvofen.zlh.view.activity.publishPost.EvaluateActivity;
import com.norvofen.zlh.view.activity.server.CompetitionOrderDetailActivity;
import com.norvofen.zlh.view.activity.server.FootmarkActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderPagesActivity;
import com.norvofen.zlh.view.fragment.service.OrderPositionCloseFragment;
import com.norvofen.zlh.view.fragment.service.ServiceNewFragment;
import com.norvofen.zlh.view.activity.server.HrGuideActivity;
import com.norvofen.zlh.view.fragment.service.FoundTanletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HrEntrustTest extends CommissionTestBase {

    /** The HR takes a seeker's entrust in the chat, sees the position and person entrusts and recommends the entrusting seekers and a résumé file to the company. */
    @Test
    public void hrRecommendsEntrustingSeekersForAPosition() throws Exception {
        // Besides returning the HR user, loginHr sets up hrTables, which the chat and tab steps
        // below depend on.
        Store.User me = loginHr("13900003901", "王伯乐");
        Store.User company = user("13700003901", 5, "远方科技");
        int postId = jobPost(company, "Java工程师");
        call(me, "hr_consultant/hr/bidding", json("post_id", postId));
        // The company chooses this HR for the post, giving it the position entrust listed on the
        // commission screen.
        call(company, "demand/choicehr", json("post_id", postId, "hr_uid", me.uid));
        Store.User zhang = seeker("13800003901", "张三");
        Store.User li = seeker("13800003902", "李四");
        // Each seeker publishes an open entrust asking for one recommendation. Both end up with
        // this HR, one through the chat card and one through entrust().
        for (Store.User u : new Store.User[]{zhang, li}) {
            call(u, "demand/user/entrust/amount", json("content", "后端", "recommend_count", 1));
        }
        // 张三 asks the HR in their chat; the HR agrees on the request card
        call(zhang, "demand/exchange/data", json("receiver_uid", me.uid, "fun_type", 2, "post_id", 0));
        ConversationActivity chat = chat(hrTables, zhang);
        // The agree button exists only once the request card has rendered in the chat, hence the
        // wait before clicking it.
        waitUntil(() -> chat.findViewById(R.id.agree) != null);
        chat.findViewById(R.id.agree).performClick();
        waitUntil(() -> "已委托".equals(text(chat, R.id.commssion)));
        entrust(li, me);

        tab(hrTables, 3);
        click(hrTables, R.id.ll_delegation);
        CommissionActivity all = next(CommissionActivity.class);
        waitUntil(() -> count(all, R.id.list) == 1);
        assertEquals("Java工程师", rowText(all, R.id.list, 0, R.id.post_title));
        tapRow(all, R.id.list, 0);
        PositionCommissionDetailActivity detail = next(PositionCommissionDetailActivity.class);
        waitUntil(() -> "远方科技".equals(text(detail, R.id.et_name)));
        click(detail, R.id.notify);

        ResumeCommissionActivity recommend = next(ResumeCommissionActivity.class);
        // Both seekers have now entrusted the HR, so both appear as recommendable.
        waitUntil(() -> count(recommend, R.id.list) == 2);
        // Submitting with nothing checked must be refused before a real selection is made.
        click(recommend, R.id.sumbit);
        assertTrue(toasted("您尚未选择人才"));
        // Row 1 is the first seeker, whose entrust is stored at index 0 and gains the company in
        // its recommends after the submit.
        row(recommend, R.id.list, 1).findViewById(R.id.check).performClick();
        idle();
        pause();
        click(recommend, R.id.sumbit);
        waitUntil(() -> toasted("发送成功"));
        JsonObject zhangs = backend.store().list("commission.entrusts").get(0);
        assertEquals(company.uid, zhangs.getAsJsonArray("recommends").get(0).getAsJsonObject().get("enterprise_uid").getAsString());

        // a résumé file from the phone's documents (a file over 5M is refused)
        java.io.File docs = android.os.Environment.getExternalStorageDirectory();
        // 6 << 20 is 6,291,456 bytes, over the 5M limit. The last argument is how many seconds ago
        // the file was modified.
        file(docs, "王五简历.pdf", 6 << 20, 1000);
        file(docs, "张三简历.pdf", 2048, 2000);
        file(docs, "李四简历.docx", 2048, 3000);
        pause();
        // The detail screen is still alive under the closed recommend screen, so its notify button
        // opens a new one.
        click(detail, R.id.notify);
        ResumeCommissionActivity again = next(ResumeCommissionActivity.class);
        click(again, R.id.local_resume);
        FilePickerActivity picker = next(FilePickerActivity.class);
        waitUntil(() -> count(picker, R.id.list) == 3);
        // The test relies on the picker listing the newest file first. Row 0 is the oversize pdf
        // (1000 s old) and row 1 the 2 KB pdf (2000 s old).
        row(picker, R.id.list, 0).findViewById(R.id.root_view).performClick();
        assertTrue(toasted("文件不能超过5M"));
        idle();
        row(picker, R.id.list, 1).findViewById(R.id.root_view).performClick();
        // Picking an accepted file uploads it and sends it to the company. The wait is on the sent
        // record, and the file record is then checked for the chosen name.
        waitUntil(() -> backend.store().list("commission.sent").size() == 1);
        assertEquals("张三简历.pdf", backend.store().list("commission.files").get(0).get("name").getAsString());
        assertEquals(company.uid, backend.store().list("commission.sent").get(0).get("receiver_uid").getAsString());
        // After sending, both the picker and the recommend screen close themselves.
        waitUntil(() -> picker.isFinishing() && again.isFinishing());

        ((ViewPager) all.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        idle();
        RecyclerView people = null;
        // The fragment is found by type among the activity's fragments, and the list lives inside
        // that fragment's own view.
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCommissionFragment) {
                people = f.getView().findViewById(R.id.list);
            }
        }
        // Copied into a local that is not reassigned so the lambda below can capture it.
        RecyclerView list = people;
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView attaches no child views, and
        // findViewByPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Position 1 is the first seeker, the older of the two entrusts.
        list.getLayoutManager().findViewByPosition(1).performClick();
        idle();
        PersonCommissionDetailActivity person = next(PersonCommissionDetailActivity.class);
        waitUntil(() -> "张三".equals(text(person, R.id.name)));
        // The seeker asked for one recommendation and received the one sent above.
        assertEquals("1/1", text(person, R.id.number));
    }

    /**
     * Creates a file of exactly size bytes, since setLength extends or truncates it. It then
     * backdates the modification time by age seconds, which is what the picker's ordering and size
     * check see.
     */
    private static void file(java.io.File dir, String name, int size, long age) throws java.io.IOException {
        java.io.File f = new java.io.File(dir, name);
        try (java.io.RandomAccessFile r = new java.io.RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        // age * 1000 converts seconds to the milliseconds setLastModified expects. For example,
        // 2000 gives a time 2,000,000 ms ago.
        f.setLastModified(System.currentTimeMillis() - age * 1000);
    }

    /** The HR's find-talent tab lists the seekers whose entrusts no HR has taken yet. */
    @Test
    public void hrFindsSeekersWithOpenEntrusts() {
        Store.User me = loginHr("13900004001", "王伯乐");
        Store.User zhang = seeker("13800004001", "张三");
        Store.User li = seeker("13800004002", "李四");
        Store.User zhao = seeker("13800004003", "赵五");
        for (Store.User u : new Store.User[]{zhang, li, zhao}) {
            call(u, "demand/user/entrust/amount", json("content", "后端", "recommend_count", 1));
        }
        // Only the second seeker's entrust is taken, leaving two open ones.
        entrust(li, me);

        tab(hrTables, 2);
        android.view.View tab = null;
        // After switching to tab 2, the find-talent fragment is looked up among the main screen's
        // fragments.
        for (Fragment f : hrTables.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoundTanletFragment) {
                tab = f.getView();
            }
        }
        RecyclerView talents = tab.findViewById(R.id.swipe_target);
        // Only open entrusts count: three published minus the one taken gives 2.
        waitUntil(() -> talents.getAdapter().getItemCount() == 2);
        talents.measure(0, 0);
        talents.layout(0, 0, 1080, 5000);
        // Rows are newest first: the third seeker, then the first.
        assertEquals("赵五", ((android.widget.TextView) talents.getLayoutManager().findViewByPosition(0).findViewById(R.id.name)).getText().toString());
        assertEquals("张三", ((android.widget.TextView) talents.getLayoutManager().findViewByPosition(1).findViewById(R.id.name)).getText().toString());
        // The title bar's side action leads to the HR guide.
        tab.findViewById(R.id.action_title_sub).performClick();
        next(HrGuideActivity.class);
    }

    /** The HR's works tab counts the served orders; the HR rates the ended one from the position orders. */
    @Test
    public void hrRatesAnEndedPositionOrder() {
        Store.User me = loginHr("13900004702", "王伯乐");
        Store.User company = user("13700004702", 5, "远方科技");
        int going = servedOrder(company, me, "Java工程师", "13800004702");
        int ended = servedOrder(company, me, "测试工程师", "13800004703");
        // Hiring the candidate stored at index 2 ends the second order, which then waits for the
        // HR's rating.
        String hired = backend.store().list("commission.candidates").get(2).get("order_id").getAsString();
        call(company, "demand/enter/talent", json("order_id", hired, "entry_time", "2027-1-4"));

        // the works tab has no present host: it runs in a bare one
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ServiceNewFragment.newInstance(1, false)).commitNow();
        idle();
        waitUntil(() -> "2单".equals(text(host, R.id.server_nums)));
        assertEquals("￥1000", text(host, R.id.server_money));
        // The list has three rows for the two orders. Row 2 is the ongoing order and row 0 carries
        // the position-order entry.
        assertEquals(3, count(host, R.id.swipe_target));
        assertEquals("Java工程师", rowText(host, R.id.swipe_target, 2, R.id.hunting_post));
        row(host, R.id.swipe_target, 2).findViewById(R.id.more).performClick();
        idle();
        // The more button hands the ongoing order's post id to the position order screen.
        assertEquals(going, next(PositionOrderActivity.class).getIntent().getIntExtra("post_id", 0));
        row(host, R.id.swipe_target, 0).findViewById(R.id.position_order).performClick();
        idle();
        PositionOrderPagesActivity orders = next(PositionOrderPagesActivity.class);
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        RecyclerView closed = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderPositionCloseFragment) {
                closed = f.getView().findViewById(R.id.swipe_target);
            }
        }
        RecyclerView list = closed;
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The same layout pass as above, so the single row exists as a view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("订单状态：待评价", ((android.widget.TextView) row.findViewById(R.id.order_status)).getText().toString());
        row.findViewById(R.id.evaluate).performClick();
        EvaluateActivity rate = next(EvaluateActivity.class);
        click(rate, R.id.action_title_sub);
        // Submitting with no stars is refused. The rating must be set before the second submit.
        assertTrue(toasted("请先打分"));
        ((android.widget.RatingBar) rate.findViewById(R.id.rating)).setRating(4);
        pause();
        click(rate, R.id.action_title_sub);
        waitUntil(() -> toasted("评价成功"));
        // The rating lands on the second stored order, the ended one, as an integer hr_star.
        assertEquals(ended, backend.store().list("commission.orders").get(1).get("post_id").getAsInt());
        assertEquals(4, backend.store().list("commission.orders").get(1).get("hr_star").getAsInt());

        // the older service tab (no present host either): its tabs and pages follow each other
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ServiceListFragment.newInstance(2, false)).commitNow();
        // Tapping the finish tab moves the pager to page 2, and moving the pager to page 1 checks
        // the happening tab and unchecks finish. Tabs and pages therefore stay in step both ways.
        click(host, R.id.finish);
        assertEquals(2, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(((android.widget.Checkable) host.findViewById(R.id.happening)).isChecked());
        assertTrue(!((android.widget.Checkable) host.findViewById(R.id.finish)).isChecked());
    }

    /** The HR's bid history, where the bid that won and the one still waiting show their state; the won one's detail. */
    @Test
    public void hrSeesItsBidHistory() {
        Store.User me = loginHr("13900004701", "王伯乐");
        Store.User company = user("13700004701", 5, "远方科技");
        int won = jobPost(company, "Java工程师");
        int waiting = jobPost(company, "测试工程师");
        // A third post gets no bid and must not appear in the history.
        jobPost(company, "前端工程师");
        call(me, "hr_consultant/hr/bidding", json("post_id", won));
        call(me, "hr_consultant/hr/bidding", json("post_id", waiting));
        // The company serves the won bid with two recommended seekers, which the detail screen
        // counts.
        serve(company, me, won, "13800004701", "13800004702");

        // the screen an order's bid success popup opens
        FootmarkActivity history = start(FootmarkActivity.class, new Intent());
        // Only the two posts that were bid on are listed, the newest bid first, still waiting.
        waitUntil(() -> count(history, R.id.swipe_target) == 2);
        assertEquals("测试工程师", rowText(history, R.id.swipe_target, 0, R.id.hunting_post));
        assertEquals("订单状态：等待结果", rowText(history, R.id.swipe_target, 0, R.id.order_status));
        assertEquals("订单状态：竞选成功", rowText(history, R.id.swipe_target, 1, R.id.order_status));
        row(history, R.id.swipe_target, 1).findViewById(R.id.root_view).performClick();
        idle();
        CompetitionOrderDetailActivity detail = next(CompetitionOrderDetailActivity.class);
        // The count comes from the two seekers recommended at serve().
        waitUntil(() -> "已有2位职位候选人".equals(text(detail, R.id.nums)));
        assertEquals("Java工程师", text(detail, R.id.position));
    }
}
