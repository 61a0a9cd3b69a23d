/*
 * Handles a tap on a push notification by turning its payload into a screen to open. onReceive
 * reads the detail, actionType and content extras. Inline JSON content is parsed into a params
 * bean; without it, the detail id is looked up in the local notification database and the stored
 * message JSON is parsed into a CustomizeMessage. If the app process is judged alive, the action
 * type picks a chat, a broadcast, or a target activity started above TablesActivity, and unknown
 * types open nothing. Otherwise the app's launcher intent is started with the notification id in
 * an ORDERNOTIFY bundle.
 */
package com.norvofen.zlh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.CustomizeMessage;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.MySystemUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.enterprise.DeliveryManagementActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationDetailActivity;
import com.norvofen.zlh.view.activity.enterprise.InviteManagmentActivity;
import com.norvofen.zlh.view.activity.person.MyInviteViewActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmCounselorActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmOrderActivity;
import com.norvofen.zlh.view.activity.publishPost.PayOrderActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionDetailActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.ExpendDetailActivity;

import io.rong.imkit.RongIM;

import java.util.Date;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // "detail" holds the notification id, used both as the database key and as an extra
        // forwarded to opened screens and broadcasts.
        String msgId = intent.getStringExtra("detail");
        String actionType = intent.getStringExtra("actionType");
        // When content is present it takes priority over the database lookup, and in that branch
        // msgId and actionType are not checked for emptiness.
        String content = intent.getStringExtra("content");
        Log.e("TAG", "processPush: "+ msgId);
        Gson gson = new Gson();
        // Both start as empty objects, so whichever branch runs, the other one is still non-null;
        // only one gets filled, params_bean from content or customizeMessage from the stored row.
        CustomizeMessage customizeMessage = new CustomizeMessage();
        CustomizeMessage.ParamsBean params_bean = new CustomizeMessage.ParamsBean();
        if (!TextUtils.isEmpty(content)) {
            params_bean = gson.fromJson(content, CustomizeMessage.ParamsBean.class);
        }else {
            // Without inline content, both an id and an action type are required; a missing one
            // ends handling silently, as does an id with no matching row at 55.
            if (TextUtils.isEmpty(msgId)||TextUtils.isEmpty(actionType))
                return;
            com.norvofen.zlh.bean.greendao.Notification notification = DbDataManager.getIntance().getNotification(msgId);
            if (notification == null)
                return;
            Log.e("TAG", "MsgContent: " + notification.getMsgContent());
            // The stored JSON is a whole CustomizeMessage, while content at 50 holds only the
            // params part, which is why the two branches parse into different types.
            customizeMessage = gson.fromJson(notification.getMsgContent(), CustomizeMessage.class);
        }
        // When this check passes, screens are opened directly, with TablesActivity as the base of
        // the stack.
        if (MySystemUtils.isAppAlive(context, "com.norvofen.zlh")) {
            Intent intent2 = new Intent(context, TablesActivity.class);
            // NEW_TASK is needed because a receiver's context is not an Activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This "ServerOrder" broadcast with the notification id goes out for every action
            // type, before the switch, including types that then open nothing.
            Intent intent1 = new Intent("ServerOrder");
            intent1.putExtra("msgId", msgId);
            context.sendBroadcast(intent1);
            Intent intent3;
            // Each case either handles itself and returns (chat and expiry cases) or sets intent3
            // and breaks to the shared start at 223; default returns, so intent3 is always
            // assigned when it is used.
            switch (actionType) {
                case "hr_user_online"://HR发来的聊天消息
                case "hr_enterprise_online":
                    try {
                        // Broadcasts a FRIEND_STATUS event of type 13 for the chat partner's uid
                        // before the chat opens.
                        Intent messageintent = new Intent("FRIEND_STATUS");
                        messageintent.putExtra("uid", customizeMessage.getParams().getReceiver_uid());
                        messageintent.putExtra("type", 13);
                        AL.instance().sendBroadcast(messageintent);

                        // Stores the partner's uid as the current IM target, then starts
                        // TablesActivity alone so it sits below the chat about to open.
                        PreferencesUtility.getInstance().setIMtargtID(customizeMessage.getParams().getReceiver_uid());
                        Intent[] intents = new Intent[1];
                        intents[0] = intent2;
                        context.startActivities(intents);
                        // RongIM opens a private conversation with receiver_uid, titled with
                        // receiver_name.
                        RongIM.getInstance().startPrivateChat(context, customizeMessage.getParams().getReceiver_uid(), customizeMessage.getParams().getReceiver_name());
                    } catch (Exception e) {

                    }
                    // Any exception in the chat steps is swallowed, leaving whatever screens were
                    // already started in place.
                    return;
                case "hr_confirm_service"://HR确认聘用, 马上行动 界面
                    // MyHelpers.getTime is given the current epoch milliseconds and end_time; only
                    // a positive result fires the MSGPOP broadcast, otherwise an expiry toast is
                    // shown and no screen opens.
                    if (MyHelpers.getTime(new Date().getTime(), customizeMessage.getParams().getEnd_time()) > 0) {
                        Intent broadcast = new Intent("MSGPOP");
                        broadcast.putExtra("msgId", msgId);
                        context.sendBroadcast(broadcast);
                    } else
                        Toast.makeText(context, "已过期", Toast.LENGTH_SHORT).show();
                    return;

                case "hr_req_detail"://HR招聘详情内容. 职位详情
                    // Cases that set intent3 fill in only the extras that screen needs, such as
                    // post_id here.
                    intent3 = new Intent(context, PositionOrderActivity.class);
                    intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    break;
                case "hr_entrust_finish"://交易落实, 委托成功  余额界面
                    intent3 = new Intent(context, WalletActivity.class);
                    break;

                case "user_resume_see"://求职者查看过简历. 企业详情
                    intent3 = new Intent(context, EnterpriseInfoActivity.class);
                    intent3.putExtra("uid", customizeMessage.getParams().getUid());
                    break;
                case "user_new_invitation"://收到HR面试邀请. 面试邀请详情
                    intent3 = new Intent(context, MyInviteViewActivity.class);
                    intent3.putExtra("interview_id", customizeMessage.getParams().getInterview_id());
                    break;
                case "interview_detail"://对方邀请回复. 面试邀请详情
                    intent3 = new Intent(context, InterviewInvitationDetailActivity.class);
                    intent3.putExtra("interview_id", customizeMessage.getParams().getInterview_id());
                    break;
                // Same chat handling as the hr cases above, driven by customizeMessage.
                case "user_hr_online"://求职者发来的聊天消息. 求职问答聊天
                    try {
                        Intent messageintent = new Intent("FRIEND_STATUS");
                        messageintent.putExtra("uid", customizeMessage.getParams().getReceiver_uid());
                        messageintent.putExtra("type", 13);
                        AL.instance().sendBroadcast(messageintent);

                        PreferencesUtility.getInstance().setIMtargtID(customizeMessage.getParams().getReceiver_uid());
                        Intent[] intents = new Intent[1];
                        intents[0] = intent2;
                        context.startActivities(intents);
                        RongIM.getInstance().startPrivateChat(context, customizeMessage.getParams().getReceiver_uid(), customizeMessage.getParams().getReceiver_name());
                    } catch (Exception e) {

                    }
                    return;
                // Unlike the other chat cases, this one reads receiver_uid and receiver_name from
                // params_bean, so it relies on the inline content rather than the stored message.
                case "new_message"://聊天消息, 参数取自 content 中的 receiver_uid  receiver_name
                    try {
                        Intent messageintent = new Intent("FRIEND_STATUS");
                        messageintent.putExtra("uid", params_bean.getReceiver_uid());
                        messageintent.putExtra("type", 13);
                        AL.instance().sendBroadcast(messageintent);

                        PreferencesUtility.getInstance().setIMtargtID(params_bean.getReceiver_uid());
                        Intent[] intents = new Intent[1];
                        intents[0] = intent2;
                        context.startActivities(intents);
                        RongIM.getInstance().startPrivateChat(context, params_bean.getReceiver_uid(), params_bean.getReceiver_name());
                    } catch (Exception e) {

                    }
                    return;
                // Both types share the chat handling of the hr cases, with params from the stored
                // message.
                case "enterprise_hr_online"://企业发来的聊天消息, 进入聊天界面  参数与上面的一样
                case "enterprise_entrust_finish":   //企业委托订单完成, 要进入聊天界面 参数同上
                    try {
                        Intent messageintent = new Intent("FRIEND_STATUS");
                        messageintent.putExtra("uid", customizeMessage.getParams().getReceiver_uid());
                        messageintent.putExtra("type", 13);
                        AL.instance().sendBroadcast(messageintent);

                        PreferencesUtility.getInstance().setIMtargtID(customizeMessage.getParams().getReceiver_uid());
                        Intent[] intents = new Intent[1];
                        intents[0] = intent2;
                        context.startActivities(intents);
                        RongIM.getInstance().startPrivateChat(context, customizeMessage.getParams().getReceiver_uid(), customizeMessage.getParams().getReceiver_name());
                    } catch (Exception e) {

                    }
                    return;
                case "enterprise_no_hr"://客户订单企业正在审核是否同意委托订单
                    intent3 = new Intent(context, AffirmOrderActivity.class);
                    intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    break;

                case "enterprise_pay_success"://支付成功通知客户.  支出明细
                    intent3 = new Intent(context, ExpendDetailActivity.class);
                    intent3.putExtra("order_no", customizeMessage.getParams().getOrder_no());
                    break;


                // The same end_time test as at 86 picks the screen: a positive result opens
                // AffirmCounselorActivity, otherwise AffirmOrderActivity, both with post_id.
                case "enterprise_choice_hr"://企业决断是否同意  未过期进入顾问确认, 否则进入订单确认
                    if (MyHelpers.getTime(new Date().getTime(), customizeMessage.getParams().getEnd_time()) > 0) {
                        intent3 = new Intent(context, AffirmCounselorActivity.class);
                        intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());

                    } else {
                        intent3 = new Intent(context, AffirmOrderActivity.class);
                        intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    }
                    break;


                case "enterprise_req_detail"://企业招聘详情内容. 职位详情
                    intent3 = new Intent(context, PositionDetailActivity.class);
                    intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    break;

                // Management screens take no extras beyond the "detail" added at 223.
                case "deliver_manage":
                    intent3 = new Intent(context, DeliveryManagementActivity.class);
                    break;

                case "interview_manage":
                    intent3 = new Intent(context, InviteManagmentActivity.class);
                    break;

                case "hr_biding"://HR发来的竞标, 跳转  订单详情
                    intent3 = new Intent(context, OrderDetailActivity.class);
                    intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    break;



                // tail_order and order_detail both open PayOrderActivity; this one passes phase 3
                // plus pay_id, while order_detail passes phase 1 and no pay id.
                case "tail_order"://后期支付, 马上行动 跳入  订单支付
                    intent3 = new Intent(context, PayOrderActivity.class);
                    intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    intent3.putExtra("phase", 3);
                    intent3.putExtra("pay_id", customizeMessage.getParams().getPay_id());
                    break;


                case "order_detail"://客户支付定金成功, 交易完成   跳转订单支付界面
                    intent3 = new Intent(context, PayOrderActivity.class);
                    intent3.putExtra("post_id", customizeMessage.getParams().getPost_id());
                    intent3.putExtra("phase", 1);
                    break;
                // Unrecognised action types stop here, after the ServerOrder broadcast at 63 has
                // already gone out.
                default:
                    return;

            }
            // Every target screen gets the notification id under "detail", the same key this
            // receiver read it from.
            intent3.putExtra("detail", msgId);
            // Starting both intents as one array builds a back stack with TablesActivity under the
            // target, so Back from the target lands on TablesActivity.
            Intent[] intents = new Intent[2];
            intents[0] = intent2;
            intents[1] = intent3;
            context.startActivities(intents);
        } else {
            // When the process is not alive no action-type routing happens here; the package's
            // launcher intent is used instead.
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.norvofen.zlh");
            // NEW_TASK is required from a receiver context, and RESET_TASK_IF_NEEDED is combined
            // with it for bringing the app's task forward.
            intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // The id travels inside a bundle under ORDERNOTIFY rather than as a top-level extra,
            // so whatever reads it must unpack that bundle to get "detail".
            bundle.putCharSequence("detail", msgId);
            intent1.putExtra("ORDERNOTIFY", bundle);
            context.startActivity(intent1);
        }
    }
}
