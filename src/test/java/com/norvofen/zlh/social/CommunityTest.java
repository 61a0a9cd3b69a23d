/*
 * Robolectric tests for the community and social screens: publishing a post with a picture, likes,
 * comments and replies, message notices for a post's author, and the visitor list of a running
 * position. Other users are created with backend.store().addUser, and call(user, path, json) acts
 * as that user on an API path. The test then logs in as the viewer and drives the screens.
 * Assertions read the store's lists. The post row fetched from the store is the same object the
 * backend later changes, so waiting on its likes array works.
 */
package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.community.CPublishActivity;
import com.norvofen.zlh.view.activity.community.CommunityActivity;
import com.norvofen.zlh.view.activity.community.DynamicDetailsActivity;
import com.norvofen.zlh.view.activity.community.MessageRecordActivity;
import com.norvofen.zlh.view.activity.community.MoreCmmentActivity;
import com.norvofen.zlh.view.activity.community.SelectPlateActivity;
import com.norvofen.zlh.view.activity.message.RunningPositionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CommunityTest extends SocialTest {

    /** A post with a picture from the picker, listed, liked, and its detail opened. */
    @Test
    public void aPostNeedsATitleThenGoesToTheChosenPlateAndIsListed() throws Exception {
        login("person", "13800000002");
        // The community screen is built through an ActivityController so the test can pause and
        // resume it after publishing.
        ActivityController<CommunityActivity> screen = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup();
        CommunityActivity community = screen.get();
        click(community, R.id.action_title_sub);
        CPublishActivity publish = next(CPublishActivity.class);
        type(publish, R.id.et, "面试前一定要了解公司");
        RecyclerView photos = publish.findViewById(R.id.list);
        tapOnScreen(publish, photos.getChildAt(0)); // the add cell
        // The photo picker is answered with a file made by photo("post").
        pickPhotos(publish, photo("post"));
        // Two cells are expected: the picked photo plus the add cell.
        waitUntil(() -> photos.getChildCount() == 2);
        Thread.sleep(600); // a tap on the same id within 500 ms counts as a double tap
        click(publish, R.id.action_title_sub);
        // Content alone is refused, because a title of at least five characters is required. The
        // title typed next is eight characters long.
        waitForToast("请输入标题且不少于5个字");
        type(publish, R.id.et_title, "面试经验分享一下");
        Thread.sleep(600);
        click(publish, R.id.action_title_sub);
        // A valid title leads to choosing a plate. Choosing the strategy plate and completing
        // publishes the post.
        SelectPlateActivity plate = next(SelectPlateActivity.class);
        click(plate, R.id.strategy);
        click(plate, R.id.complete);
        waitForToast("发布成功");
        JsonObject post = backend.store().list("social.posts").get(0);
        // The strategy plate is stored as news_type 2.
        assertEquals(2, post.get("news_type").getAsInt());
        assertEquals("面试经验分享一下", post.get("news_title").getAsString());
        String img = post.getAsJsonArray("news_imgs").get(0).getAsString();
        // The stored picture address ends with the name of an upload that exists in the store.
        assertNotNull(backend.store().upload(img.substring(img.lastIndexOf('/') + 1)));

        screen.pause().resume(); // back on the community screen, which refreshes after a publish
        waitForText(community, "面试经验分享一下");
        // The row is the parent of the title's view, and the list is the parent of the row. The
        // list is laid out again while polling.
        android.view.View row = (android.view.View) find(community, "面试经验分享一下").getParent();
        android.view.View list = (android.view.View) row.getParent();
        row.findViewById(R.id.like).performClick();
        // The like is added to the post row's likes array in the store.
        waitUntil(() -> post.getAsJsonArray("likes").size() == 1);
        // Each pass measures and lays out the list again and then finds the row afresh before
        // reading its like count.
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return "1".equals(((android.widget.TextView) ((android.view.View) find(community, "面试经验分享一下").getParent()).findViewById(R.id.like)).getText().toString());
        });

        ((android.view.View) find(community, "面试经验分享一下").getParent()).findViewById(R.id.root_view).performClick();
        DynamicDetailsActivity detail = next(DynamicDetailsActivity.class);
        // The detail shows one liker avatar and one picture.
        waitForText(detail, "1人点了赞");
        assertEquals(1, detail.<RecyclerView>findViewById(R.id.headers_list).getChildCount());
        assertEquals(1, detail.<RecyclerView>findViewById(R.id.images_list).getChildCount());
        tapOnScreen(detail, detail.findViewById(R.id.like)); // the heart again takes the like back
        waitForText(detail, "还没有人点赞哦");
        assertEquals(0, post.getAsJsonArray("likes").size());
        // a post that is gone has no author to open
        DynamicDetailsActivity gone = start(DynamicDetailsActivity.class, new Intent().putExtra("id", 999));
        waitForToast("动态不存在");
        click(gone, R.id.header);
        // Tapping the header of the missing post's page does not close it.
        assertEquals(false, gone.isFinishing());
    }

    /** A comment and a reply to it, sent from another's post, show on the post and on its comment's page. */
    @Test
    public void aCommentAndItsReplyShowOnThePost() throws InterruptedException {
        // The author is created and named directly and publishes through the API as that user.
        Store.User zhang = backend.store().addUser("13800000003", 0);
        zhang.name = "张三";
        call(zhang, "comm/publish/dynamic", "{\"news_type\":2,\"title\":\"面试经验分享一下\",\"content\":\"先了解公司\"}");
        int id = backend.store().list("social.posts").get(0).get("news_id").getAsInt();
        login("person", "13800000002");
        // Naming the viewer is what lets the reply later show as "name：text".
        backend.store().userByMobile("13800000002", 0).name = "李四";
        // the intent of the community list's row
        Intent row = new Intent().putExtra("id", id).putExtra("pageIndex", 0);
        DynamicDetailsActivity detail = start(DynamicDetailsActivity.class, row);
        waitForText(detail, "先了解公司");
        type(detail, R.id.et, "写得很好");
        // Sending a comment is confirmed by a toast.
        click(detail, R.id.send);
        waitForToast("评论成功");
        // laidOut returns the laid-out list. Tapping a comment's text switches the input to reply
        // mode, and its hint then starts with the reply marker.
        laidOut(detail, R.id.comment_list, 1).getChildAt(0).findViewById(R.id.content).performClick(); // a reply to that comment
        waitUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.et)).getHint().toString().startsWith("回复 @"));
        type(detail, R.id.et, "谢谢分享");
        // Without the pause, the second send tap would be dropped as a double tap.
        Thread.sleep(600);
        click(detail, R.id.send);
        // The reply is folded under its comment as a row with a reply count.
        waitUntil(() -> {
            laidOut(detail, R.id.comment_list, 1);
            return find(detail, "共1条回复") != null;
        });

        // Reopening the same intent loads everything again from the store.
        DynamicDetailsActivity again = start(DynamicDetailsActivity.class, row);
        waitUntil(() -> {
            laidOut(again, R.id.comment_list, 1);
            return find(again, "李四：谢谢分享") != null;
        });
        // The count shows 1 for one comment that has one reply.
        assertEquals("1", ((android.widget.TextView) again.findViewById(R.id.feeback_number)).getText().toString());
        // The sub-comment row opens a page listing two items, the comment and its reply.
        laidOut(again, R.id.comment_list, 1).findViewById(R.id.sub_comment).performClick();
        MoreCmmentActivity more = next(MoreCmmentActivity.class);
        waitForText(more, "谢谢分享");
        assertEquals(2, more.<android.support.v7.widget.RecyclerView>findViewById(R.id.list).getAdapter().getItemCount());
    }

    /** Told of the comment on logging in, the author opens the community's messages, which open the post; the
     *  headlines list it. */
    @Test
    public void theAuthorFindsTheCommentAmongItsMessages() {
        Store.User li = backend.store().addUser("13800000002", 0);
        li.name = "李四";
        Store.User zhang = backend.store().addUser("13800000003", 0);
        call(zhang, "comm/publish/dynamic", "{\"news_type\":1,\"title\":\"今天入职了新公司\",\"content\":\"很开心\"}");
        int id = backend.store().list("social.posts").get(0).get("news_id").getAsInt();
        // The comment is sent with both community_id and eval_id set to the post id.
        call(li, "comm/dynamic/eval", "{\"community_id\":" + id + ",\"eval_id\":" + id + ",\"content\":\"恭喜恭喜\"}");
        login("person", "13800000003");

        ActivityController<CommunityActivity> screen = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup();
        // Logged in as the author, the community screen shows a notice of one new message.
        waitForText(screen.get(), "1条新消息");
        tapOnScreen(screen.get(), find(screen.get(), "1条新消息"));
        MessageRecordActivity messages = next(MessageRecordActivity.class);
        laidOut(messages, R.id.list, 1);
        waitForText(messages, "恭喜恭喜");
        ((android.view.View) find(messages, "恭喜恭喜").getParent()).performClick();
        // A tapped message opens the detail of its post.
        assertEquals(id, next(DynamicDetailsActivity.class).getIntent().getIntExtra("id", 0));
        // read now, the comment is behind the "more" row on the next visit
        MessageRecordActivity later = start(MessageRecordActivity.class, new Intent());
        // Row 0 is the row that shows more, and tapping it brings the read comment back into the
        // list.
        laidOut(later, R.id.list, 1).getChildAt(0).performClick();
        laidOut(later, R.id.list, 1);
        waitForText(later, "恭喜恭喜");

        ((android.support.v4.view.ViewPager) screen.get().findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        // The second page of the pager lists the post's title.
        waitForText(screen.get(), "今天入职了新公司");
    }

    /** A running position lists who looked at it. */
    @Test
    public void aRunningPositionListsItsVisitors() {
        // The company account is certified before it publishes a position with a salary range of
        // 10 to 20.
        Store.User company = backend.store().addUser("13700000001", 5);
        certify(company);
        int post = call(company, "demand/public/directreq", "{\"title\":\"Java工程师\",\"min_salary\":10,\"max_salary\":20}").get("post_id").getAsInt();
        Store.User zhang = backend.store().addUser("13800000003", 0);
        zhang.name = "张三";
        // The person opening the position's detail is the visit that the list is expected to show.
        call(zhang, "demand/reqdetail", "{\"post_id\":" + post + "}");
        login("hr", "13900000001");
        RunningPositionActivity running = start(RunningPositionActivity.class, new Intent().putExtra("post_id", post));
        waitUntil(() -> {
            // Each pass lays out the list and measures its second child before searching for the
            // visitor's name.
            laidOut(running, R.id.list, 3).getChildAt(1).measure(0, 0);
            return find(running, "张三") != null;
        });
        // The visitor's row offers the add-friend button.
        assertEquals("加好友", ((android.widget.TextView) ((android.view.View) find(running, "张三").getParent()).findViewById(R.id.add)).getText().toString());
    }
}
