/*
 * Renders an interview invitation card and turns a tap into a FRIEND_STATUS broadcast sent through
 * AL.instance(). bindView fills five views held in a ViewHolder. It hides the photo and time when
 * their fields are empty and puts default text in place of a missing notice name or action label.
 * The card starts nothing itself; the broadcast's receiver uses the uid, type and interview_id
 * extras.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.AL;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 面试邀请卡片。点击由 ConversationActivity 打开面试邀请详情（FRIEND_STATUS type 4，带 interview_id）。
 */
@ProviderTag(messageContent = InterviewInvitationMessage.class, centerInHorizontal = false, showPortrait = true)
public class InterviewInvitationItemProvider extends IContainerItemProvider.MessageProvider<InterviewInvitationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_interview_invitation, group, false);
        ViewHolder holder = new ViewHolder();
        holder.photo = (SimpleDraweeView) view.findViewById(R.id.photo);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.content = (TextView) view.findViewById(R.id.content);
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.action = (TextView) view.findViewById(R.id.action);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, InterviewInvitationMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Visibility is set on every bind in both directions, because a recycled row may have
        // hidden or shown the photo for a previous message.
        holder.photo.setVisibility(TextUtils.isEmpty(content.getPhoto_url()) ? View.GONE : View.VISIBLE);
        holder.photo.setImageURI(content.getPhoto_url());
        holder.title.setText(TextUtils.isEmpty(content.getNotice_name()) ? "面试邀请" : content.getNotice_name());
        // An empty content falls back to the title, so a message with only a title still shows
        // text.
        holder.content.setText(TextUtils.isEmpty(content.getContent()) ? content.getTitle() : content.getContent());
        holder.time.setVisibility(TextUtils.isEmpty(content.getSend_time()) ? View.GONE : View.VISIBLE);
        holder.time.setText(content.getSend_time());
        holder.action.setText(TextUtils.isEmpty(content.getAction_name()) ? "查看详情" : content.getAction_name());
    }

    @Override
    public Spannable getContentSummary(InterviewInvitationMessage data) {
        // A null title is replaced by an empty string, so the summary never ends in the word null.
        return new SpannableString("[面试邀请]" + (data.getTitle() == null ? "" : data.getTitle()));
    }

    @Override
    public void onItemClick(View view, int position, InterviewInvitationMessage content, UIMessage message) {
        Intent intent = new Intent("FRIEND_STATUS");
        intent.putExtra("uid", message.getTargetId());
        intent.putExtra("type", 4);
        intent.putExtra("interview_id", content.getInterview_id());
        AL.instance().sendBroadcast(intent);
    }

    private static class ViewHolder {
        SimpleDraweeView photo;
        TextView title;
        TextView content;
        TextView time;
        TextView action;
    }
}
