/*
 * Runs the same request flow as the phone exchange item, for WeChat. Outgoing requests show a
 * notice, and incoming ones show agree and refuse buttons that post a RongRx event with index 0 or
 * 1 and the request's talk_id. Views are inflated from the shared request layout once in newView
 * and reached through the ViewHolder tag in bindView.
 */
package com.norvofen.zlh.view.RongYun.commission;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
 * 交换微信请求。收到的请求可同意或拒绝，经 RxBus 交给 RongYunModel（index 0 同意，1 拒绝），
 * 由服务器回复 AgreeWXMessage。
 */
@ProviderTag(messageContent = ExchangeWXMessage.class, centerInHorizontal = true, showPortrait = false)
public class ExchangeWXItemProvider extends IContainerItemProvider.MessageProvider<ExchangeWXMessage> {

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
    public void bindView(View v, int position, final ExchangeWXMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Direction decides the whole layout: SEND returns early with the button row gone, so an
        // outgoing request can never be answered from this side.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.title.setText("已向对方发送交换微信请求");
            holder.llHandle.setVisibility(View.GONE);
            return;
        }
        holder.title.setText("对方想和您交换微信，是否同意？");
        holder.llHandle.setVisibility(View.VISIBLE);
        // Rebinding the listeners every time matters because a recycled view could otherwise
        // answer an earlier request with that request's talk_id.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(0, content, message);
            }
        });
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(1, content, message);
            }
        });
    }

    /**
     * Both buttons funnel here; only index differs, so agree and refuse events are otherwise
     * identical.
     */
    private void handle(int index, ExchangeWXMessage content, UIMessage message) {
        RongRx rx = new RongRx();
        rx.setIndex(index);
        rx.setSender_uid(message.getTargetId());
        rx.setTalk_id(content.getTalk_id());
        RxBus.getInstance().post(rx);
    }

    @Override
    public Spannable getContentSummary(ExchangeWXMessage data) {
        // The preview is fixed and does not depend on the message content.
        return new SpannableString("[交换微信]");
    }

    @Override
    public void onItemClick(View view, int position, ExchangeWXMessage content, UIMessage message) {
    }

    private static class ViewHolder {
        TextView title;
        View llHandle;
        TextView refuse;
        TextView agree;
    }
}
