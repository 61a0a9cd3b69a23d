/*
 * Drives the older flow for posting requirements. One path fills in and publishes a form, then
 * shows it in the history once closed. Another goes from a high-salary requirement through signing
 * the contract and certifying to the matched seekers. A third cancels an ordered requirement from
 * the audit list. The last invites matched seekers and leaves the order unpaid. Most setup goes
 * through backend calls made as the enterprise, such as creating a process, publishing, accepting
 * a contract and creating an order. Later screens are opened directly with start. Results are
 * checked in the store's lists, whose rows the tests keep and read again after the UI has changed
 * them.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.activity.post.PostPublishActivity;
import com.norvofen.zlh.view.activity.post.PostPublishSuccessActivity;
import com.norvofen.zlh.view.activity.post.PostReiqureActivity;

import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertActivity;
import com.norvofen.zlh.view.activity.UnPayActivity;
import com.norvofen.zlh.view.activity.post.HistoryPostActivity;
import com.norvofen.zlh.view.activity.post.MatchingActivity;
import com.norvofen.zlh.view.activity.post.MatchingPersonActivity;
import com.norvofen.zlh.view.activity.post.PostOrderActivity;
import com.norvofen.zlh.view.activity.post.YetInviteActivity;
import com.norvofen.zlh.view.activity.post.PostContractActivity;
import com.norvofen.zlh.view.activity.post.PostSelectActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionCheckActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OldPostingTest extends HiringTestBase {

    /** The old requirement form (opened as RecruitkFragment's "post a job" does) publishes a low-salary requirement. */
    @Test
    public void theOldFormPublishesALowSalaryRequirement() {
        login("enterprise", "13900000050");
        // An empty public_id with is_new set opens the form for a new requirement.
        PostReiqureActivity form = start(PostReiqureActivity.class, new Intent().putExtra("public_id", "").putExtra("is_new", true));
        waitUntil(() -> form.confirmPost.getVisibility() == View.VISIBLE);
        // Submitting the empty form stops at the missing title.
        click(form, R.id.confirm_post);
        assertEquals("请填写职位名称", lastToast());

        type(form, R.id.post_title, "销售代表");
        click(form, R.id.rl_work_address);
        // The address screen is not run; its result, code 520 with the place extras, is handed
        // straight to the form.
        shadowOf(form).receiveResult(next(AddressActivity.class).getIntent(), 520, new Intent().putExtra("province", "湖北省")
                .putExtra("city", "武汉市").putExtra("county", "洪山区").putExtra("detailed_address", "光谷1号"));
        click(form, R.id.rl_processing_years);
        // Index 2 on this wheel is saved as work_years "3" in the assertion below, and the same
        // index on the headcount wheel gives req_num "3".
        pick(2);
        click(form, R.id.rl_work_type);
        pick(0);
        click(form, R.id.rl_req_nums);
        pick(2);
        type(form, R.id.year_salary, "99999999999"); // past what the number holds: asked again
        click(form, R.id.confirm_post);
        assertEquals("请填写年薪", lastToast());
        // A salary of "10" is saved as "10万/年".
        type(form, R.id.year_salary, "10");
        click(form, R.id.rl_duty);
        shadowOf(form).receiveResult(next(InputInformtionActivity.class).getIntent(), 0, new Intent().putExtra("content", "跑客户"));
        click(form, R.id.confirm_post);
        // Choosing the negative answer in this dialog goes on to the publish screen.
        answer(DialogAction.NEGATIVE);
        PostPublishActivity publish = next(PostPublishActivity.class);
        JsonObject post = backend.store().list("hiring.posts").get(0);
        // recruit_process is 1 right after publishing.
        assertEquals("销售代表 武汉市 光谷1号 3 3 10万/年 跑客户 1", String.join(" ", post.get("title").getAsString(), post.get("city").getAsString(),
                post.get("detail_address").getAsString(), post.get("work_years").getAsString(), post.get("req_num").getAsString(),
                post.get("salary").getAsString(), post.get("duty").getAsString(), post.get("recruit_process").getAsString()));

        waitUntil(() -> rows(publish, R.id.list).getChildCount() == 2);
        RecyclerView list = rows(publish, R.id.list);
        assertEquals("销售代表", text(list.getChildAt(0), R.id.post_title));
        click(publish, R.id.confirm_pay);
        next(PostPublishSuccessActivity.class);
        // post is the same store object read before paying, and it now holds 3, so paying changes
        // the row in place.
        assertEquals(3, post.get("recruit_process").getAsInt());

        // Once the requirement is closed through the backend, the history list shows it.
        call(backend.store().userByMobile("13900000050", 5), "demand/close/req", "{post_id:" + post.get("id") + "}");
        HistoryPostActivity history = start(HistoryPostActivity.class, new Intent());
        waitUntil(() -> rows(history, R.id.swipe_target).getChildCount() == 1);
        assertEquals("销售代表", text(rows(history, R.id.swipe_target).getChildAt(0), R.id.post_title));
    }

    /** A high-salary requirement needs a contract (an uncertified enterprise is sent to certify), then shows its matched seekers; ordering without invitations is refused. */
    @Test
    public void aHighSalaryRequirementGoesThroughTheContractToMatching() {
        login("enterprise", "13900000051");
        Store.User me = backend.store().userByMobile("13900000051", 5);
        Store.User pm = other("13800000051", 0, "钱十");
        pm.info.addProperty("expect_title", "产品经理");
        other("13800000052", 0, "郑一").info.addProperty("expect_title", "厨师");
        // The process is created first because its public_id ties the requirement, the contract
        // and the order together.
        String publicId = call(me, "demand/create/process", "{}").get("public_id").getAsString();
        call(me, "demand/enterprise/requirement/publish", "{public_id:'" + publicId + "',title:'产品经理',city:'北京市',salary:30,req_num:2,duty:'规划'}");

        PostPublishActivity publish = start(PostPublishActivity.class, new Intent().putExtra("public_id", publicId));
        waitUntil(() -> rows(publish, R.id.list).getChildCount() == 2);
        click(publish, R.id.confirm_pay);
        // The contract intent is taken once and kept, so the same contract screen can be started
        // again after certifying.
        Intent toContract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PostContractActivity contract = start(PostContractActivity.class, toContract);
        waitUntil(() -> contract.findViewById(R.id.ok).isShown());
        click(contract, R.id.ok);
        // Uncertified, OK raises a popup whose update button leads to certification.
        popup(R.id.update);
        next(EnterpriseCertActivity.class);

        certify(me);
        PostContractActivity again = start(PostContractActivity.class, toContract);
        waitUntil(() -> again.findViewById(R.id.ok).isShown());
        click(again, R.id.ok);
        waitUntil(() -> !backend.store().list("hiring.contracts").isEmpty());
        JsonObject signed = backend.store().list("hiring.contracts").get(0);
        // Two hires with salary 30 give these totals; the advance 36000.0 is 30% of the commission
        // 120000.0.
        assertEquals("2 120000.0 36000.0", signed.get("total_employed").getAsString() + " " + signed.get("total_commission").getAsString()
                + " " + signed.get("total_advance_payment").getAsString());
        PostSelectActivity select = next(PostSelectActivity.class);
        waitUntil(() -> rows(select, R.id.list).getChildCount() == 1);
        View row = rows(select, R.id.list).getChildAt(0);
        // One seeker is matched: only one expect_title equals the requirement's title.
        assertEquals("产品经理 匹配人才：1人 已邀请：0人", text(row, R.id.post_title) + " " + text(row, R.id.resumes_num) + " " + text(row, R.id.interview_nums));
        click(select, R.id.prepare_interview);
        // Going on to interviews with no one invited is refused.
        assertEquals("有职位未邀请面试人才，请先去邀请吧", lastToast());
    }

    /** An ordered requirement waits in the audit list (as the old enterprise centre opens it) until its order is cancelled. */
    @Test
    public void anOrderedRequirementIsCancelledFromTheAuditList() {
        login("enterprise", "13900000052");
        Store.User me = backend.store().userByMobile("13900000052", 5);
        String publicId = call(me, "demand/create/process", "{}").get("public_id").getAsString();
        int id = call(me, "demand/enterprise/requirement/publish", "{public_id:'" + publicId + "',title:'架构师',city:'深圳市',salary:50,req_num:1,duty:'设计'}")
                .get("post_id").getAsInt();
        // Accepting the contract returns collect_id, which the order needs. The invitation is put
        // into the store directly so the order has someone invited.
        int collect = call(me, "demand/accept/contract/order", "{is_agree:'True',public_id:'" + publicId + "'}").get("collect_id").getAsInt();
        JsonObject invitation = new JsonObject();
        invitation.addProperty("post_id", id);
        invitation.addProperty("person_uid", other("13800000053", 0, "冯二").uid);
        backend.store().list("interview.invitations").add(invitation);
        call(me, "demand/create/serverorder", "{public_id:'" + publicId + "',collect_id:'" + collect + "',post_id_list:[" + id + "]}");

        PositionCheckActivity audit = start(PositionCheckActivity.class, new Intent());
        waitUntil(() -> rows(audit, R.id.swipe_target).getChildCount() == 1);
        View row = rows(audit, R.id.swipe_target).getChildAt(0);
        assertEquals("架构师 50万/年", text(row, R.id.hunting_post) + " " + text(row, R.id.expect_salary));
        row.findViewById(R.id.cancel).performClick();
        popup(R.id.cancel_order);
        answer(DialogAction.POSITIVE);
        waitUntil(() -> rows(audit, R.id.swipe_target).getChildCount() == 0);
        // After the order is cancelled the requirement drops from the audit list and its
        // recruit_process is back to 1.
        assertEquals(1, backend.store().list("hiring.posts").get(0).get("recruit_process").getAsInt());
    }

    /** From the unpaid orders a contracted requirement's matched seekers are invited (one taken back), ordered, and the deposit asked for stays unpaid. */
    @Test
    public void matchedSeekersAreInvitedAndTheOrderStaysUnpaid() {
        login("enterprise", "13900000053");
        Store.User me = backend.store().userByMobile("13900000053", 5);
        other("13800000054", 0, "陈三").info.addProperty("expect_title", "设计师");
        other("13800000055", 0, "褚四").info.addProperty("expect_title", "设计师");
        other("13800000056", 0, "卫五").info.addProperty("expect_title", "厨师");
        String publicId = call(me, "demand/create/process", "{}").get("public_id").getAsString();
        // Three hires and two interview days are sent, and the advance of 24000.0 passed with the
        // contract is the amount the pay screen shows.
        call(me, "demand/enterprise/requirement/publish", "{public_id:'" + publicId + "',title:'设计师',city:'上海市',salary:20,req_num:3,interview_days:2,duty:'画图'}");
        call(me, "demand/accept/contract/order", "{is_agree:'True',public_id:'" + publicId + "',total_advance_payment:'24000.0'}");

        UnPayActivity unpaid = start(UnPayActivity.class, new Intent());
        waitUntil(() -> rows(unpaid, R.id.swipe_target).getChildCount() == 1);
        View order = rows(unpaid, R.id.swipe_target).getChildAt(0);
        assertEquals("设计师 待选择", text(order, R.id.post_title) + " " + text(order, R.id.status));
        order.performClick();
        PostSelectActivity select = next(PostSelectActivity.class);
        waitUntil(() -> rows(select, R.id.list).getChildCount() == 1);
        rows(select, R.id.list).getChildAt(0).findViewById(R.id.root_view).performClick();
        MatchingActivity matching = next(MatchingActivity.class);
        // The two seekers wanting the requirement's title are listed; the third, with another
        // title, is not.
        waitUntil(() -> rows(matching, R.id.list).getChildCount() == 2);
        RecyclerView people = rows(matching, R.id.list);
        // Inviting row 0 first, then row 1 twice: the second tap on row 1 takes that invitation
        // back, leaving only row 0 invited.
        people.getChildAt(0).findViewById(R.id.invite).performClick();
        waitUntil(() -> "邀请成功".equals(lastToast()));
        people.getChildAt(1).findViewById(R.id.invite).performClick();
        waitUntil(() -> backend.store().list("interview.invitations").size() == 2);
        people.getChildAt(1).findViewById(R.id.invite).performClick();
        waitUntil(() -> "已取消邀请".equals(lastToast()));
        // A seeker added after the list loaded only shows after exchange reloads it, giving three
        // rows.
        other("13800000057", 0, "蒋六").info.addProperty("expect_title", "设计师");
        click(matching, R.id.exchange);
        waitUntil(() -> rows(matching, R.id.list).getChildCount() == 3);
        click(matching, R.id.action_title_sub);
        YetInviteActivity invited = next(YetInviteActivity.class);
        waitUntil(() -> rows(invited, R.id.list).getChildCount() == 1);
        assertEquals("陈三", text(rows(invited, R.id.list).getChildAt(0), R.id.name));
        // OK finishes matching, and giveBack hands its result to the selection screen, which then
        // counts one invitation.
        click(matching, R.id.ok);
        giveBack(matching, select);
        waitUntil(() -> "已邀请：1人".equals(text(rows(select, R.id.list).getChildAt(0), R.id.interview_nums)));

        click(select, R.id.prepare_interview);
        PostOrderActivity pay = next(PostOrderActivity.class);
        waitUntil(() -> rows(pay, R.id.list).getChildCount() == 1);
        View post = rows(pay, R.id.list).getChildAt(0);
        assertEquals("支付金额： 24000.0 招聘人数： 3人", text(pay.findViewById(android.R.id.content), R.id.pay_number) + " " + text(post, R.id.req_nums));
        click(pay, R.id.btn_pay);
        // The first payment option is refused because the app cannot be found. The second records
        // channel "2" on the contract, still unpaid.
        popup(R.id.wx_pay);
        assertEquals("请先安装微信，才能进行微信支付", lastToast());
        popup(R.id.zfb_pay);
        JsonObject contract = backend.store().list("hiring.contracts").get(0);
        waitUntil(() -> contract.has("channel"));
        assertEquals("2 false", contract.get("channel").getAsString() + " " + contract.get("paid").getAsString());
        UnPayActivity again = start(UnPayActivity.class, new Intent());
        waitUntil(() -> rows(again, R.id.swipe_target).getChildCount() == 1);
        // The same order now shows as waiting for payment.
        assertEquals("待支付", text(rows(again, R.id.swipe_target).getChildAt(0), R.id.status));
        rows(again, R.id.swipe_target).getChildAt(0).performClick();
        next(PostOrderActivity.class);
        // Started with no extras, the matched-person screen lists nobody.
        assertEquals(0, ((RecyclerView) start(MatchingPersonActivity.class, new Intent()).findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
