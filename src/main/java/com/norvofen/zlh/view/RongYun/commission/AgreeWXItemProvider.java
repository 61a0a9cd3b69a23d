/*
 * Renders the result of an accepted contact exchange. bindView computes two flags: whether
 * agree_type is 1, and whether a number is present. From them it picks one label prefix and shows
 * either the copy button or the SMS and call buttons. Every button only posts a RongRx event on
 * RxBus with its own index, the target id and the number, so the copy, message or call itself
 * happens in the event's subscriber.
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
 * 同意交换的结果。agree_type 1 是交换电话（wechat_num 为手机号，可发短信 index 3、打电话 index 4），
 * 其他是交换微信（可复制微信号 index 2）；没有号码时只显示标题。
 */
@ProviderTag(messageContent = AgreeWXMessage.class, centerInHorizontal = true, showPortrait = false)
public class AgreeWXItemProvider extends IContainerItemProvider.MessageProvider<AgreeWXMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_agree_wx, group, false);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.number = (TextView) view.findViewById(R.id.number);
        holder.copy = (TextView) view.findViewById(R.id.copy);
        holder.sms = (TextView) view.findViewById(R.id.sms);
        holder.call = (TextView) view.findViewById(R.id.call);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, final AgreeWXMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        boolean mobile = content.getAgree_type() == 1;
        boolean hasNumber = !TextUtils.isEmpty(content.getWechat_num());
        holder.title.setText(getContentSummary(content));
        holder.number.setVisibility(hasNumber ? View.VISIBLE : View.GONE);
        // The text is set even when the number view is hidden. With a null number it would read as
        // the prefix followed by null, but the view is then gone.
        holder.number.setText((mobile ? "手机号：" : "微信号：") + content.getWechat_num());
        // Example: agree_type 1 with a number shows SMS and call and hides copy. Agree_type 2 with
        // a number shows only copy. Any type without a number hides all three.
        holder.copy.setVisibility(hasNumber && !mobile ? View.VISIBLE : View.GONE);
        holder.sms.setVisibility(hasNumber && mobile ? View.VISIBLE : View.GONE);
        holder.call.setVisibility(hasNumber && mobile ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind, so a recycled row captures the message it now
        // shows; the final parameters allow that capture.
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(2, content, message);
            }
        });
        holder.sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(3, content, message);
            }
        });
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handle(4, content, message);
            }
        });
    }

    private void handle(int index, AgreeWXMessage content, UIMessage message) {
        RongRx rx = new RongRx();
        rx.setIndex(index);
        rx.setSender_uid(message.getTargetId());
        rx.setWechat_num(content.getWechat_num());
        RxBus.getInstance().post(rx);
    }

    @Override
    public Spannable getContentSummary(AgreeWXMessage data) {
        // A non-empty title always takes priority over the type-based default.
        if (!TextUtils.isEmpty(data.getTitle())) {
            return new SpannableString(data.getTitle());
        }
        return new SpannableString(data.getAgree_type() == 1 ? "对方同意与您交换电话" : "对方同意与您交换微信");
    }

    /**
     * A tap on the row itself does nothing; only the buttons act.
     */
    @Override
    public void onItemClick(View view, int position, AgreeWXMessage content, UIMessage message) {
    }

    private static class ViewHolder {
        TextView title;
        TextView number;
        TextView copy;
        TextView sms;
        TextView call;
    }
}
