package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.activity.community.CPublishActivity;
import com.norvofen.zlh.view.activity.community.CommunityActivity;
import com.norvofen.zlh.view.activity.community.SelectPlateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CommunityTest extends SocialTest {

    @Test
    public void aPostNeedsATitleThenGoesToTheChosenPlateAndIsListed() throws InterruptedException {
        login("person", "13800000002");
        ActivityController<CommunityActivity> screen = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup();
        CommunityActivity community = screen.get();
        click(community, R.id.action_title_sub);
        CPublishActivity publish = next(CPublishActivity.class);
        type(publish, R.id.et, "面试前一定要了解公司");
        Thread.sleep(600); // a tap on the same id within 500 ms counts as a double tap
        click(publish, R.id.action_title_sub);
        waitForToast("请输入标题且不少于5个字");
        type(publish, R.id.et_title, "面试经验分享一下");
        Thread.sleep(600);
        click(publish, R.id.action_title_sub);
        SelectPlateActivity plate = next(SelectPlateActivity.class);
        click(plate, R.id.strategy);
        click(plate, R.id.complete);
        waitForToast("发布成功");
        JsonObject post = backend.store().list("social.posts").get(0);
        assertEquals(2, post.get("news_type").getAsInt());
        assertEquals("面试经验分享一下", post.get("news_title").getAsString());

        screen.pause().resume(); // back on the community screen, which refreshes after a publish
        waitForText(community, "面试经验分享一下");
        android.view.View row = (android.view.View) find(community, "面试经验分享一下").getParent();
        android.view.View list = (android.view.View) row.getParent();
        row.findViewById(R.id.like).performClick();
        waitUntil(() -> post.getAsJsonArray("likes").size() == 1);
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return "1".equals(((android.widget.TextView) ((android.view.View) find(community, "面试经验分享一下").getParent()).findViewById(R.id.like)).getText().toString());
        });
    }
}
