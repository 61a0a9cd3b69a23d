/*
 * Listens on a RabbitMQ broker for messages addressed to one user code and turns each into a
 * stored notification. statr configures a connection factory and then, on a new thread, declares a
 * direct exchange, a durable queue named after the code, and a binding keyed by that code, then
 * starts a manually acknowledged consumer. Each delivery is parsed with Gson into Type and saved
 * through DbDataManager. Type 1 also raises a system notification that opens OrderDetailActivity
 * and sends a MSGPOP broadcast. The message is acknowledged only after this.
 */
package com.norvofen.zlh.net.rabiitMq;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RebbitMQ.Type;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeoutException;

public class MQConsumer {

    private final static String TAG = "RabbitMQService";


    private static boolean switchReceive;

    /**
     * Returns at once, and all broker work happens on the new thread, so a connection failure only
     * reaches the stack trace printed there and never the caller. Each call builds its own
     * factory, connection and consumer.
     */
    public static void statr(String onlyCode) {
        switchReceive = true;
        ConnectionFactory factory = new ConnectionFactory();
        // The broker comes from the system properties zlh.mq.*, the given values by default.
        factory.setUsername(System.getProperty("zlh.mq.username", "backend"));
        factory.setPassword(System.getProperty("zlh.mq.password", "YOUR_MQ_PASSWORD"));
        factory.setHost(System.getProperty("zlh.mq.host", "203.0.113.10"));
        factory.setPort(Integer.getInteger("zlh.mq.port", 5679));
        factory.setVirtualHost("/zlh");
        // Automatic recovery lets the client reconnect after a network drop and restore the
        // channel, exchange, queue, binding and consumer it had declared.
        factory.setAutomaticRecoveryEnabled(true);
        Log.d(TAG, "ONLYCODE: " + onlyCode);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    //创建连接
                    Connection conn = factory.newConnection();
                    //创建消息通道
                    final Channel channel = conn.createChannel();
                    //声明交换器
                    String exchangeName = "/xmzl";
                    // Declaring is idempotent, so it succeeds when the exchange already exists
                    // with type direct.
                    channel.exchangeDeclare(exchangeName, "direct");
                    //声明队列
                    AMQP.Queue.DeclareOk d = channel.queueDeclare("send_order_" + onlyCode, true, false, false, null);
                    // The queue is durable, not exclusive and not auto-deleted. For example, code
                    // A1 gives the queue send_order_A1, which keeps its messages while the app is
                    // offline and is reused on the next statr.
                    String queueName = d.getQueue();
                    //绑定交换器和队列
                    String routingKey = onlyCode;
                    // With a direct exchange, only messages published with a routing key exactly
                    // equal to onlyCode reach this queue.
                    channel.queueBind(queueName, exchangeName, routingKey);
                    //每次只处理一条消息
                    channel.basicQos(1);
                    DefaultConsumer consumer = new DefaultConsumer(channel) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope,
                                                   AMQP.BasicProperties properties, byte[] body)
                                throws IOException {
                            // This local shadows the outer routingKey and is only logged.
                            String routingKey = envelope.getRoutingKey();
                            String contentType = properties.getContentType();
                            Log.d(TAG, "消费的路由键：" + routingKey);
                            Log.d(TAG, "消费的内容类型：" + contentType);
                            long deliveryTag = envelope.getDeliveryTag();
                            //消息内容
                            Log.d(TAG, "消费的消息体内容：");
                            String bodyStr = new String(body, "UTF-8");
                            Log.d(TAG, bodyStr);
                            Gson gson = new Gson();
                            Type type = gson.fromJson(bodyStr, Type.class);
                            Notification notification = new Notification();
                            notification.setMsgId(type.getMsg_id());
                            // The stored time is the local receipt time, not a time taken from the
                            // message.
                            notification.setMsgTime(new Date().getTime());
                            notification.setMsgType(type.getType());
                            // The owner is taken from the signed-in user, not from the message
                            // body.
                            notification.setUid(UserInfo.instance().getOnlyCode());
                            // The raw JSON is kept as both content and extra, so later readers can
                            // parse it again.
                            notification.setMsgContent(bodyStr);
                            notification.setMsgExtra(bodyStr);
                            DbDataManager.getIntance().saveNotification(notification);
                            // Only type 1 gets a user-facing alert; all other types are stored
                            // silently.
                            switch (type.getType()) {
                                case 1:
                                    sendNotify(type.getMsg_id(), type.getTitle(), type.getContent());
                                    NewOrderPop(type.getMsg_id());
                                    break;
                            }
                            // The ack comes after saving and notifying, so a message is confirmed
                            // only once it has been handled.
                            channel.basicAck(deliveryTag, false);
                        }
                    };

                    //开始获取消息
                    channel.basicConsume(queueName, false, "", consumer);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void stop() {
    }


    /**
     * Uses 0 as both the request code and the notification id, so each new alert replaces the
     * previous one. FLAG_UPDATE_CURRENT replaces the pending intent's detail extra with the newest
     * id.
     */
    private static void sendNotify(String id, String title, String content) {
        int NOTIFY_ID = 0;
        Context context = AL.instance();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true)
                .setTicker(title)
                .setContentText(content)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo);
        // Tapping the notification opens the order detail screen with the message id under the key
        // detail.
        Intent mIntent = new Intent(context, OrderDetailActivity.class);
        mIntent.putExtra("detail", id);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * Sends an app-wide implicit broadcast with action MSGPOP carrying the message id; MyReceiver
     * uses the same action and extra key.
     */
    private static void NewOrderPop(String msgId) {
        Intent intent = new Intent("MSGPOP");
        intent.putExtra("msgId", msgId);
        AL.instance().sendBroadcast(intent);
    }
}
