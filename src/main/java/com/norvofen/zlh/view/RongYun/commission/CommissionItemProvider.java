/*
 * Renders a commission request whose look depends on the message direction. A sent request shows
 * only a title and hides the action bar. A received one shows the bar, and its agree and refuse
 * buttons post a RongRx event on RxBus carrying the index, the conversation target id and the talk
 * id. The provider makes no network call itself, and a tap on the row is ignored.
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
import io.rong.imlib.model.Message;

/**
 * 委托请求。收到的请求可同意或拒绝，经 RxBus 交给 RongYunModel（index 8 同意，9 拒绝），
 * 由服务器更新委托关系。
 */
@ProviderTag(messageContent = CommissionMessage.class, centerInHorizontal = true, showPortrait = false)
public class CommissionItemProvider extends IContainerItemProvider.MessageProvider<CommissionMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_request, group, false);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.llHandle = view.findViewById(R.id.ll_handle);
        holder.refuse = (TextView) view.findViewById(R.id.refuse);
        holder.agree = (TextView) view.findViewById(R.id.agree);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, final CommissionMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The bar must be hidden on every bind of a sent message, because a recycled row may have
        // shown it for a received request.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.title.setText(TextUtils.isEmpty(content.getTitle()) ? "已向对方发送委托请求" : content.getTitle());
            holder.llHandle.setVisibility(View.GONE);
            return;
        }
        holder.title.setText(TextUtils.isEmpty(content.getTitle()) ? "对方向您发起委托，是否同意？" : content.getTitle());
        holder.llHandle.setVisibility(View.VISIBLE);
        // Listeners capture the final content and message of this bind, so a recycled row always
        // acts on the request it now shows.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(8, content, message);
            }
        });
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(9, content, message);
            }
        });
    }

    /**
     * A fresh event per click keeps the index and talk id of different rows from mixing.
     */
    private void handle(int index, CommissionMessage content, UIMessage message) {
        RongRx rx = new RongRx();
        rx.setIndex(index);
        rx.setSender_uid(message.getTargetId());
        rx.setTalk_id(content.getTalk_id());
        RxBus.getInstance().post(rx);
    }

    @Override
    public Spannable getContentSummary(CommissionMessage data) {
        // Unlike bindView, the summary has a single default for both directions.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[委托请求]" : data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, CommissionMessage content, UIMessage message) {
    }

    private static class ViewHolder {
        TextView title;
        View llHandle;
        TextView refuse;
        TextView agree;
    }
}
