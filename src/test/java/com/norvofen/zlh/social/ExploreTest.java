package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.contact.ContactActivity;
import com.norvofen.zlh.view.activity.message.AddRequireActivity;
import com.norvofen.zlh.view.activity.message.ExploreActivity;
import com.norvofen.zlh.view.activity.message.HotRecommendActivity;
import com.norvofen.zlh.view.activity.message.MyFriendActivity;
import com.norvofen.zlh.view.activity.message.NewFriendActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;

import io.rong.imkit.RongIM;

import org.junit.Test;

public class ExploreTest extends SocialTest {

    private Store.User user(String mobile, int type, String name, String position) {
        Store.User u = backend.store().addUser(mobile, type);
        u.name = name;
        u.info.addProperty("position", position);
        return u;
    }

    @Test
    public void exploreRecommendsStrangersHotPicksByPositionAndListsFriends() {
        Store.User zhang = user("13800000003", 0, "张三", "会计");
        user("13800000004", 1, "王伯乐", "猎头顾问");
        user("13800000005", 0, "赵六", "猎头顾问");
        user("13800000006", 5, "东方科技", "");
        login("person", "13800000002");
        JsonObject f = new JsonObject();
        f.addProperty("a", zhang.uid);
        f.addProperty("b", backend.store().userByMobile("13800000002", 0).uid);
        backend.store().list("social.friends").add(f);

        NewFriendActivity newFriends = start(NewFriendActivity.class, new Intent());
        click(newFriends, R.id.action_title_sub);
        ExploreActivity explore = next(ExploreActivity.class);
        laidOut(explore, R.id.swipe_target, 3);
        waitForText(explore, "王伯乐");
        waitForText(explore, "赵六");

        click(explore, R.id.hop);
        HotRecommendActivity hot = next(HotRecommendActivity.class);
        waitForText(hot, "会计");
        find(hot, "猎头顾问").performClick();
        waitForText(hot, "赵六");

        click(explore, R.id.my_friend);
        MyFriendActivity friends = next(MyFriendActivity.class);
        waitForText(friends, "张三");
    }

    @Test
    public void aChatPartnerIsReportedWithTheChosenReason() throws InterruptedException {
        Store.User zhang = user("13800000003", 0, "张三", "");
        TablesActivity tables = login("person", "13800000002");
        RongIM.getInstance().startPrivateChat(tables, zhang.uid, "张三");
        ConversationActivity chat = nextChat();
        waitUntil(() -> chat.findViewById(R.id.ll_top).getVisibility() == android.view.View.VISIBLE);
        click(chat, R.id.action_title_sub);
        ReportActivity report = next(ReportActivity.class);
        laidOut(report, R.id.swipe_target, 5);
        android.view.View row = (android.view.View) find(report, "身份作假").getParent();
        row.performClick();
        laidOut(report, R.id.swipe_target, 5);
        waitUntil(() -> ((android.view.View) find(report, "身份作假").getParent()).findViewById(R.id.check).getVisibility() == android.view.View.VISIBLE);
        type(report, R.id.et, "冒充他人");
        Thread.sleep(600); // the same id was tapped on the chat screen: a tap within 500 ms counts as a double tap
        click(report, R.id.action_title_sub);
        waitUntil(() -> backend.store().list("social.reports").size() == 1);
        JsonObject r = backend.store().list("social.reports").get(0);
        assertEquals(zhang.uid, r.get("target").getAsString());
        assertEquals("3", r.get("reason_id").getAsString());
        assertEquals("冒充他人", r.get("content").getAsString());
    }

    private static void contact(Store s, Store.User owner, String name, String mobile) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("owner", owner.uid);
        m.addProperty("name", name);
        m.addProperty("mobile", mobile);
        m.addProperty("invited", 0);
        s.list("social.mails").add(m);
    }

    /** The button of the contact's row, laid out anew. */
    private android.view.View action(ContactActivity contacts, String name) {
        laidOut(contacts, R.id.list, 3);
        return ((android.view.View) find(contacts, name).getParent()).findViewById(R.id.action);
    }

    /** Job 59: the contacts the backend holds for the user (no present code reads the phone's), invited one by one and all. */
    @Test
    public void contactsAreListedAndInvitedOnceOneByOneThenAll() {
        user("13800000003", 0, "张三", "");
        login("person", "13800000002");
        Store.User me = backend.store().userByMobile("13800000002", 0);
        me.evaluated = true;
        contact(backend.store(), me, "张三", "13800000003");
        contact(backend.store(), me, "王五", "13800000005");
        contact(backend.store(), me, "赵六", "13800000006");

        ExploreActivity explore = start(ExploreActivity.class, new Intent());
        waitForText(explore, "张三");
        click(explore, R.id.contacts);
        ContactActivity contacts = next(ContactActivity.class);
        laidOut(contacts, R.id.list, 3);
        waitForText(contacts, "邀请全部2位联系人");
        action(contacts, "王五").performClick();
        waitForToast("邀请成功");
        assertEquals(1, backend.store().list("social.mails").get(1).get("invited").getAsInt());
        waitForText(contacts, "邀请全部1位联系人");
        waitUntil(() -> "已邀请".equals(((android.widget.TextView) action(contacts, "王五")).getText().toString()));
        action(contacts, "王五").performClick();
        waitForToast("已经邀请过了哦");

        click(contacts, R.id.invate_total);
        waitUntil(() -> backend.store().list("social.mails").get(2).get("invited").getAsInt() == 1);
        assertEquals(0, backend.store().list("social.mails").get(0).get("invited").getAsInt());
        waitForText(contacts, "已全部邀请");

        action(contacts, "张三").performClick();
        next(AddRequireActivity.class);
    }
}
