/*
 * Drives the enterprise side of commissions through the real screens under Robolectric. Each test
 * first seeds the backend store with direct API calls (user, jobPost, servedOrder, call), then
 * taps through the activities and checks both the rendered text and the JSON records the store
 * keeps. The first test goes from the comment management list into the recommendation and rating
 * screens and back. The second follows the reward flow from choosing an amount to a payment that
 * no channel completes. Each tap must come before the next(...) that picks up the activity it
 * launched, so the order of clicks and next(...) calls is fixed.
 */
package com.norvofen.zlh.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.publishPost.UnEvaluateActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.CommentManagementActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.CommissionEnterpriseActivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvofen.zlh.view.activity.publishPost.PaySuccessActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionUnpayActivity;
import com.norvofen.zlh.view.activity.publishPost.RecommendGoldActivity;
import com.norvofen.zlh.view.activity.publishPost.RecommendGoldDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.RecommendPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EnterpriseEntrustTest extends CommissionTestBase {

    /** The enterprise manages its entrusted posts, sees the counselor's recommendations and rates a finished one. */
    @Test
    public void enterpriseManagesEntrustsAndRatesTheCounselor() {
        TablesActivity tables = login("enterprise", "13700003801");
        Store.User me = user("13700003801", 5, "远方科技");
        int waiting = jobPost(me, "前端工程师");
        // One counselor bids on the first post but is never chosen, so that post stays in the
        // waiting-for-a-counselor state shown at row 2.
        call(user("13900003801", 1, "赵伯乐"), "hr_consultant/hr/bidding", json("post_id", waiting));
        servedOrder(me, user("13900003802", 1, "王伯乐"), "Java工程师", "13800003801");
        int done = servedOrder(me, user("13900003803", 1, "李伯乐"), "测试工程师", "13800003802");
        // The candidate at index 1 belongs to the second served order. Marking it hired below is
        // what turns that order into the finished one that can be rated.
        String orderId = backend.store().list("commission.candidates").get(1).get("order_id").getAsString();
        call(me, "demand/enter/talent", json("order_id", orderId, "entry_time", "2027-1-4"));

        tab(tables, 3);
        click(tables, R.id.comment_management);
        CommentManagementActivity list = next(CommentManagementActivity.class);
        // Rows come newest first: the finished order at 0, the order still recommending at 1 and
        // the unassigned post at 2.
        waitUntil(() -> count(list, R.id.list) == 3);
        assertEquals("去评价", rowText(list, R.id.list, 0, R.id.action));
        assertEquals("推荐中", rowText(list, R.id.list, 1, R.id.status));
        assertEquals("待选择顾问", rowText(list, R.id.list, 2, R.id.status));

        // Opening the recommendations leaves the list alive underneath, so the same list is used
        // again for row 0.
        row(list, R.id.list, 1).findViewById(R.id.action).performClick();
        idle();
        CommissionEnterpriseActivity recommended = next(CommissionEnterpriseActivity.class);
        waitUntil(() -> "王伯乐".equals(text(recommended, R.id.name)));
        assertEquals(1, count(recommended, R.id.list));

        // The rating screen is reached from the original list, not from the recommendation screen.
        row(list, R.id.list, 0).findViewById(R.id.action).performClick();
        idle();
        UnEvaluateActivity rate = next(UnEvaluateActivity.class);
        waitUntil(() -> "李伯乐".equals(text(rate, R.id.name)));
        click(rate, R.id.action_title_sub);
        waitUntil(() -> toasted("感谢您的评价"));
        // Submitting without touching the stars stores 5. The rated order is the third stored
        // order, whose post id is checked at the end against the finished post.
        assertEquals(5.0, backend.store().list("commission.orders").get(2).get("star").getAsDouble(), 0);

        pause();
        click(tables, R.id.comment_management);
        // A fresh list is opened because the first one still shows the action text from before the
        // rating.
        CommentManagementActivity again = next(CommentManagementActivity.class);
        waitUntil(() -> count(again, R.id.list) == 3 && "已评价".equals(rowText(again, R.id.list, 0, R.id.action)));
        row(again, R.id.list, 0).findViewById(R.id.action).performClick();
        idle();
        // Once rated, the same action only toasts instead of opening the rating screen again.
        assertTrue(toasted("您已评价"));
        assertEquals(done, backend.store().list("commission.orders").get(2).get("post_id").getAsInt());
    }

    /** The old paid commission: pick a reward, publish, pay (unpaid), and find it among the unpaid ones. */
    @Test
    public void enterprisePublishesAPaidCommissionThatStaysUnpaid() {
        login("enterprise", "13700004601");
        Intent fromDelegation = new Intent().putExtra("position", "Java工程师").putExtra("category", "互联网")
                .putExtra("address", "北京朝阳").putExtra("city", "北京").putExtra("min_salary", 10).putExtra("max_salary", 20);
        RecommendGoldActivity gold = start(RecommendGoldActivity.class, fromDelegation);
        // Tapping next before a reward is chosen only toasts. The picker must be confirmed first,
        // which sets the amount to 2000.
        click(gold, R.id.next_step);
        assertTrue(toasted("请先选择推荐金"));
        click(gold, R.id.category);
        confirmPicker();
        assertEquals("2000", text(gold, R.id.category));
        click(gold, R.id.next_step);
        RecommendGoldDetailActivity detail = next(RecommendGoldDetailActivity.class);
        // The chosen amount travels through the intent into the detail screen, prefixed with the
        // currency sign.
        assertEquals("¥2000", text(detail, R.id.recommend_number));
        pause();
        click(detail, R.id.next_step);
        RecommendPayActivity pay = next(RecommendPayActivity.class);
        waitUntil(() -> "¥2000".equals(text(pay, R.id.recommend_number)));
        click(pay, R.id.next_step);
        // The pay button opens a popup window rather than an activity, so its zfb_pay button is
        // reached through the shadow application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zfb_pay).performClick();
        waitUntil(() -> toasted("支付失败"));
        // After the failed attempt the reward record holds payed 2, the same value the
        // failing-payment tests in OrderTest check.
        assertEquals(2, backend.store().list("commission.rewards").get(0).get("payed").getAsInt());

        // No channel pays, so the success screen is reached only by the intent the pay screen would hand on
        PaySuccessActivity paid = start(PaySuccessActivity.class, pay.getIntent());
        assertEquals("Java工程师", text(paid, R.id.position));
        assertEquals("¥2000", text(paid, R.id.recommend_number));
        click(paid, R.id.confirm);
        next(CommentManagementActivity.class);

        // The unpaid list is started directly. It must show exactly the one reward published above
        // before its deadline is changed.
        PositionUnpayActivity unpaid = start(PositionUnpayActivity.class, new Intent());
        waitUntil(() -> count(unpaid, R.id.list) == 1);
        // once the time to pay has passed, the pay screen says so
        backend.store().list("commission.rewards").get(0).addProperty("pay_end_time", System.currentTimeMillis() - 60000);
        row(unpaid, R.id.list, 0).findViewById(R.id.pay).performClick();
        RecommendPayActivity late = next(RecommendPayActivity.class);
        waitUntil(() -> "已超时".equals(text(late, R.id.time)));
    }
}
