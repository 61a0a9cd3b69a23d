/*
 * Fills a past-post row from a PostsBean and forwards a tap to a click listener as an int post id.
 * onBindViewHolder stores the post's id string on the holder. The click handler, attached once in
 * the holder's constructor, reads it back, so a recycled row always reports the post now bound.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.HistoryRecruitk;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a past post row; a tap reports its post id.
 */
public class HistoryRecruitkBinder extends ItemViewBinder<HistoryRecruitk.PostsBean, HistoryRecruitkBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(int post_id);
    }

    /**
     * Static, so every instance and every row share one listener. The last setOnItemClickListener
     * call wins, and relese clears it for all.
     */
    static MyItemClickListener listener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        HistoryRecruitkBinder.listener = listener;
    }

    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_history_recruitk, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistoryRecruitk.PostsBean item) {
        holder.postTitle.setText(item.getPost_title());
        holder.city.setText(item.getReq_city());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(item.getReq_workyears()));
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        // The interview cycle and head count get fixed text labels in front and the week and man
        // string resources after.
        holder.reqInterviewDays.setText("面试周期" + item.getReq_interview_days() + AL.instance().getString(R.string.week));
        holder.reqNums.setText("招聘人数" + item.getReq_nums() + AL.instance().getString(R.string.man));
        holder.salary.setText(item.getYear_salary());
        holder.pubTime.setText(item.getPub_time());
        // Stored as a string and parsed only when the row is tapped.
        holder.postId = item.getPost_id();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.req_interview_days)
        TextView reqInterviewDays;
        @BindView(R.id.req_nums)
        TextView reqNums;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.pub_time)
        TextView pubTime;

        String postId;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing without a listener or before any bind. postId must be a
                    // decimal integer string, since Integer.parseInt throws otherwise; for example
                    // "123" reaches the listener as 123.
                    if (listener != null && postId != null) {
                        listener.onItemClick(Integer.parseInt(postId));
                    }
                }
            });
        }
    }
}
