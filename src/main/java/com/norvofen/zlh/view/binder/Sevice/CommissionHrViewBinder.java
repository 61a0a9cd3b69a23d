/*
 * Shows one resume recommended for a delegated post: avatar, name, expected position and address,
 * years, education and expected salary. Each holder owns one HRcommission event, created with it.
 * Binding writes the current candidate's uid into that event, and a row tap sets index 100 and
 * posts the same object on the RxBus. Because the object is reused for every post from a holder,
 * subscribers receive the same instance each time.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HRcommission;
import com.norvofen.zlh.bean.responsebean.entrustreqdetailhr;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An online resume the HR recommended for a delegated post; a tap posts HRcommission index 100
 * with the candidate's uid so the resume opens.
 */
public class CommissionHrViewBinder extends ItemViewBinder<entrustreqdetailhr.ResumeDataBean, CommissionHrViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_commission_hr, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull entrustreqdetailhr.ResumeDataBean data) {
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        holder.workAddress.setText(data.getExpect_address());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_year()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        // Expected salary is shown as returned, with no MyHelpers formatter.
        holder.expectSalary.setText(data.getExpect_salary());
        // Rewritten on every bind so the holder's event names the candidate now shown after
        // recycling.
        holder.rx.setUid(data.getUser_uid());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        /**
         * Created once per holder and reused; only the uid follows the bound item, and the index
         * is set at click time.
         */
        HRcommission rx = new HRcommission();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // Set on each click rather than once at creation.
            rx.setIndex(100);
            RxBus.getInstance().post(rx);
        }
    }
}
