/*
 * Fills one education row of a viewed resume straight from a resumedetail education bean. The row
 * has no clicks and no state. Every field is set on every bind, so a recycled holder never keeps
 * an earlier entry's text.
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
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One education entry of a resume being viewed.
 */
public class EduExpItemViewBinder extends ItemViewBinder<resumedetail.EducationExpListBean, EduExpItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_edu_exp_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull resumedetail.EducationExpListBean data) {
        holder.university.setText(data.getUniversity());
        // Built as the enrollment time, then the time_span string read through AL.instance(), then
        // the graduation time. Both dates are used as given, with no formatting.
        holder.time.setText(data.getEntrollment_time() + AL.instance().getString(R.string.time_span) + data.getGraduation_time());
        // The raw education value goes through MyHelpers.getEducationToEnterpriseShow rather than
        // being shown directly. University and major are shown as given.
        holder.edu.setText(MyHelpers.getEducationToEnterpriseShow(data.getEducation()));
        holder.major.setText(data.getMajor());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.university)
        TextView university;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.edu)
        TextView edu;
        @BindView(R.id.major)
        TextView major;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
