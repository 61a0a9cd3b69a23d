/*
 * Displays a recommended resume as a normal bubble beside the sender's portrait, unlike the
 * centred cards. bindView and onItemClick each parse the message's JSON content into a
 * ResumeListBean through parse on their own call. Both treat a null bean as unreadable: the item
 * shows no text and a tap does nothing.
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

import com.google.gson.Gson;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.RongRx;
import com.norvofen.zlh.bean.responsebean.hrsendresume;
import com.norvofen.zlh.utils.rx.RxBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * HR 推荐的人才简历：显示人才简介和 HR 推荐语，点击经 RxBus 交给 RongYunModel（index 14）查看该人才的简历。
 */
@ProviderTag(messageContent = PersonResumeMessage.class, centerInHorizontal = false, showPortrait = true)
public class PersonResumeProvider extends IContainerItemProvider.MessageProvider<PersonResumeMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_person_resume, group, false);
        ViewHolder holder = new ViewHolder();
        holder.text = (TextView) view.findViewById(R.id.text);
        holder.hrText = (TextView) view.findViewById(R.id.hr_text);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, PersonResumeMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        hrsendresume.ResumeListBean bean = parse(content);
        holder.text.setText(bean == null ? null : bean.getText());
        // The recommendation row appears only when the bean exists and hr_text is not empty;
        // otherwise it is hidden and its text cleared, so a recycled view shows nothing stale.
        boolean hasHrText = bean != null && !TextUtils.isEmpty(bean.getHr_text());
        holder.hrText.setVisibility(hasHrText ? View.VISIBLE : View.GONE);
        holder.hrText.setText(hasHrText ? "推荐语：" + bean.getHr_text() : null);
    }

    @Override
    public Spannable getContentSummary(PersonResumeMessage data) {
        return new SpannableString("[推荐简历]");
    }

    @Override
    public void onItemClick(View view, int position, PersonResumeMessage content, UIMessage message) {
        hrsendresume.ResumeListBean bean = parse(content);
        // Without a readable bean there is no uid to open, so no event is posted.
        if (bean == null) {
            return;
        }
        RongRx rx = new RongRx();
        rx.setIndex(14);
        rx.setSender_uid(message.getTargetId());
        rx.setPerson_uid(bean.getUid());
        RxBus.getInstance().post(rx);
    }

    /**
     * Returns null for malformed JSON as well as for null content, because Gson returns null for a
     * null string and any parse exception is caught here.
     */
    private hrsendresume.ResumeListBean parse(PersonResumeMessage data) {
        try {
            return new Gson().fromJson(data.getContent(), hrsendresume.ResumeListBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static class ViewHolder {
        TextView text;
        TextView hrText;
    }
}
