/*
 * Registers as the renderer for CustomizeCommentMessage through the ProviderTag annotation,
 * centered and without a portrait. The row never reads the message content: bindView writes fixed
 * text, the summary is a fixed tag, and a tap starts MessageRecordActivity through LoadingTool.
 */
package com.norvofen.zlh.view.RongYun.CustomExpression;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.community.MessageRecordActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 评论点赞提醒：居中的一行提示，点击打开社区的消息记录。
 */
@ProviderTag(messageContent = CustomizeCommentMessage.class, centerInHorizontal = true, showPortrait = false)
public class CustomizeCommentItemProvider extends IContainerItemProvider.MessageProvider<CustomizeCommentMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_customize_comment, group, false);
        // The text view itself is stored as the tag, so bindView casts the tag straight to
        // TextView instead of using a holder class.
        view.setTag(view.findViewById(R.id.content));
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomizeCommentMessage content, UIMessage message) {
        ((TextView) v.getTag()).setText("您有新的评论和点赞，点击查看");
    }

    @Override
    public Spannable getContentSummary(CustomizeCommentMessage data) {
        // ConversationListAdapterEx shows this fixed text as the preview when this message is the
        // last one in a conversation.
        return new SpannableString("[评论点赞]");
    }

    @Override
    public void onItemClick(View view, int position, CustomizeCommentMessage content, UIMessage message) {
        LoadingTool.launchActivity(view.getContext(), MessageRecordActivity.class);
    }
}
