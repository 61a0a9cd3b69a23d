/*
 * Tests pushed notices end to end, using CommissionTestBase helpers to log in, create users and
 * call the backend. The first test drives an order through the backend so that it queues notices
 * for the HR user. It then restarts the app through LaunchActivity and checks that the notices are
 * stored, counted as unread, shown as a system notification and shown as a popup. The second test
 * publishes straight to the RabbitMQ broker, using the user's only code as the routing key, and
 * checks the stored notice and the notification's tap intent. noticeId reads the backend's
 * social.notices list, so the assertions compare against the ids the backend actually pushed.
 */
package com.norvofen.zlh.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.commission.CommissionTestBase;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.view.LaunchActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** System notices pushed over the chat, and new orders over the message queue. */
public class PushTest extends CommissionTestBase {

    /**
     * The shadow of this manager lists every notification the app posted.
     */
    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The next start of the screen, past the others started before it. */
    private Intent nextOf(Class<?> screen) {
        waitUntil(() -> true);
        Intent started;
        // Each getNextStartedActivity call consumes one started intent, so screens started before
        // the wanted one are discarded.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(screen.getName()));
        return started;
    }

    /** The id of the user's newest notice of the action type, as the stand-in keeps and pushes it. */
    private String noticeId(Store.User u, String action) {
        // Keeps the last match in list order, which is the newest if the list is kept in insertion
        // order; returns null when the user has no notice of that action type.
        String id = null;
        for (JsonObject n : backend.store().list("social.notices")) {
            id = u.uid.equals(n.get("uid").getAsString()) && action.equals(n.get("action_type").getAsString()) ? n.get("id").getAsString() : id;
        }
        return id;
    }

    @Test
    public void theNoticesOfAnOrderArePushedStoredNotifiedAndOpenTheirScreens() {
        // The HR user bids on the company's post, is chosen and gets the order; each step makes
        // the backend queue a notice for the HR user.
        Store.User me = loginHr("13600001111", "王伯乐");
        Store.User company = user("13700001111", 5, "远方科技");
        certify(company);
        int postId = call(company, "demand/public/directreq", json("title", "Java工程师")).get("post_id").getAsInt();
        call(me, "hr_consultant/hr/bidding", json("post_id", postId));
        call(company, "demand/choicehr", json("post_id", postId, "hr_uid", me.uid));
        call(company, "order/place/order", json("post_id", postId));
        // the app hears the messages waiting for it when it starts again
        Robolectric.buildActivity(LaunchActivity.class).setup();
        next(TablesActivity.class);
        // Waits for the request-detail notice to be stored, then expects the bidding notice to be
        // stored as well.
        waitUntil(() -> DbDataManager.getIntance().getNotification(noticeId(me, "hr_req_detail")) != null);
        assertNotNull(DbDataManager.getIntance().getNotification(noticeId(me, "hr_biding")));
        assertEquals(3, UserInfo.instance().getUnreadMessage());
        // the order placed (rc_type 2): a notification, whose tap goes through NotificationClickReceiver
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("企业已下单", shadowOf(shown).getContentText().toString());
        // Broadcasting the pending intent's saved intent reproduces the tap; the receiver opens
        // the order screen with the post id.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(shown.contentIntent).getSavedIntent());
        // nextOf skips the TablesActivity and any other screens started during launch.
        assertEquals(postId, nextOf(PositionOrderActivity.class).getIntExtra("post_id", 0));
        // the new order (rc_type 1): the queued popup with its commission; its button opens the order
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's text carries the order's commission of 1000.
        assertEquals("完成该订单可获得1000元佣金", ((TextView) popup.getContentView().findViewById(R.id.order_number)).getText().toString());
        popup.getContentView().findViewById(R.id.update).performClick();
        // The popup's button opens the order detail, keyed by the id of the bidding notice.
        assertEquals(noticeId(me, "hr_biding"), nextOf(OrderDetailActivity.class).getStringExtra("detail"));
    }

    @Test
    public void aNewOrderPublishedOnTheBrokerIsStoredAndNotified() throws Exception {
        login("hr", "13600002222");
        String onlyCode = UserInfo.instance().getOnlyCode();
        // Connects to the local broker the way the backend would, to publish a new-order message
        // by hand.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setPort(5679);
        factory.setVirtualHost("/zlh");
        factory.setUsername("backend");
        factory.setPassword("YOUR_MQ_PASSWORD");
        Connection connection = factory.newConnection();
        Channel channel = connection.createChannel();
        // Declares the direct exchange the app's queue is bound to; redeclaring it with the same
        // type has no effect.
        channel.exchangeDeclare("/xmzl", "direct");
        // the app's consumer binds its queue once it is connected
        long end = System.currentTimeMillis() + 10000;
        // queueDeclarePassive only reads the queue's state; the loop waits up to 10 s for the
        // app's consumer, because a direct exchange drops a message that no bound queue receives.
        while (channel.queueDeclarePassive("send_order_" + onlyCode).getConsumerCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // The routing key is the user's only code; msg_id becomes the stored notice id, and type 1
        // marks a new order.
        channel.basicPublish("/xmzl", onlyCode, null,
                "{\"msg_id\":\"mq-1\",\"type\":1,\"title\":\"新订单\",\"content\":\"120\",\"params\":{\"post_id\":7}}".getBytes("UTF-8"));
        connection.close();
        waitUntil(() -> DbDataManager.getIntance().getNotification("mq-1") != null);
        // Exactly one notification is posted for the message.
        waitUntil(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens the order detail with msg_id as its "detail" extra.
        assertEquals("mq-1", tap.getStringExtra("detail"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, tap);
        assertNotNull(detail);
    }
}
