/*
 * Renders a job seeker's card as a centred item without a portrait, maps the message's fields onto
 * cached views, and posts a RongRx event with index 14 when tapped. newView inflates the layout
 * and keeps the child views in a ViewHolder tag that bindView reads on every bind. Education and
 * work years go through MyHelpers for display, while salary, position and address are shown as
 * sent.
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
 * 求职者名片（开始聊天时发出）。点击经 RxBus 交给 RongYunModel（index 14）查看该求职者的简历。
 */
@ProviderTag(messageContent = PersonInfoMessage.class, centerInHorizontal = true, showPortrait = false)
public class PersonInfoProvider extends IContainerItemProvider.MessageProvider<PersonInfoMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_person_info, group, false);
        ViewHolder holder = new ViewHolder();
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.expectPosition = (TextView) view.findViewById(R.id.expect_position);
        holder.salary = (TextView) view.findViewById(R.id.salary);
        holder.address = (TextView) view.findViewById(R.id.address);
        holder.education = (TextView) view.findViewById(R.id.education);
        holder.workYears = (TextView) view.findViewById(R.id.work_years);
        holder.firstTalk = (TextView) view.findViewById(R.id.first_talk);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, PersonInfoMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Uses the same time format as the other cards: month 5, day 20 and now_time "09:30" give
        // "5月20日 09:30".
        holder.time.setText(content.getMonth() + "月" + content.getDay() + "日 " + (content.getNow_time() == null ? "" : content.getNow_time()));
        holder.title.setText(content.getTitle());
        holder.avatar.setImageURI(content.getAvatar());
        holder.name.setText(content.getName());
        holder.expectPosition.setText(content.getExpect_position());
        holder.salary.setText(content.getMonth_salary());
        holder.address.setText(content.getAddress());
        holder.education.setText(MyHelpers.getEducationShow(content.getEducation()));
        holder.workYears.setText(MyHelpers.getWorkyearsShow(content.getWork_years()));
        holder.firstTalk.setVisibility(TextUtils.isEmpty(content.getFirst_talk_text()) ? View.GONE : View.VISIBLE);
        holder.firstTalk.setText(content.getFirst_talk_text());
    }

    @Override
    public Spannable getContentSummary(PersonInfoMessage data) {
        // The title doubles as the preview text; an empty or null title falls back to a fixed
        // label.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[个人名片]" : data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, PersonInfoMessage content, UIMessage message) {
        RongRx rx = new RongRx();
        rx.setIndex(14);
        rx.setSender_uid(message.getTargetId());
        // person_uid falls back to the conversation's target id when the card has no sender_uid,
        // so a card sent without it still opens the other party. For example, sender_uid "" with
        // target "u42" posts u42 in both fields.
        rx.setPerson_uid(TextUtils.isEmpty(content.getSender_uid()) ? message.getTargetId() : content.getSender_uid());
        RxBus.getInstance().post(rx);
    }

    /**
     * Holds the views found once in newView, so bindView avoids repeated findViewById calls on
     * recycled items.
     */
    private static class ViewHolder {
        TextView time;
        TextView title;
        SimpleDraweeView avatar;
        TextView name;
        TextView expectPosition;
        TextView salary;
        TextView address;
        TextView education;
        TextView workYears;
        TextView firstTalk;
    }
}
