/*
 * Displays one work-experience entry of a resume as post title, employer, period and description.
 * It has no click handling and keeps no state beyond the views bound in the holder.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.resumedetail;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One work experience entry of a resume being viewed.
 */
public class WorkExpItemViewBinder extends ItemViewBinder<resumedetail.WorkExpListBean, WorkExpItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_work_exp_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull resumedetail.WorkExpListBean data) {
        holder.postTitle.setText(data.getPost_title());
        holder.enterpriseName.setText(data.getEnterprise_name());
        // The period is the start time, the time_span string resource from AL.instance(), then the
        // end time, joined with no extra spaces. Both times are shown as returned, with no
        // formatting here. Because this is plain string concatenation, a null start or end time
        // appears as the text null.
        holder.time.setText(data.getWork_start_time() + AL.instance().getString(R.string.time_span) + data.getWork_end_time());
        holder.desc.setText(data.getExp_desc());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.desc)
        TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
