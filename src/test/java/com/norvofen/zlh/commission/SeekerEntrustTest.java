/*
 * Drives a job seeker's entrust flow end to end against the in-process backend, with Robolectric
 * screens. The first test publishes an entrust from the green-channel tab, opens a chat with a
 * listed HR and then reads the entrust back from the tab's list. The second test sets up its
 * entrusts through backend calls instead of taps: one entrust an HR takes on through the chat
 * request card and recommends on, and one left waiting. It then checks how both show up in the
 * seeker's centre, along with the spending screen.
 */
package com.norvofen.zlh.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.person.PersonGuideActivity;
import com.norvofen.zlh.view.activity.person.PublishCommssionPersonActivity;
import com.norvofen.zlh.view.activity.person.RecommandDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;
import com.norvofen.zlh.view.activity.userCenter.person.CommissionPersonActivity;
import com.norvofen.zlh.view.activity.userCenter.person.CommissionPersonSeeActivity;
import com.norvofen.zlh.view.activity.userCenter.person.ExpendPersonActivity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

/**
 * Each test uses its own phone numbers, so accounts and records made by one test never collide
 * with another's.
 */
public class SeekerEntrustTest extends CommissionTestBase {

    /** The seeker publishes an entrust from the green-channel tab, then picks among the HRs. */
    @Test
    public void seekerPublishesAnEntrustAndSeesTheHrs() {
        TablesActivity tables = login("person", "13800003601");
        seeker("13800003601", "张三");
        user("13900003601", 1, "王伯乐");
        user("13900003602", 1, "李伯乐");
        tab(tables, 2);
        // The count must read "0" before publishing, so that the later "1" can only come from this
        // one publish.
        waitUntil(() -> "0".equals(text(tables, R.id.total_comm)));

        click(tables, R.id.publish);
        PublishCommssionPersonActivity publish = next(PublishCommssionPersonActivity.class);
        pause();
        click(publish, R.id.publish);
        // The publish tap with nothing filled in is refused with this toast, which shows that
        // validation runs before the recommend-count picker is ever opened.
        assertTrue(toasted("请描述您的需求并选择推荐次数"));
        type(publish, R.id.content, "想找一份北京的后端工作");
        click(publish, R.id.recommend_count);
        // Confirming the picker without moving it keeps its first value, which the next assertion
        // reads as "1次".
        confirmPicker();
        assertEquals("1次", text(publish, R.id.recommend_count));
        pause();
        click(publish, R.id.publish);
        SelectHrActivity select = next(SelectHrActivity.class);
        // Exactly the two HR accounts created above are expected, so any other HR left in the
        // backend would break this count.
        waitUntil(() -> count(select, R.id.list) == 2);
        // A real screen tap on the first row's talk button opens a chat with that HR; the select
        // screen stays open underneath it.
        tapOnScreen(select, select.<RecyclerView>findViewById(R.id.list).getChildAt(0).findViewById(R.id.talk));
        nextChat();
        // The title's right-hand action on the select screen ends the publish flow and lands on
        // the guide screen.
        click(select, R.id.action_title_sub);
        next(PersonGuideActivity.class);

        // The tab's total goes from "0" to "1" once the entrust is stored.
        waitUntil(() -> "1".equals(text(tables, R.id.total_comm)));
        click(tables, R.id.menu_new);
        assertEquals(1, count(tables, R.id.other_list));
        tapRow(tables, R.id.other_list, 0);
        RecommandDetailActivity detail = next(RecommandDetailActivity.class);
        waitUntil(() -> "想找一份北京的后端工作".equals(text(detail, R.id.des)));
        // This position text is never typed anywhere in the test, so it comes from the backend's
        // data for the entrust.
        assertEquals("Java工程师", text(detail, R.id.position));
    }

    /** The seeker's entrusts (one waiting for an HR, one an HR took, asked in the chat, and recommended) and spending. */
    @Test
    public void seekerSeesEntrustsAndWhatTheHrRecommended() {
        TablesActivity tables = login("person", "13800003701");
        Store.User me = seeker("13800003701", "张三");
        Store.User hr = user("13900003701", 1, "王伯乐");
        Store.User company = user("13700003701", 5, "远方科技");
        // This first entrust asks for 2 recommendations, which later shows up as the denominator
        // in "1/2".
        call(me, "demand/user/entrust/amount", json("content", "后端", "recommend_count", 2));
        // the HR asks in their chat to be entrusted; the seeker agrees on the request card
        call(hr, "demand/exchange/data", json("receiver_uid", me.uid, "fun_type", 4, "post_id", 0));
        ConversationActivity chat = chat(tables, hr);
        waitUntil(() -> chat.findViewById(R.id.agree) != null);
        chat.findViewById(R.id.agree).performClick();
        // The card reading "已委托" shows the agreement went through and that the first entrust now
        // belongs to this HR.
        waitUntil(() -> "已委托".equals(text(chat, R.id.commssion)));
        // The second entrust is made after the agreement, so no HR takes it and it stays waiting.
        call(me, "demand/user/entrust/amount", json("content", "前端", "recommend_count", 1));
        // Sending the seeker's resume to the company is what counts as the HR's one
        // recommendation.
        call(hr, "user/hr/send/resume", json("receiver_uid", company.uid, "uids", array(me.uid)));

        tab(tables, 3);
        click(tables, R.id.my_comm);
        CommissionPersonActivity list = next(CommissionPersonActivity.class);
        // There are three rows for two entrusts; rows 1 and 2 hold them, with the newer, waiting
        // one first.
        waitUntil(() -> count(list, R.id.list) == 3);
        assertEquals("待选择伯乐", rowText(list, R.id.list, 1, R.id.header));
        assertEquals("王伯乐", rowText(list, R.id.list, 2, R.id.hr_name));
        assertEquals("已推荐1人", rowText(list, R.id.list, 2, R.id.count));
        tapRow(list, R.id.list, 2);
        CommissionPersonSeeActivity see = next(CommissionPersonSeeActivity.class);
        // One resume was sent against the 2 asked for, so the screen reads "1/2".
        waitUntil(() -> "已完成推荐1/2次".equals(text(see, R.id.recommand_number)));
        assertEquals("远方科技", rowText(see, R.id.list, 0, R.id.name));

        // The list screen is still live under the detail screen, so its title action can still be
        // tapped to open the spending screen.
        click(list, R.id.action_title_sub);
        ExpendPersonActivity spending = next(ExpendPersonActivity.class);
        assertEquals("全部支出", text(spending, R.id.title));
    }
}
