/*
 * Shows one project entry of a viewed resume as read-only name, time span and description, taken
 * from a resumedetail project bean. Unlike the editable section in CategoryProjectViewBinder, it
 * has no edit button and posts no event. Each bind overwrites all three views.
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
 * One project experience entry of a resume being viewed.
 */
public class ProExpItemViewBinder extends ItemViewBinder<resumedetail.ProjectExpListBean, ProExpItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_pro_exp_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull resumedetail.ProjectExpListBean data) {
        holder.projectName.setText(data.getProject_name());
        // The start time, then the time_span string read through AL.instance(), then the end time,
        // concatenated as given.
        holder.time.setText(data.getPro_start_time() + AL.instance().getString(R.string.time_span) + data.getPro_end_time());
        holder.desc.setText(data.getProject_description());
    }

    /**
     * Static holder that only caches the three TextViews found by ButterKnife.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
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
