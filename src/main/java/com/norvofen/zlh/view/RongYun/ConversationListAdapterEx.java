/*
 * Replaces the IM kit's default conversation row with a custom layout. newView inflates the row
 * once and caches its four views in a ViewHolder stored as the tag. bindView runs on every
 * recycle, reads that tag and overwrites every view, so no value from an earlier conversation
 * survives.
 */
package com.norvofen.zlh.view.RongYun;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.adapter.ConversationListAdapter;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表：每行显示对方头像、名字、最后一条消息的摘要和时间（今天显示时分，否则显示月日）。
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, group, false);
        ViewHolder holder = new ViewHolder();
        holder.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.content = (TextView) view.findViewById(R.id.content);
        holder.time = (TextView) view.findViewById(R.id.time);
        view.setTag(holder);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // A null user gives a null URI instead of skipping the call, so every bind still
        // overwrites the avatar of a recycled row.
        UserInfo user = RongIM.getInstance().getUserInfo(data.getConversationTargetId());
        Uri portrait = user == null ? null : user.getPortraitUri();
        holder.avatar.setImageURI(portrait);
        holder.title.setText(data.getUIConversationTitle());
        // The provider is looked up by the runtime class of the last message content. With no
        // content or no registered provider, the summary is set to null, so a recycled row shows
        // no old text.
        IContainerItemProvider.MessageProvider provider = data.getMessageContent() == null ? null : RongIM.getInstance().getMessageTemplate(data.getMessageContent().getClass());
        holder.content.setText(provider == null ? null : provider.getContentSummary(data.getMessageContent()));
        long time = data.getUIConversationTime();
        // Example: a timestamp from today prints like 14:05, and one from an earlier day prints
        // like 03-07.
        holder.time.setText(new SimpleDateFormat(DateUtils.isToday(time) ? "HH:mm" : "MM-dd", Locale.CHINA).format(new Date(time)));
    }

    private static class ViewHolder {
        SimpleDraweeView avatar;
        TextView title;
        TextView content;
        TextView time;
    }
}
