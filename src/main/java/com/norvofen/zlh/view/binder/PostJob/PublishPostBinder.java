/*
 * Shows each publistPost.PostListBean as a row with title, city, work years, education, interview
 * period, headcount and salary. onBindViewHolder stores the item's post id in the holder. A tap on
 * the row hands that id to one static MyItemClickListener. Because the listener is static, every
 * PublishPostBinder instance shares it: the last setOnItemClickListener call wins, and relese
 * clears it for all of them.
 */
package com.norvofen.zlh.view.binder.PostJob;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.publistPost;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

public class PublishPostBinder extends ItemViewBinder<publistPost.PostListBean, PublishPostBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_publish_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull publistPost.PostListBean item) {
        holder.postTitle.setText(item.getTitle());
        holder.city.setText(item.getCity());
        holder.workYears.setText(item.getWorkyears() + AL.instance().getString(R.string.year));
        // The raw education value goes through MyHelpers.getEducation before display instead of
        // being shown as is.
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        holder.reqInterviewDays.setText("面试周期" + item.getInterview_days() + AL.instance().getString(R.string.week));
        holder.interviewNums.setText("招聘人数" + item.getNum() + AL.instance().getString(R.string.man));
        holder.salary.setText(item.getSalary() + AL.instance().getString(R.string.wan));
        // The holder is recycled, so the id is refreshed on each bind and a tap reports the item
        // bound last.
        holder.setTag(item.getPost_id());
    }

    public interface MyItemClickListener {
        void onItemClick(int id);
    }

    /**
     * Writes the shared static field, so this replaces a listener set through any other instance.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        PublishPostBinder.listener = listener;
    }

    /**
     * After this call, taps are ignored by the null check in the click handler until a new
     * listener is set.
     */
    public void relese() {
        listener = null;
    }

    /**
     * Static and shared by every instance and holder, so it outlives any single binder.
     */
    static MyItemClickListener listener;

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.fromation)
        LinearLayout fromation;
        @BindView(R.id.req_interview_days)
        TextView reqInterviewDays;
        @BindView(R.id.interview_nums)
        TextView interviewNums;
        @BindView(R.id.salary)
        TextView salary;

        /**
         * Stays 0 until the first bind, so a tap before then reports 0.
         */
        int postid=0;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No listener means the tap does nothing.
                    if (listener != null) {
                        listener.onItemClick(postid);
                    }
                }
            });
        }

        /**
         * Only stores the post id in postid; it does not call View.setTag.
         */
        public void setTag(int id){
            postid=id;
        }

    }
}
