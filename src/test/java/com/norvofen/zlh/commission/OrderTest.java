/*
 * Drives the commission order lifecycle through the real screens, alternating between the HR and
 * enterprise sides. The lifecycle runs from bidding, choosing a counselor and placing and paying
 * the deposit, through confirming interviews and hiring, to the final payment. Many screens are
 * opened the way a push notice would open them (fromNotice) or started directly with the extras
 * their caller would pass. The test then reads back the stored orders, candidates and bills.
 * order(postId) is the shared lookup from a post to its stored order record.
 */
package com.norvofen.zlh.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmCounselorActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmOrderActivity;
import com.norvofen.zlh.view.activity.publishPost.CounselorDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.CounselorListActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionCandidateListActivity;
import com.norvofen.zlh.view.activity.publishPost.PayOrderActivity;

import static org.robolectric.Shadows.shadowOf;


import com.norvofen.zlh.view.activity.publishPost.AffimEmployActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionProcessActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderTest extends CommissionTestBase {

    /**
     * Scans the stored orders linearly and returns the first whose post_id matches, or null if
     * none does. The tests call it only for posts they created and chain get() on the result.
     */
    private JsonObject order(int postId) {
        for (JsonObject o : backend.store().list("commission.orders")) {
            if (o.get("post_id").getAsInt() == postId) {
                return o;
            }
        }
        return null;
    }

    /** An HR opens the order a company published from its notice and bids once the profile is filled; later it
     *  sees the order's candidates and counselors. */
    @Test
    public void hrBidsForAnOrder() {
        // An empty name leaves the HR profile incomplete, so the first bid below is refused.
        Store.User me = loginHr("13900004101", "");
        Store.User company = user("13700004101", 5, "远方科技");
        Store.User li = user("13900004102", 1, "李伯乐");
        certify(company);
        // The company is certified first, and the directreq response carries the new post_id.
        int postId = call(company, "demand/public/directreq", json("title", "Java工程师")).get("post_id").getAsInt();
        // The other counselor bids first, so the order shows one counselor candidate before this
        // HR tries.
        call(li, "hr_consultant/hr/bidding", json("post_id", postId));

        OrderDetailActivity detail = fromNotice("新的聘单", OrderDetailActivity.class);
        waitUntil(() -> "Java工程师".equals(text(detail, R.id.position)));
        assertEquals("远方科技", text(detail, R.id.enterprise_name));
        assertEquals("已有1位顾问候选人", text(detail, R.id.adviser_num));
        click(detail, R.id.confirm);
        waitUntil(() -> toasted("请先完善您的资料"));
        // The refused bid adds no bidder.
        assertEquals(1, order(postId).getAsJsonArray("bidders").size());

        // Filling the name on the user record is enough for the same screen's second confirm to go
        // through.
        me.name = "王伯乐";
        click(detail, R.id.confirm);
        waitUntil(() -> order(postId).getAsJsonArray("bidders").size() == 2);

        // the company chose the other counselor, who recommended two seekers; the order's notice opens it again
        serve(company, li, postId, "13800004101", "13800004102");
        OrderDetailActivity over = fromNotice("新的聘单", OrderDetailActivity.class);
        waitUntil(() -> "已有2位职位候选人".equals(text(over, R.id.candidate_num)));
        click(over, R.id.person_more);
        PositionCandidateListActivity people = next(PositionCandidateListActivity.class);
        waitUntil(() -> count(people, R.id.swipe_target) == 2);
        assertEquals("已推荐", rowText(people, R.id.swipe_target, 1, R.id.status));
        row(people, R.id.swipe_target, 1).findViewById(R.id.root_view).performClick();
        idle();
        // Row 1 of the candidate list is the candidate stored at index 1, and its uid is passed to
        // the résumé screen.
        assertEquals(backend.store().list("commission.candidates").get(1).get("uid").getAsString(),
                next(ResumeLookActivity.class).getIntent().getStringExtra("uid"));

        click(over, R.id.guwen_more);
        CounselorListActivity counselors = next(CounselorListActivity.class);
        android.view.ViewGroup rows = counselors.findViewById(R.id.list_ll);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("王伯乐", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Row 1 is this HR itself, shown without its select button.
        assertEquals(android.view.View.GONE, rows.getChildAt(1).findViewById(R.id.select).getVisibility());
        // Row 0 is the chosen counselor. Its detail list holds 8 rows, the first carrying its
        // name.
        rows.getChildAt(0).performClick();
        CounselorDetailActivity counselor = next(CounselorDetailActivity.class);
        waitUntil(() -> count(counselor, R.id.list) == 8);
        assertEquals("李伯乐", rowText(counselor, R.id.list, 0, R.id.name));
    }

    /** The enterprise, told of the bids, picks one of the counselors and goes on to confirm the order. */
    @Test
    public void enterprisePicksACounselor() {
        login("enterprise", "13700004301");
        Store.User me = user("13700004301", 5, "远方科技");
        int postId = jobPost(me, "Java工程师");
        Store.User wang = user("13900004301", 1, "王伯乐");
        Store.User li = user("13900004302", 1, "李伯乐");
        wang.avatar = "http://cdn.example/wang.png";
        li.avatar = "http://cdn.example/li.png";
        call(wang, "hr_consultant/hr/bidding", json("post_id", postId));
        call(li, "hr_consultant/hr/bidding", json("post_id", postId));

        AffirmCounselorActivity pick = fromNotice("有顾问抢单", AffirmCounselorActivity.class);
        // The earlier bidder appears in the second slot and the later bidder in the first.
        waitUntil(() -> "王伯乐".equals(text(pick, R.id.name_counselor2)));
        assertEquals("李伯乐", text(pick, R.id.name_counselor1));
        assertEquals(2, pick.<RecyclerView>findViewById(R.id.list).getChildCount());
        tapOnScreen(pick, pick.findViewById(R.id.publish));
        // Publishing without a chosen counselor only toasts.
        assertTrue(toasted("请先选择顾问吧"));
        tapOnScreen(pick, pick.findViewById(R.id.select_counselor2));
        assertEquals("已选", text(pick, R.id.select_counselor2));
        pause();
        tapOnScreen(pick, pick.findViewById(R.id.publish));
        AffirmOrderActivity confirm = next(AffirmOrderActivity.class);
        // Publishing records the chosen counselor's uid on the order.
        assertEquals(wang.uid, order(postId).get("hr_uid").getAsString());
        waitUntil(() -> "王伯乐".equals(text(confirm, R.id.hr_name)));

        // or from the list of all counselors
        click(pick, R.id.more_counselor);
        CounselorListActivity all = next(CounselorListActivity.class);
        android.view.ViewGroup rows = all.findViewById(R.id.list_ll);
        waitUntil(() -> rows.getChildCount() == 2);
        // Row 1's select button chooses the later bidder directly and overwrites hr_uid with that
        // counselor's uid.
        rows.getChildAt(1).findViewById(R.id.select).performClick();
        next(AffirmOrderActivity.class);
        assertEquals(backend.store().userByMobile("13900004302", 1).uid, order(postId).get("hr_uid").getAsString());
    }

    /** The enterprise, told to pay once it chose the counselor, confirms the order and pays the deposit; no
     *  payment channel pays, so it stays unpaid. */
    @Test
    public void enterprisePlacesTheOrderWhichStaysUnpaid() {
        login("enterprise", "13700004401");
        Store.User me = user("13700004401", 5, "远方科技");
        int postId = jobPost(me, "Java工程师");
        Store.User wang = user("13900004401", 1, "王伯乐");
        call(wang, "hr_consultant/hr/bidding", json("post_id", postId));
        call(me, "demand/choicehr", json("post_id", postId, "hr_uid", wang.uid));

        // After choicehr, this notice title opens the confirm screen for the deposit.
        AffirmOrderActivity confirm = fromNotice("请支付定金", AffirmOrderActivity.class);
        waitUntil(() -> "王伯乐".equals(text(confirm, R.id.hr_name)));
        assertEquals("￥1000", text(confirm, R.id.deposit_part_amount));
        // No pjj_order_no exists until the confirm screen's submit places the order.
        assertNull(order(postId).get("pjj_order_no"));
        click(confirm, R.id.sumbit);
        PayOrderActivity pay = next(PayOrderActivity.class);
        String placed = order(postId).get("pjj_order_no").getAsString();
        // The pay screen shows the order_no, not the pjj_order_no placed above.
        waitUntil(() -> text(pay, R.id.order_number).equals("订单编号：" + order(postId).get("order_no").getAsString()));
        assertEquals("￥1000", text(pay, R.id.meney));

        // The first submit has no channel chosen. A channel is then picked and submitted again.
        click(pay, R.id.sumbit);
        pause();
        click(pay, R.id.zfb_pay);
        pause();
        click(pay, R.id.sumbit);
        waitUntil(() -> toasted("支付失败"));
        assertEquals(2, order(postId).get("payed").getAsInt());
        // The failed payment leaves payed at 2 and keeps the placed order number, so no new order
        // is placed.
        assertEquals(placed, order(postId).get("pjj_order_no").getAsString());
    }

    /** The HR, told the order was placed, follows its candidates, confirms an interview and sees its progress. */
    @Test
    public void hrConfirmsACandidatesInterview() {
        Store.User me = loginHr("13900004201", "王伯乐");
        Store.User company = user("13700004201", 5, "远方科技");
        int postId = servedOrder(company, me, "Java工程师", "13800004201", "13800004202");
        call(company, "order/place/order", json("post_id", postId));

        PositionOrderActivity order = fromNotice("企业已下单", PositionOrderActivity.class);
        // The two recommended seekers are the rows at positions 2 and 3 of the four listed.
        waitUntil(() -> count(order, R.id.swipe_target) == 4);
        assertEquals("已推荐", rowText(order, R.id.swipe_target, 2, R.id.status));
        row(order, R.id.swipe_target, 2).findViewById(R.id.answer).performClick();
        idle();
        // The answer button opens a popup, and its agree button confirms the interview.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.agree).performClick();
        waitUntil(() -> toasted("操作成功"));
        waitUntil(() -> "已确认面试".equals(rowText(order, R.id.swipe_target, 2, R.id.status)));
        // Only the answered candidate changes, so row 3 keeps its status.
        assertEquals("已推荐", rowText(order, R.id.swipe_target, 3, R.id.status));

        // a tap on the candidate's row (here on its name) opens the progress
        int orderId = (int) row(order, R.id.swipe_target, 2).findViewById(R.id.root_view).getTag();
        RecyclerView list = order.findViewById(R.id.swipe_target);
        // Scrolling and idling lays the row out so findViewByPosition returns it.
        list.scrollToPosition(2);
        idle();
        tapOnScreen(order, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.name));
        PositionProcessActivity process = next(PositionProcessActivity.class);
        assertEquals(orderId, process.getIntent().getIntExtra("order_id", 0));
        waitUntil(() -> count(process, R.id.list) == 2);
    }

    /** The enterprise, told of the recommended candidates, refuses one, hires the other and goes on to pay the
     *  hiring fee. */
    @Test
    public void enterpriseHiresACandidate() {
        login("enterprise", "13700004501");
        Store.User me = user("13700004501", 5, "远方科技");
        int postId = servedOrder(me, user("13900004501", 1, "王伯乐"), "Java工程师", "13800004501", "13800004502");

        PositionDetailActivity detail = fromNotice("顾问推荐了人才", PositionDetailActivity.class);
        // Three rows, with the candidates at 1 and 2, since refusing row 2 leaves two.
        waitUntil(() -> count(detail, R.id.list) == 3);
        row(detail, R.id.list, 2).findViewById(R.id.refuse).performClick();
        waitUntil(() -> toasted("操作成功"));
        // Refusing removes the row once the operation succeeds.
        waitUntil(() -> count(detail, R.id.list) == 2);

        row(detail, R.id.list, 1).findViewById(R.id.employ).performClick();
        idle();
        // Employ opens a picker, and confirming it makes the submit bar visible.
        confirmPicker();
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.sumbit).getVisibility());
        // the submit bar's tap opens this screen with these extras (the tap itself is not driven: see the report)
        String zhang = backend.store().list("commission.candidates").get(0).get("uid").getAsString();
        AffimEmployActivity employ = start(AffimEmployActivity.class, new Intent().putExtra("uid", zhang)
                .putExtra("post_id", postId).putExtra("enter_time", "2027-1-4"));
        waitUntil(() -> "张三".equals(text(employ, R.id.person_name)));
        click(employ, R.id.sumbit);
        PayOrderActivity pay = next(PayOrderActivity.class);
        JsonObject hired = backend.store().list("commission.candidates").get(0);
        // Submitting marks the candidate hired and passes its pay_id to the pay screen.
        assertEquals(1, hired.get("is_employ").getAsInt());
        assertEquals(hired.get("pay_id").getAsInt(), pay.getIntent().getIntExtra("pay_id", 0));
        // The other candidate's service_process stays 0.
        assertEquals(0, backend.store().list("commission.candidates").get(1).get("service_process").getAsInt());
    }

    /** A deposit the payment service reports paid closes the order to another payment and shows on both screens. */
    @Test
    public void aPaidOrderShowsPaidAndCannotBePaidAgain() {
        login("enterprise", "13700004402");
        Store.User me = user("13700004402", 5, "远方科技");
        int postId = jobPost(me, "Java工程师");
        Store.User wang = user("13900004402", 1, "王伯乐");
        call(wang, "hr_consultant/hr/bidding", json("post_id", postId));
        call(me, "demand/choicehr", json("post_id", postId, "hr_uid", wang.uid));
        String no = call(me, "order/place/order", json("post_id", postId)).get("pjj_order_no").getAsString();
        // setPaid makes the store report payments as paid, so this payment succeeds and leaves one
        // bill.
        backend.store().setPaid(true);
        call(me, "order/create/payment", json("order_no", no, "channel", 2));

        AffirmOrderActivity confirm = start(AffirmOrderActivity.class, new Intent().putExtra("post_id", postId));
        // Both screens load the order by post_id alone and show it as paid.
        waitUntil(() -> "您已支付".equals(text(confirm, R.id.sumbit)));
        AffirmCounselorActivity pick = start(AffirmCounselorActivity.class, new Intent().putExtra("post_id", postId));
        waitUntil(() -> "您已成功选择了顾问".equals(text(pick, R.id.publish_tv)));
        PayOrderActivity pay = start(PayOrderActivity.class, new Intent().putExtra("post_id", postId).putExtra("phase", 1));
        waitUntil(() -> text(pay, R.id.order_number).startsWith("订单编号"));
        // A second payment is refused with a toast, and the bill count stays at 1.
        click(pay, R.id.sumbit);
        waitUntil(() -> toasted("订单已支付"));
        assertEquals(1, backend.store().list("commission.bills").size());
    }

    /** The hire's final payment, from the intent of its notice, shows its own order and amount, and stays unpaid. */
    @Test
    public void theFinalPaymentShowsItsOwnOrder() {
        login("enterprise", "13700004503");
        Store.User me = user("13700004503", 5, "远方科技");
        int postId = servedOrder(me, user("13900004503", 1, "王伯乐"), "Java工程师", "13800004503");
        JsonObject hire = backend.store().list("commission.candidates").get(0);
        // Hiring returns the pay_id of the final payment. It is passed on with phase 3 and the
        // hire's uid.
        int payId = call(me, "demand/enter/talent", json("order_id", hire.get("order_id").getAsInt(), "entry_time", "2027-1-4")).get("pay_id").getAsInt();

        AffimEmployActivity tail = start(AffimEmployActivity.class, new Intent().putExtra("post_id", postId).putExtra("is_compete", true)
                .putExtra("uid", hire.get("uid").getAsString()).putExtra("phase", 3).putExtra("pay_id", payId));
        waitUntil(() -> "￥33600".equals(text(tail, R.id.order_meney))); // the rest of 20% of a 20k yearly salary
        click(tail, R.id.sumbit);
        PayOrderActivity pay = next(PayOrderActivity.class);
        waitUntil(() -> "￥33600".equals(text(pay, R.id.meney)));
        // The order number comes from the hire's final_payment record, not from the order's
        // deposit.
        assertEquals("订单编号：" + hire.getAsJsonObject("final_payment").get("order_no").getAsString(), text(pay, R.id.order_number));
        assertNull(order(postId).get("pjj_order_no")); // the deposit's order was not placed by it
        click(pay, R.id.zfb_pay);
        pause();
        click(pay, R.id.sumbit);
        waitUntil(() -> toasted("支付失败"));
        // The failed attempt is recorded on the final payment, with the same payed 2 as the
        // deposit case.
        assertEquals(2, hire.getAsJsonObject("final_payment").get("payed").getAsInt());
    }
}
