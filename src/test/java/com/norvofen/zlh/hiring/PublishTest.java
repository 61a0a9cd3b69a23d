/*
 * Exercises publishing a job through PublishNewActivity, reached from the enterprise's
 * position-management screen. The form is filled partly by typing and picking, and partly by
 * handing the trade and address screens' results back with receiveResult or giveBack, without
 * driving those screens. Each publish tap is then checked against the backend store's hiring.posts
 * list and the management list. One test shows publishing refused until the enterprise is
 * certified and then succeeding on the same form. The other shows an uncertified enterprise sent
 * to certification, with its form kept as a draft that reopens and is deleted.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.PositionManagementActivity;
import com.norvofen.zlh.view.custom.input.InputContent;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublishTest extends HiringTestBase {

    /** Enterprise centre → position management → publish: the form's fields become the stored post. */
    @Test
    public void anEnterprisePublishesADirectJobFromPositionManagement() throws InterruptedException {
        TablesActivity tables = login("enterprise", "13900000001");
        Store.User me = backend.store().userByMobile("13900000001", 5);
        // The enterprise name set on the user here ends up in the stored post's enterprise_name.
        me.name = "星河科技";
        me.info.addProperty("is_auth", 3);
        tab(tables, 3);
        click(tables, R.id.position_management);
        click(next(PositionManagementActivity.class), R.id.publish);
        PublishNewActivity form = next(PublishNewActivity.class);
        // Submitting the empty form stops at the first check, the missing title.
        click(form, R.id.counselor);
        assertEquals("请填写职位名称", lastToast());

        ((InputContent) form.findViewById(R.id.rl_real_name)).setContent("安卓工程师");
        click(form, R.id.rl_trade);
        ChooseFunctionActivity trade = next(ChooseFunctionActivity.class);
        // The trade chooser is never driven. Its result goes straight to the form against the
        // intent that started it, as if 移动互联网 had been chosen.
        org.robolectric.Shadows.shadowOf(form).receiveResult(trade.getIntent(), 0, new Intent().putExtra("function", "移动互联网"));
        click(form, R.id.rl_address);
        AddressActivity address = next(AddressActivity.class);
        click(address, R.id.rl_work_area);
        // The work-area picker is a dialog, so the test waits for it to show before pick; with no
        // indices given, the post is expected to get 深圳市 as its city.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick();
        type(address, R.id.et, "科技园1号");
        click(address, R.id.action_title_sub);
        // giveBack passes the address screen's result to the form, carrying the city and the typed
        // detail address into the post.
        giveBack(address, form);
        click(form, R.id.rl_highest_edu);
        // The picked index is stored unchanged: education 2 here and work_years 3 below.
        pick(2);
        click(form, R.id.rl_processing_years);
        pick(3);
        click(form, R.id.rl_salary);
        // Picks 24 and 14 are expected to store salary 15k至25k.
        pick(24, 14);
        type(form, R.id.et_des, "负责App开发");
        // with no contact person to answer the applicants the post is refused and the form kept for another try
        click(form, R.id.counselor);
        waitUntil(() -> "请先完善企业联系人信息".equals(lastToast()));
        assertTrue(backend.store().list("hiring.posts").isEmpty());
        // certify provides what the refusal toast asked for, and the same form instance is
        // submitted again.
        certify(me);
        Thread.sleep(600); // a second tap within 500 ms is dropped
        click(form, R.id.counselor);
        // The backend writes the post, so polling the store confirms the publish no matter what
        // the form shows.
        waitUntil(() -> backend.store().list("hiring.posts").size() == 1);

        JsonObject post = backend.store().list("hiring.posts").get(0);
        // recruit_process 3 is the published state, which the management list shows as 招聘中.
        assertEquals("安卓工程师|移动互联网|深圳市|科技园1号|2|3|15k至25k|负责App开发|3|星河科技",
                String.join("|", post.get("title").getAsString(), post.get("trade").getAsString(), post.get("city").getAsString(),
                        post.get("detail_address").getAsString(), post.get("education").getAsString(), post.get("work_years").getAsString(),
                        post.get("salary").getAsString(), post.get("duty").getAsString(), post.get("recruit_process").getAsString(),
                        post.get("enterprise_name").getAsString()));
        // After publishing, a popup offers position management, and its position_manage button
        // opens the list.
        popup(R.id.position_manage);
        PositionManagementActivity manage = next(PositionManagementActivity.class);
        waitUntil(() -> rows(manage, R.id.list).getChildCount() == 1);
        RecyclerView list = rows(manage, R.id.list);
        assertEquals("安卓工程师 15k至25k 招聘中", text(list.getChildAt(0), R.id.hunting_post) + " "
                + text(list.getChildAt(0), R.id.expect_salary) + " " + text(list.getChildAt(0), R.id.status));
    }

    /** An uncertified enterprise is asked to certify and its form is kept as a draft, which reopens from the list and is deleted. */
    @Test
    public void anUncertifiedEnterpriseKeepsADraft() {
        // This enterprise is never certified, so publishing shows the certification popup instead
        // of storing a live post.
        TablesActivity tables = login("enterprise", "13900000003");
        tab(tables, 3);
        click(tables, R.id.position_management);
        PositionManagementActivity manage = next(PositionManagementActivity.class);
        click(manage, R.id.publish);
        PublishNewActivity form = next(PublishNewActivity.class);
        ((InputContent) form.findViewById(R.id.rl_real_name)).setContent("厨师长");
        click(form, R.id.rl_trade);
        org.robolectric.Shadows.shadowOf(form).receiveResult(next(ChooseFunctionActivity.class).getIntent(), 0,
                new Intent().putExtra("function", "餐饮"));
        click(form, R.id.rl_address);
        // The address screen is bypassed with a ready result carrying province, city, county and
        // an empty detailed_address.
        org.robolectric.Shadows.shadowOf(form).receiveResult(next(AddressActivity.class).getIntent(), 520, new Intent()
                .putExtra("province", "四川省").putExtra("city", "成都市").putExtra("county", "武侯区").putExtra("detailed_address", ""));
        click(form, R.id.rl_highest_edu);
        pick(0);
        click(form, R.id.rl_processing_years);
        pick(0);
        click(form, R.id.rl_salary);
        pick(7, 9);
        type(form, R.id.et_des, "掌勺");
        click(form, R.id.counselor);
        // For an uncertified enterprise the refusal comes as a popup window with text in
        // R.id.content, not as a toast.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        assertEquals("您的企业还未认证，认证后职位即可发布",
                ((TextView) latestPopup().getContentView().findViewById(R.id.content)).getText().toString());
        // Choosing update opens EnterpriseDataActivity and finishes the form, and by then the
        // form's fields have been saved as a draft.
        popup(R.id.update);
        next(EnterpriseDataActivity.class);
        waitUntil(() -> form.isFinishing());
        JsonObject draft = backend.store().list("hiring.posts").get(0);
        // The draft keeps the title and the city from the address result, with recruit_process 1.
        assertEquals("厨师长 成都市 1", draft.get("title").getAsString() + " " + draft.get("city").getAsString() + " "
                + draft.get("recruit_process").getAsString());

        waitUntil(() -> rows(manage, R.id.list).getChildCount() == 1);
        // Drafts are listed with the status 草稿.
        assertEquals("草稿", text(rows(manage, R.id.list).getChildAt(0), R.id.status));
        // Tapping a draft reopens PublishNewActivity filled from the stored post, rather than the
        // detail screen that published posts open.
        rows(manage, R.id.list).getChildAt(0).findViewById(R.id.root_view).performClick();
        PublishNewActivity again = next(PublishNewActivity.class);
        waitUntil(() -> "厨师长".equals(((InputContent) again.findViewById(R.id.rl_real_name)).getContent()));
        // On a reopened draft, the title action deletes the post once the confirm dialog is
        // accepted, leaving hiring.posts empty.
        click(again, R.id.action_title_sub);
        answer(DialogAction.POSITIVE);
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertTrue(backend.store().list("hiring.posts").isEmpty());
    }
}
