package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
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
}
