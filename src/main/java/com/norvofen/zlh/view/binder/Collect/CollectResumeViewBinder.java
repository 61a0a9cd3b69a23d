/*
 * Fills a list row for a collected résumé from its bean and turns taps into RxBus events. Each
 * ViewHolder owns one ResumeColletRx. onBindViewHolder copies uid, name and is_collect into it,
 * and onViewClicked sets only the index before posting that same object. So the event always
 * describes the row bound at the time of the tap.
 */
package com.norvofen.zlh.view.binder.Collect;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeColletRx;
import com.norvofen.zlh.bean.responsebean.collectCollections;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A collected resume. A tap on the row posts ResumeColletRx index 0 (open the resume), the heart
 * posts index 1 (toggle the collection).
 */
public class CollectResumeViewBinder extends ItemViewBinder<collectCollections.ResumeListBean, CollectResumeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_collect_resume, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull collectCollections.ResumeListBean data) {
        // Name, position, work years and education go through MyHelpers; the address is shown raw.
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_year()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        holder.workAddress.setText(data.getAddress());
        // Only is_collect equal to 1 shows the heart as selected. Any other value, such as 0,
        // shows it unselected.
        holder.like.setSelected(data.getIs_collect() == 1);
        holder.rx.setUid(data.getUid());
        holder.rx.setName(data.getName());
        // This is the value at bind time. A tap changes neither it nor the heart, so the row
        // changes only when it is bound again.
        holder.rx.setIs_collect(data.getIs_collect());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.like)
        ImageView like;
        /**
         * One event object per holder, reused for every post and overwritten on every bind.
         */
        ResumeColletRx rx = new ResumeColletRx();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.like})
        public void onViewClicked(View view) {
            // The heart's id is checked first, so a tap on it gives 1 and any other tap on the row
            // gives 0.
            rx.setIndex(view.getId() == R.id.like ? 1 : 0);
            RxBus.getInstance().post(rx);
        }
    }
}
