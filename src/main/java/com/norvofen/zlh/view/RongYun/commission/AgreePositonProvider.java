/*
 * Renders a centered notice for AgreePositionMessage without a portrait, using the message title
 * or a default line. The row view is its own holder, because the title TextView is stored as the
 * tag. A tap only posts a RongRx event on the shared RxBus, carrying the conversation target id
 * and the post id, and leaves the navigation to its subscriber.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.RongRx;
import com.norvofen.zlh.utils.rx.RxBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 委托职位已确定。点击经 RxBus 交给 RongYunModel（index 10，带 post_id），按双方身份打开委托详情。
 */
@ProviderTag(messageContent = AgreePositionMessage.class, centerInHorizontal = true, showPortrait = false)
public class AgreePositonProvider extends IContainerItemProvider.MessageProvider<AgreePositionMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_agree_position, group, false);
        view.setTag(view.findViewById(R.id.title));
        return view;
    }

    @Override
    public void bindView(View v, int position, AgreePositionMessage content, UIMessage message) {
        ((TextView) v.getTag()).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(AgreePositionMessage data) {
        // Example: an empty or null title shows the default commission-established text, and any
        // other title is shown as it is.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "委托关系已建立，点击查看详情" : data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, AgreePositionMessage content, UIMessage message) {
        // A new event object is built for each tap, so subscribers never see fields left over from
        // an earlier tap.
        RongRx rx = new RongRx();
        rx.setIndex(10);
        rx.setSender_uid(message.getTargetId());
        rx.setPost_id(content.getPost_id());
        RxBus.getInstance().post(rx);
    }
}
