/*
 * Renders an enterprise card message as a centred chat item without a portrait, and turns a tap on
 * it into a RongRx event on RxBus. The chat kit calls newView for each new item view, which
 * inflates the layout and caches its child views in a ViewHolder kept as the view's tag. bindView
 * then reads that tag and fills the cached views for each message, so it relies on newView having
 * run first. getContentSummary gives the one-line preview text.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.RongRx;
import com.norvofen.zlh.utils.rx.RxBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 企业名片（开始聊天时发出）。点击经 RxBus 交给 RongYunModel（index 12）打开企业主页。
 */
@ProviderTag(messageContent = EnterpriseInfoMessage.class, centerInHorizontal = true, showPortrait = false)
public class EnterpriseInfoProvider extends IContainerItemProvider.MessageProvider<EnterpriseInfoMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_enterprise_info, group, false);
        ViewHolder holder = new ViewHolder();
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.trade = (TextView) view.findViewById(R.id.trade);
        holder.address = (TextView) view.findViewById(R.id.address);
        holder.hr = (TextView) view.findViewById(R.id.hr);
        holder.firstTalk = (TextView) view.findViewById(R.id.first_talk);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, EnterpriseInfoMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Builds the time line from month, day and an optional clock text: month 3, day 7 and
        // now_time "14:05" give "3月7日 14:05", while a null now_time leaves "3月7日 " instead of
        // printing null.
        holder.time.setText(content.getMonth() + "月" + content.getDay() + "日 " + (content.getNow_time() == null ? "" : content.getNow_time()));
        holder.title.setText(content.getTitle());
        holder.avatar.setImageURI(content.getAvatar());
        holder.name.setText(content.getEnterprise_name());
        holder.trade.setText(join(content.getTrade(), content.getScale()));
        holder.address.setText(content.getAddress());
        holder.hr.setText(join(content.getHr_name(), content.getHr_position()));
        // The opening line is hidden when empty, and visibility is set on every bind because a
        // recycled view keeps the state of the last message it showed.
        holder.firstTalk.setVisibility(TextUtils.isEmpty(content.getFirst_talk_text()) ? View.GONE : View.VISIBLE);
        holder.firstTalk.setText(content.getFirst_talk_text());
    }

    /**
     * Joins two labels with " | " and drops whichever is empty: ("IT", "50人") gives "IT | 50人" and
     * ("", "50人") gives "50人"; when first is empty, second is returned as it is, even if it is
     * null or empty.
     */
    private String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + " | " + second;
    }

    @Override
    public Spannable getContentSummary(EnterpriseInfoMessage data) {
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[企业名片]" : data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, EnterpriseInfoMessage content, UIMessage message) {
        // The event carries the conversation's other party as sender_uid and the uid inside the
        // card as person_uid.
        RongRx rx = new RongRx();
        rx.setIndex(12);
        rx.setSender_uid(message.getTargetId());
        rx.setPerson_uid(content.getSender_uid());
        RxBus.getInstance().post(rx);
    }

    private static class ViewHolder {
        TextView time;
        TextView title;
        SimpleDraweeView avatar;
        TextView name;
        TextView trade;
        TextView address;
        TextView hr;
        TextView firstTalk;
    }
}
