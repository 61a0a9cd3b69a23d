/*
 * Binds one order entry into a card that shows its title, city, work years, salary, trade and
 * enterprise name. A tap on the card becomes an HrHomepageRx event on RxBus. Each holder owns one
 * HrHomepageRx. Binding writes the entry's post id into it, and a click sets index 0 and posts
 * that same object, so the event carries the post the holder showed last.
 */
package com.norvofen.zlh.view.binder.friend;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HrHomepageRx;
import com.norvofen.zlh.bean.responsebean.friendHrHomePage;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

public class HrHomeServiceViewBinder extends ItemViewBinder<friendHrHomePage.OrderListBean, HrHomeServiceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hr_home_service, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull friendHrHomePage.OrderListBean info) {
        holder.huntingPost.setText(info.getTitle());
        holder.workAddress.setText(info.getCity());

        // Work years are formatted by MyHelpers rather than shown as the raw value.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(info.getWork_years()));
        holder.expectSalary.setText(info.getMonth_salary());
        // The view named education displays the entry's trade value.
        holder.education.setText(info.getTrade());
        holder.enterprisename.setText(info.getEnterprise_name());

        // Recycled holders overwrite the post id on every bind, which keeps the click payload in
        // step with the entry on screen.
        holder.rx.setPost_id(info.getPost_id());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.enterprise_name)
        TextView enterprisename;
        @BindView(R.id.root_view)
        RelativeLayout rootView;

        /**
         * There is one event object per holder, and it is changed and posted again on each click
         * rather than created anew.
         */
        HrHomepageRx rx = new HrHomepageRx();

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields and wires onViewClicked; those fields
            // stay null until it returns.
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            // Index 0 is set at click time, so the posted event always carries 0 whatever was
            // stored earlier.
            rx.setIndex(0);
            // The shared instance is posted, so a subscriber that keeps it will see later changes
            // to its index or post id.
            RxBus.getInstance().post(rx);
        }
    }
}
