/*
 * Renders one recommended-resume row in a MultiType RecyclerView list and turns a tap into an
 * event on the app-wide RxBus, so the row never calls the screen directly. The adapter calls
 * onCreateViewHolder once per recycled view. That inflates item_commission_enterprise and lets
 * ButterKnife bind six fields in the holder. onBindViewHolder then runs for every item shown: it
 * fills those fields and installs a click listener that captures that item. Whatever subscribes to
 * CommentManagementRx decides what opening the resume means.
 */
package com.norvofen.zlh.view.binder.enterprise;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommentManagementRx;
import com.norvofen.zlh.bean.responsebean.entrustreqdetail;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an online resume the HR recommended; a tap posts CommentManagementRx index 100 with the
 * uid to open it.
 */
public class CommissionEnterpriseViewBinder extends ItemViewBinder<entrustreqdetail.ResumeDataBean, CommissionEnterpriseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_commission_enterprise, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final entrustreqdetail.ResumeDataBean item) {
        // Fresco loads the avatar from the item's URI string. Name, work years and education go
        // through MyHelpers to get display text, while expect title and create time are shown as
        // received.
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.expectTitle.setText(item.getExpect_title());
        holder.workYears.setText(MyHelpers.getWorkyearsShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        holder.time.setText(item.getCreate_time());
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it now shows, not the one it first displayed. The item parameter is final so the
        // anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentManagementRx rx = new CommentManagementRx();
                rx.setIndex(100);
                rx.setUid(item.getUid());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expect_title)
        TextView expectTitle;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here, so they can be used only
            // after this line has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
