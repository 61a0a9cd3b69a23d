/*
 * Renders an HR card message as a centred item without a portrait and posts a RongRx event when it
 * is tapped. newView inflates the card layout and caches its ten child views in a ViewHolder tag.
 * bindView formats each field of the message into them and passes work years and praise through
 * MyHelpers before display. getContentSummary falls back to a fixed label when the card has no
 * title.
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
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * HR 名片（开始聊天时发出），内容同 HR 主页的概要。点击经 RxBus 交给 RongYunModel（index 11）打开 HR 主页。
 */
@ProviderTag(messageContent = HrInfoMessage.class, centerInHorizontal = true, showPortrait = false)
public class HrInfoProvider extends IContainerItemProvider.MessageProvider<HrInfoMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_hr_info, group, false);
        ViewHolder holder = new ViewHolder();
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.credit = (TextView) view.findViewById(R.id.credit);
        holder.workYears = (TextView) view.findViewById(R.id.work_years);
        holder.service = (TextView) view.findViewById(R.id.service);
        holder.good = (TextView) view.findViewById(R.id.good);
        holder.recommend = (TextView) view.findViewById(R.id.recommend);
        holder.firstTalk = (TextView) view.findViewById(R.id.first_talk);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, HrInfoMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Follows the same month, day and optional clock pattern as the other cards: month 11, day
        // 2 and a null now_time give "11月2日 ".
        holder.time.setText(content.getMonth() + "月" + content.getDay() + "日 " + (content.getNow_time() == null ? "" : content.getNow_time()));
        holder.title.setText(content.getTitle());
        holder.avatar.setImageURI(content.getAvatar());
        holder.name.setText(content.getName());
        // Numbers are joined to fixed labels, so a credit score of 95 shows as "95分" and an order
        // count of 12 as "服务：12".
        holder.credit.setText(content.getCredit_score() + "分");
        holder.workYears.setText("经验：" + MyHelpers.getWorkyearsSmall(content.getWork_years()));
        holder.service.setText("服务：" + content.getOrder_count());
        holder.good.setText("好评：" + MyHelpers.getPraise(content.getPraise()));
        holder.recommend.setText("推荐的人才：" + content.getRecommend_count());
        // Hidden for an empty opening line; it is set on each bind so a recycled view does not
        // keep the last card's state.
        holder.firstTalk.setVisibility(TextUtils.isEmpty(content.getFirst_talk_text()) ? View.GONE : View.VISIBLE);
        holder.firstTalk.setText(content.getFirst_talk_text());
    }

    @Override
    public Spannable getContentSummary(HrInfoMessage data) {
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[HR名片]" : data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, HrInfoMessage content, UIMessage message) {
        // Unlike the enterprise and person cards, only sender_uid, the conversation's target id,
        // is set here; person_uid is not filled in.
        RongRx rx = new RongRx();
        rx.setIndex(11);
        rx.setSender_uid(message.getTargetId());
        RxBus.getInstance().post(rx);
    }

    private static class ViewHolder {
        TextView time;
        TextView title;
        SimpleDraweeView avatar;
        TextView name;
        TextView credit;
        TextView workYears;
        TextView service;
        TextView good;
        TextView recommend;
        TextView firstTalk;
    }
}
