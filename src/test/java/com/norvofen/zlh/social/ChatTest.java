/*
 * Robolectric tests of the chat screen, run against an in-process backend whose store each test
 * seeds and then inspects directly. Each test creates users, posts or orders in the store and logs
 * one side in through the inherited helpers. It then opens a ConversationActivity through RongIM
 * or a position's detail screen, acts on its widgets, and polls with waitUntil until the screen or
 * the store shows the result. The store is the state both sides share: messages one user sends are
 * pulled from it for the other, and its talk records decide whether a greeting is due.
 */
package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;

import io.rong.imkit.RongIM;

import java.util.List;

import org.junit.Test;

public class ChatTest extends SocialTest {

    /**
     * The sender sends a text and taps the phone-swap button. After switching users, the receiver
     * sees one conversation whose preview is the swap request, opens it and agrees. The sender
     * then has a consent message whose content carries the receiver's mobile.
     */
    @Test
    public void aTextAndAPhoneSwapReachTheOtherWhoAgrees() {
        Store.User zhang = backend.store().addUser("13800000003", 0);
        zhang.name = "张三";
        TablesActivity tables = login("person", "13800000002");
        // li is read back from the store instead of added, because login has already registered
        // this mobile; the name is set after that.
        Store.User li = backend.store().userByMobile("13800000002", 0);
        li.name = "李四";
        RongIM.getInstance().startPrivateChat(tables, zhang.uid, "张三");
        ConversationActivity chat = nextChat();
        // The top bar shows only once the partner's data has arrived, and the phone button is
        // tapped only after that.
        waitUntil(() -> chat.findViewById(R.id.ll_top).getVisibility() == android.view.View.VISIBLE);
        // The input is reached as the first child of the send button's parent, so the test does
        // not depend on an id for it.
        ViewGroup input = (ViewGroup) find(chat, "发送").getParent();
        ((EditText) input.getChildAt(0)).setText("你好，我是李四");
        find(chat, "发送").performClick();
        click(chat, R.id.ll_phone);
        // Waits until the sent text is listed and the transient request notice has gone, so the
        // label checked next is the settled one.
        waitUntil(() -> find(chat, "你好，我是李四") != null && find(chat, "已向对方发送交换电话请求") == null);
        waitForText(chat, chat.getString(R.string.requireding));

        tables = switchUser("person", "13800000003");
        openMessages(tables);
        // The conversation list is the first child of the sub-conversation container, not the
        // container itself.
        ListView list = (ListView) ((ViewGroup) tables.findViewById(R.id.subconversationlist)).getChildAt(0);
        waitUntil(() -> {
            // Each poll measures and lays the list out again at 1000×2000, so a row for a newly
            // arrived conversation exists before getChildAt(0) is read.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getCount() == 1 && "[交换电话]".equals(((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        });
        list.performItemClick(list.getChildAt(0), 0, 0);
        ConversationActivity other = nextChat();
        waitForText(other, "你好，我是李四");
        waitForText(other, "对方想和您交换电话，是否同意？");
        waitUntil(() -> other.findViewById(R.id.ll_top).getVisibility() == android.view.View.VISIBLE); // the chat's data, which agreeing needs
        other.findViewById(R.id.agree).performClick();
        // Agreeing is recorded on the store's first talk; the test waits for its status field to
        // become 1 before reading li's messages.
        waitUntil(() -> backend.store().list("social.talks").get(0).get("status").getAsInt() == 1);
        List<JsonObject> toLi = backend.store().pullChat(li.uid);
        assertEquals("CM:consentWX", toLi.get(0).get("objectName").getAsString());
        assertTrue(toLi.get(0).get("content").getAsString().contains("13800000003"));
    }

    /** An HR taps the commission card in a chat with an enterprise, which lists the enterprise's posts to choose. */
    @Test
    public void theCommissionCardListsTheEnterprisesPosts() {
        Store.User company = backend.store().addUser("13700000001", 5);
        certify(company);
        // The enterprise publishes two posts, so the card's list must show both. The count is
        // checked on the adapter, and the second title is found after layout.
        call(company, "demand/public/directreq", "{\"title\":\"Java工程师\"}");
        call(company, "demand/public/directreq", "{\"title\":\"测试工程师\"}");
        TablesActivity tables = login("hr", "13900000001");
        RongIM.getInstance().startPrivateChat(tables, company.uid, "远方科技");
        ConversationActivity chat = nextChat();
        waitUntil(() -> chat.findViewById(R.id.ll_top).getVisibility() == android.view.View.VISIBLE);
        click(chat, R.id.ll_commssion);
        // The commission card opens a popup window; the application shadow's latest popup is
        // polled until it exists.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.support.v7.widget.RecyclerView posts = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals(2, posts.getAdapter().getItemCount());
        posts.measure(0, 0);
        posts.layout(0, 0, 1000, 2000);
        assertTrue(find(posts, "测试工程师") != null);
    }

    /** The first contact from a position's detail greets its counselor; the next one does not again. */
    @Test
    public void theFirstContactFromAPositionGreetsTheCounselorOnce() throws InterruptedException {
        Store.User company = backend.store().addUser("13700000001", 5);
        certify(company);
        // The publish response carries the new post's id, which the bidding and choosing calls
        // below refer to.
        int post = call(company, "demand/public/directreq", "{\"title\":\"Java工程师\"}").get("post_id").getAsInt();
        Store.User wang = backend.store().addUser("13900000001", 1);
        wang.name = "王伯乐";
        // wang bids and the company then chooses wang for the post, so the position's detail lists
        // wang with a contact button.
        call(wang, "hr_consultant/hr/bidding", "{\"post_id\":" + post + "}");
        call(company, "demand/choicehr", "{\"post_id\":" + post + ",\"hr_uid\":\"" + wang.uid + "\"}");
        login("enterprise", "13700000001");
        com.norvofen.zlh.view.activity.publishPost.PositionDetailActivity detail = start(
                com.norvofen.zlh.view.activity.publishPost.PositionDetailActivity.class, new android.content.Intent().putExtra("post_id", post));
        laidOut(detail, R.id.list, 1).getChildAt(0).findViewById(R.id.concact).performClick();
        nextChat();
        // The store records that the two have talked; waiting on that record means the first
        // contact's greeting has been sent.
        waitUntil(() -> backend.store().talked(company.uid, wang.uid));
        assertEquals(1, greetings(wang));
        // Keeps the second tap on the same contact button more than 500 ms after the first,
        // outside the double-tap window.
        Thread.sleep(600);
        laidOut(detail, R.id.list, 1).getChildAt(0).findViewById(R.id.concact).performClick();
        nextChat();
        // No event marks a greeting that never comes, so the test waits a fixed second before
        // counting.
        long later = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > later); // what the first time took
        // A count of 0 relies on the first greetings call having taken the earlier greeting off
        // the queue.
        assertEquals(0, greetings(wang));
    }

    /** The greetings among the messages that reached the user (the stand-in's notices come on the same queue). */
    private long greetings(Store.User to) {
        // Counts only messages whose content contains the greeting's opening words, so other
        // notices on the queue are ignored.
        return backend.store().pullChat(to.uid).stream().filter(m -> m.get("content").getAsString().contains("您好，我是")).count();
    }
}
