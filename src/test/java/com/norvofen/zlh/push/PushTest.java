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
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.view.LaunchActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** System notices pushed over the chat, and new orders over the message queue. */
public class PushTest extends AppTest {

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The next start of the screen, past the others started before it. */
    private Intent nextOf(Class<?> screen) {
        waitUntil(() -> true);
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(screen.getName()));
        return started;
    }

    /** A system notice the backend pushes to the user over RongCloud. */
    private void pushNotice(String uid, String msgId, int rcType, String action, String title, int postId) {
        JsonObject params = new JsonObject();
        params.addProperty("post_id", postId);
        JsonObject notice = new JsonObject();
        notice.addProperty("msg_id", msgId);
        notice.addProperty("notice_type", 3);
        notice.addProperty("rc_type", rcType);
        notice.addProperty("action_type", action);
        notice.addProperty("title", title);
        notice.addProperty("content", "80");
        notice.add("params", params);
        JsonObject message = new JsonObject();
        message.addProperty("from", "system");
        message.addProperty("to", uid);
        message.addProperty("type", "private");
        message.addProperty("objectName", "CM:system");
        message.addProperty("content", notice.toString());
        backend.store().sendChat(uid, message);
    }

    @Test
    public void aSystemNoticeIsStoredNotifiedAndItsTapOpensTheOrder() {
        login("hr", "13600001111");
        String uid = UserInfo.instance().getUid();
        pushNotice(uid, "m-1", 2, "hr_biding", "新的聘单", 31);
        pushNotice(uid, "m-2", 1, "hr_biding", "附近的新订单", 0);
        // the app hears the messages waiting for it when it starts again
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TablesActivity tables = next(TablesActivity.class);
        waitUntil(() -> DbDataManager.getIntance().getNotification("m-2") != null);
        assertNotNull(DbDataManager.getIntance().getNotification("m-1"));
        assertEquals(2, UserInfo.instance().getUnreadMessage());
        // rc_type 2: a notification, whose tap goes through NotificationClickReceiver
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("新的聘单", shadowOf(shown).getContentText().toString());
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(31, nextOf(OrderDetailActivity.class).getIntExtra("post_id", 0));
        // rc_type 1: the queued popup; its button opens the order
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("完成该订单可获得80元佣金", ((TextView) popup.getContentView().findViewById(R.id.order_number)).getText().toString());
        popup.getContentView().findViewById(R.id.update).performClick();
        assertEquals("m-2", nextOf(OrderDetailActivity.class).getStringExtra("detail"));
    }

    @Test
    public void aNewOrderPublishedOnTheBrokerIsStoredAndNotified() throws Exception {
        login("hr", "13600002222");
        String onlyCode = UserInfo.instance().getOnlyCode();
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setPort(5679);
        factory.setVirtualHost("/zlh");
        factory.setUsername("backend");
        factory.setPassword("YOUR_MQ_PASSWORD");
        Connection connection = factory.newConnection();
        Channel channel = connection.createChannel();
        channel.exchangeDeclare("/xmzl", "direct");
        // the app's consumer binds its queue once it is connected
        long end = System.currentTimeMillis() + 10000;
        while (channel.queueDeclarePassive("send_order").getConsumerCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        channel.basicPublish("/xmzl", onlyCode, null,
                "{\"msg_id\":\"mq-1\",\"type\":1,\"title\":\"新订单\",\"content\":\"120\",\"params\":{\"post_id\":7}}".getBytes("UTF-8"));
        connection.close();
        waitUntil(() -> DbDataManager.getIntance().getNotification("mq-1") != null);
        waitUntil(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("mq-1", tap.getStringExtra("detail"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, tap);
        assertNotNull(detail);
    }
}
