/*
 * Renders a system notice by parsing the message's totalContent with Gson into the bean class of
 * the same simple name, so that class is always written fully qualified. bindView reuses
 * getContentSummary, so the card text and the list preview are the same string. A tap picks its
 * target from the parsed bean: a non-empty params url goes out as a FRIEND_STATUS broadcast, and
 * anything else goes out as an explicit broadcast to NotificationClickReceiver.
 */
package com.norvofen.zlh.view.RongYun;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvofen.zlh.R;
import com.norvofen.zlh.receiver.NotificationClickReceiver;
import com.norvofen.zlh.view.AL;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 系统通知卡片。带链接的通知交给 ConversationActivity 用网页打开（FRIEND_STATUS type 10），
 * 其余按 action_type 交给 NotificationClickReceiver 跳转，和点通知栏一样。
 */
@ProviderTag(messageContent = CustomizeMessage.class, centerInHorizontal = true, showPortrait = false)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_customize_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.title);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.title.setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        com.norvofen.zlh.bean.parse.CustomizeMessage bean = parse(data);
        // Falls back to the generic notice tag when parsing fails, the JSON is null, or the title
        // is empty.
        return new SpannableString(bean == null || TextUtils.isEmpty(bean.getTitle()) ? "[系统通知]" : bean.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
        com.norvofen.zlh.bean.parse.CustomizeMessage bean = parse(content);
        Intent intent;
        // All three checks are needed, because the bean, its params and the url can each be
        // absent.
        if (bean != null && bean.getParams() != null && !TextUtils.isEmpty(bean.getParams().getUrl())) {
            intent = new Intent("FRIEND_STATUS");
            intent.putExtra("uid", message.getTargetId());
            intent.putExtra("type", 10);
            intent.putExtra("url", bean.getParams().getUrl());
            intent.putExtra("title", bean.getTitle());
        } else {
            // An explicit component intent, so only NotificationClickReceiver gets it. The raw
            // msg_id and action_type fields are read instead of the bean, so this path still works
            // when parsing failed.
            intent = new Intent(AL.instance(), NotificationClickReceiver.class);
            intent.setAction("notification_clicked");
            intent.putExtra("detail", content.getMsg_id());
            intent.putExtra("actionType", content.getAction_type());
        }
        AL.instance().sendBroadcast(intent);
    }

    private com.norvofen.zlh.bean.parse.CustomizeMessage parse(CustomizeMessage data) {
        try {
            // Any exception, including one from malformed JSON, yields null, and every caller
            // checks for that.
            return new Gson().fromJson(data.getTotalContent(), com.norvofen.zlh.bean.parse.CustomizeMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static class ViewHolder {
        TextView title;
    }
}
