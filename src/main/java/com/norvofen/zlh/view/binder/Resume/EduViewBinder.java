/*
 * Renders one education entry (school, enrolment-to-graduation span, degree and major) with an
 * edit icon. A tap on that icon posts the holder's ResumeCategoryRx event on the shared RxBus.
 * Each bind copies the entry's edu_id into that event, and the click handler sets index 5 before
 * posting. Because the event object belongs to the holder, a recycled holder always posts the
 * edu_id of the entry it was bound to last.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

public class EduViewBinder extends ItemViewBinder<personalShowinfo.EducationExpListBean, EduViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_edu, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull personalShowinfo.EducationExpListBean data) {
        holder.inversitionName.setText(data.getUniversity());
        // The span is built as start, then the time_span string resource, then end, so "2015" and
        // "2019" are joined around that separator text.
        holder.time.setText(data.getEntrollment_time() + AL.instance().getString(R.string.time_span) + data.getGraduation_time());
        // The stored education value is mapped to display text through MyHelpers rather than shown
        // as it is.
        holder.edu.setText(MyHelpers.getEducationToEnterpriseShow(data.getEducation()));
        holder.major.setText(data.getMajor());
        holder.rx.setEdu_id(data.getEdu_id());

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inversition_name)
        TextView inversitionName;
        @BindView(R.id.edit)
        ImageView edit;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.edu)
        TextView edu;
        @BindView(R.id.major)
        TextView major;
        /**
         * One event object per holder is reused for every post, and its edu_id is overwritten on
         * each bind.
         */
        ResumeCategoryRx rx = new ResumeCategoryRx();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.edit)
        public void onViewClicked() {
            // Every edit tap from this binder sends index 5 along with the edu_id set during
            // binding.
            rx.setIndex(5);
            RxBus.getInstance().post(rx);
        }
    }
}
