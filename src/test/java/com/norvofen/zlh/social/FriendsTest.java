/*
 * Robolectric tests of friendship. A request sent from a person's homepage reaches the other user
 * as a notice and is accepted there. An HR homepage shows its profile and opens a chat, and a
 * request to oneself is refused. A friend is removed through the homepage menu. Profiles, posts,
 * orders and friendships are seeded directly as JsonObjects in the store's named lists. Assertions
 * check both the screens and the sizes of those lists afterwards.
 */
package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.SystemNotifyActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.message.AddRequireActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.MyFriendActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.activity.message.NewFriendActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class FriendsTest extends SocialTest {

    @Test
    public void aRequestFromAHomepageReachesTheOtherAsNoticeAndIsAccepted() {
        Store.User zhang = backend.store().addUser("13800000003", 0);
        zhang.name = "张三";
        // The work experience is added through the API, so the homepage lists it with its start
        // and end joined by two dashes.
        call(zhang, "personal/workexp/edit", "{\"enterprise_name\":\"远方科技\",\"post_title\":\"会计\",\"start_time\":\"2020-01\",\"end_time\":\"2023-06\"}");
        login("person", "13800000002");
        PersonHomepageActivity home = start(PersonHomepageActivity.class, new Intent().putExtra("uid", zhang.uid));
        waitUntil(() -> {
            laidOut(home, R.id.list, 3).getChildAt(0).measure(0, 0);
            return find(home, "2020-01 -- 2023-06") != null;
        });
        // The add button on a non-friend's homepage leads to the request screen, and the typed
        // text is what the other user sees.
        click(home, R.id.add);
        AddRequireActivity require = next(AddRequireActivity.class);
        type(require, R.id.et, "我是李四");
        click(require, R.id.action_title_sub);
        waitForToast("好友申请成功");

        TablesActivity tables = switchUser("person", "13800000003");
        // The message tab is the bottom bar's second child; its badge must show 1 for the one
        // pending request.
        ViewGroup messageTab = (ViewGroup) ((ViewGroup) tables.findViewById(R.id.bottom_navigation_bar)).getChildAt(1);
        waitUntil(() -> find(messageTab, "1") != null && find(messageTab, "1").getVisibility() == View.VISIBLE);
        openMessages(tables);
        click(tables, R.id.action_title_sub);
        SystemNotifyActivity notices = next(SystemNotifyActivity.class);
        notices.onRefresh(); // what pulling the list down does; the refresh animation doesn't run here
        // Laid out so the new-friends row exists before its parent is clicked.
        laidOut(notices, R.id.list, 1);
        waitForText(notices, "新的朋友");
        ((View) find(notices, "新的朋友").getParent()).performClick();
        NewFriendActivity friends = next(NewFriendActivity.class);
        waitForText(friends, "我是李四");
        find(friends, "接受").performClick();
        waitForToast("添加成功");
        // Accepting adds exactly one friendship row to the store.
        assertEquals(1, backend.store().list("social.friends").size());
        waitForText(friends, "已添加");
    }

    @Test
    public void anHrHomepageShowsTheProfileAndOpensAChatButNoRequestToOneself() {
        Store.User wang = backend.store().addUser("13900000004", 1);
        wang.name = "王伯乐";
        wang.info.addProperty("enterprise_name", "东方猎头");
        wang.info.addProperty("position", "猎头顾问");
        // the profile's fields and a counselor order the HR serves, as those areas store them
        com.google.gson.JsonObject profile = new com.google.gson.JsonObject();
        profile.addProperty("uid", wang.uid);
        profile.addProperty("talent_field", "互联网,金融");
        backend.store().list("company.hr").add(profile);
        com.google.gson.JsonObject post = new com.google.gson.JsonObject();
        post.addProperty("id", 77);
        post.addProperty("title", "Java工程师");
        backend.store().list("hiring.posts").add(post);
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        // The order refers to the post by its id and to the HR by uid, which is what the
        // homepage's service count and order list read.
        order.addProperty("post_id", "77");
        order.addProperty("hr_uid", wang.uid);
        backend.store().list("commission.orders").add(order);
        login("person", "13800000002");
        HrHomepageActivity home = start(HrHomepageActivity.class, new Intent().putExtra("uid", wang.uid));
        waitForText(home, "东方猎头");
        // One order for this HR makes the service count 1.
        assertEquals("服务：1", ((TextView) home.findViewById(R.id.service)).getText().toString());
        waitForText(home, "金融");
        waitUntil(() -> {
            laidOut(home, R.id.swipe_target, 2).getChildAt(0).measure(0, 0);
            return find(home, "Java工程师") != null;
        });
        assertEquals("王伯乐", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("猎头顾问", ((TextView) home.findViewById(R.id.position)).getText().toString());
        click(home, R.id.concact_tv);
        // The chat is opened on the intent's data URI, whose targetId query parameter must be the
        // HR's uid.
        assertEquals(wang.uid, nextChat().getIntent().getData().getQueryParameter("targetId"));

        String me = backend.store().userByMobile("13800000002", 0).uid;
        // The request screen is opened for the logged-in user's own uid, so sending must be
        // refused without adding an apply row.
        AddRequireActivity require = start(AddRequireActivity.class, new Intent().putExtra("uid", me));
        click(require, R.id.action_title_sub);
        waitForToast("不能对自己操作");
        assertEquals(0, backend.store().list("social.applies").size());
    }

    @Test
    public void aFriendIsRemovedFromTheHomepageMenuAfterConfirming() {
        Store.User zhang = backend.store().addUser("13800000003", 0);
        zhang.name = "张三";
        zhang.info.addProperty("expect_position", "会计");
        login("person", "13800000002");
        JsonObject f = new JsonObject();
        f.addProperty("a", zhang.uid);
        f.addProperty("b", backend.store().userByMobile("13800000002", 0).uid);
        backend.store().list("social.friends").add(f);

        MyFriendActivity friends = start(MyFriendActivity.class, new Intent());
        waitForText(friends, "张三");
        ((View) find(friends, "张三").getParent()).performClick();
        PersonHomepageActivity home = next(PersonHomepageActivity.class);
        waitForText(home, "会计");
        // A friend's homepage hides the add button, and it must show again once the friendship is
        // removed.
        assertEquals(View.GONE, home.findViewById(R.id.add).getVisibility());
        click(home, R.id.action_title_sub);
        // The title button opens a popup menu whose unfriend entry asks for confirmation in a
        // MaterialDialog.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.unfriended).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("解除好友关系成功");
        // Removal must empty social.friends, since the seeded row was the only friendship.
        assertEquals(0, backend.store().list("social.friends").size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.add).getVisibility());
    }
}
