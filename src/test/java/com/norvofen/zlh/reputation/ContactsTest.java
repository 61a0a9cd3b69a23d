/*
 * Tests the contacts assessment flow: the ranking before testing, the nine-question test and its
 * score, the finish screen, the ranking, and the asset valuation and detail screens. Records are
 * written straight into the backend store's lists, including the other user's score, levels,
 * credits, posts and orders, before the screen that reads them is opened. laidOut forces a
 * RecyclerView to measure and lay out its rows, so that getChildAt returns bound views before any
 * real frame is drawn.
 */
package com.norvofen.zlh.reputation;

import static com.norvofen.zlh.reputation.ReputationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.contact.ContactsListActivity;
import com.norvofen.zlh.view.activity.contact.ContactsTestActivity;
import com.norvofen.zlh.view.activity.contact.ContactsTestFinshActivity;
import com.norvofen.zlh.view.activity.contact.StartContactActivity;
import com.norvofen.zlh.view.activity.server.AssetDetailActivity;
import com.norvofen.zlh.view.activity.server.AssetHelperActivity;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.activity.server.RankingExplainActivity;
import com.norvofen.zlh.view.fragment.UserCenter.ContactsTotalFragment;

import org.junit.Test;

import java.util.List;

public class ContactsTest extends AppTest {

    /**
     * A RecyclerView creates no child views until it is measured and laid out; with an exact
     * 1080x1920 size, only the rows that fit are bound.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void answersAreScoredWithTheAppTablesAndRanked() throws Exception {
        login("person", "13800021002");
        // Another user with a score of 300 ranks above the 220 this user will score, which gives
        // rank 2 later.
        Store.User other = backend.store().addUser("13800021003", 0);
        other.name = "李四";
        JsonObject done = new JsonObject();
        done.addProperty("uid", other.uid);
        done.addProperty("score", 300);
        backend.store().list("reputation.assessments").add(done);

        ContactsListActivity before = start(ContactsListActivity.class, new Intent());
        waitUntil(() -> before.findViewById(R.id.my_rank).getVisibility() == View.INVISIBLE); // not tested yet: not ranked
        before.findViewById(R.id.action_title_sub).performClick();
        assertEquals(StartContactActivity.class.getName(), shadowOf(before).getNextStartedActivity().getComponent().getClassName());
        // The wait takes the second tap past the 500 ms window in which a repeat tap on the same
        // view is dropped.
        Thread.sleep(600); // the same id is tapped on the ranking again below

        ContactsTestActivity test = start(ContactsTestActivity.class, new Intent());
        // Running the main looper's queued work attaches the test fragment and its question pages.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment total = test.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(total instanceof ContactsTotalFragment);
        List<Fragment> pages = total.getChildFragmentManager().getFragments();
        // There is one page per question, with indexes 0 to 8, and 8 is the last.
        assertEquals(9, pages.size());
        // Each entry is the position of the option chosen on the page with that index; the listed
        // scores add up to 220.
        int[] answers = {1, 1, 0, 1, 0, 1, 2, 3, 0}; // 30+10+30+20+10+20+30+50+20
        for (Fragment page : pages) {
            int index = page.getArguments().getInt("index");
            if (index == 8) {
                page.getView().findViewById(R.id.next).performClick(); // not answered yet: stays
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shadowOf(test).getNextStartedActivity() == null);
            }
            // Chooses the option row at answers[index] on this page; on the last page this happens
            // after the unanswered "next" check.
            laidOut(page.getView(), R.id.list).getChildAt(answers[index]).findViewById(R.id.option).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With every page answered, "next" on the last page now starts the finish screen.
        for (Fragment page : pages) {
            if (page.getArguments().getInt("index") == 8) {
                page.getView().findViewById(R.id.next).performClick();
            }
        }
        ContactsTestFinshActivity finish = next(ContactsTestFinshActivity.class);
        // 220 is the sum of the chosen options' scores.
        assertEquals("当前资产估值220份", text(finish, R.id.tip));
        assertEquals("220", text(finish, R.id.asset_add));

        ContactsListActivity ranking = start(ContactsListActivity.class, new Intent());
        waitUntil(() -> "220".equals(text(ranking, R.id.sums)));
        // Rank 2: the other user's 300 is the only score above 220.
        assertEquals("2", text(ranking, R.id.ranking));
        assertEquals(4, laidOut(ranking.getWindow().getDecorView(), R.id.swipe_target).getAdapter().getItemCount());
        laidOut(ranking.getWindow().getDecorView(), R.id.swipe_target).getChildAt(0).findViewById(R.id.explain).performClick();
        assertEquals("榜单说明", text(next(RankingExplainActivity.class), R.id.title));
        // the level its credit reaches, as the reputation area keeps both
        String uid = backend.store().userByMobile("13800021002", 0).uid;
        // Levels 1 and 2 need credit 5 and 10; the credit of 7 reaches only the first, giving Lv1.
        for (int l = 1; l <= 2; l++) {
            JsonObject level = new JsonObject();
            level.addProperty("level", l);
            level.addProperty("credit", l * 5);
            backend.store().list("reputation.levels").add(level);
        }
        JsonObject credit = new JsonObject();
        credit.addProperty("uid", uid);
        credit.addProperty("limit", 7);
        backend.store().list("reputation.credits").add(credit);
        ranking.findViewById(R.id.action_title_sub).performClick();
        AssetValuationActivity assets = next(AssetValuationActivity.class);
        waitUntil(() -> "220".equals(text(assets, R.id.number)));
        assertEquals("人脉等级 Lv1", text(assets, R.id.ranking));
        // The user already has a score, and the entry to the test is gone.
        assertEquals(View.GONE, assets.findViewById(R.id.to_test).getVisibility());
        click(assets, R.id.help);
        assertEquals("人脉资产说明", text(next(AssetHelperActivity.class), R.id.title));

        // the detail lists the orders the user won, with their posts
        String me = backend.store().userByMobile("13800021002", 0).uid;
        // Each row holds a post id, the winner's uid, a title and an enterprise name; two of the
        // three orders belong to this user, so the detail lists 2.
        String[][] orders = {{"71", me, "销售总监", "甲公司"}, {"72", other.uid, "财务经理", "乙公司"}, {"73", me, "技术总监", "丙公司"}};
        for (String[] o : orders) {
            JsonObject post = new JsonObject();
            post.addProperty("id", o[0]);
            post.addProperty("title", o[2]);
            post.addProperty("enterprise_name", o[3]);
            backend.store().list("hiring.posts").add(post);
            JsonObject order = new JsonObject();
            order.addProperty("post_id", o[0]);
            order.addProperty("hr_uid", o[1]);
            // The day is the post id's second digit, so post 73 gets day 03, which the last row
            // shows.
            order.addProperty("place_time", "2026-12-0" + o[0].charAt(1));
            order.addProperty("payed", 1); // the deposit paid: the order's income
            backend.store().list("commission.orders").add(order);
        }
        click(assets, R.id.detail);
        AssetDetailActivity detail = next(AssetDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is this user's second order, post 73.
        View row = laidOut(detail.getWindow().getDecorView(), R.id.list).getChildAt(1);
        assertEquals("技术总监", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("丙公司", ((TextView) row.findViewById(R.id.enterprise_name)).getText().toString());
        assertEquals("￥1000", ((TextView) row.findViewById(R.id.income)).getText().toString());
        assertEquals("2026-12-03", ((TextView) row.findViewById(R.id.time)).getText().toString());
    }
}
