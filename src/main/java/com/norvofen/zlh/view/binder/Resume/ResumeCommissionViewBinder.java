/*
 * Renders one entrusted candidate in a list driven by the multitype adapter and turns taps into
 * ResumeCommissionRx events on the shared RxBus. onBindViewHolder stores the item on the holder
 * and fills in avatar, name, position, years and education through MyHelpers formatters. The
 * holder's click handler reads that stored item, so it always acts on the row now shown. The check
 * state lives on the item, not the view, so it survives recycling: binding restores it from
 * isCheck, and a check tap flips it on the item before posting.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCommissionRx;
import com.norvofen.zlh.bean.responsebean.entrustuser;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An entrusted candidate that can be recommended. A tap on the row posts ResumeCommissionRx
 * index 0 to open the resume; the check box flips the item's check and posts index 1 (selected)
 * or 2 (deselected) with the uid.
 */
public class ResumeCommissionViewBinder extends ItemViewBinder<entrustuser.UserEntrustListBean, ResumeCommissionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_commission, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull entrustuser.UserEntrustListBean data) {
        // Stored because onViewClicked runs later with only the clicked view; after recycling, the
        // holder points at its new item once rebound.
        holder.data = data;
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_year()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        // Restores the check's look from the item, since a recycled view may still show the
        // previous item's state.
        holder.check.setSelected(data.isCheck());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check)
        ImageView check;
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
        entrustuser.UserEntrustListBean data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.check})
        public void onViewClicked(View view) {
            ResumeCommissionRx rx = new ResumeCommissionRx();
            // Set before the branch, so all three event kinds carry the uid.
            rx.setUid(data.getUid());
            if (view.getId() == R.id.check) {
                // Flip the item first, then mirror it on the view and pick the index from the new
                // value: unchecked to checked posts 1, checked to unchecked posts 2.
                data.setCheck(!data.isCheck());
                check.setSelected(data.isCheck());
                rx.setIndex(data.isCheck() ? 1 : 2);
            } else {
                rx.setIndex(0);
            }
            RxBus.getInstance().post(rx);
        }
    }
}
