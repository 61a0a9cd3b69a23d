/*
 * Shows one post under review with its title, salary, city, work years, education, order number
 * and publish time. Taps on the row and on cancel go to a listener supplied by the owner. Data
 * reaches that listener only through view tags set at bind, so the listener tells the two views
 * apart by id and reads their tags. release() drops the listener, and later taps are ignored.
 */
package com.norvofen.zlh.view.binder.publish;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.reqlist.RequirementListBean;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A post under review. The row goes to the listener tagged with its RequirementListBean; cancel,
 * a TextView, goes tagged with the post id.
 */
public class CheckingPositionViewBinder extends ItemViewBinder<RequirementListBean, CheckingPositionViewBinder.ViewHolder> {
    /**
     * Not final so that release() can clear it. The inner ViewHolder reads it at tap time, not at
     * bind time.
     */
    View.OnClickListener listener;

    public CheckingPositionViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_checking_position, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RequirementListBean data) {
        holder.huntingPost.setText(data.getTitle());
        holder.expectSalary.setText(data.getSalary());
        holder.workAddress.setText(data.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        // The order number goes through MyHelpers.getNoNullString and then follows a fixed Chinese
        // label.
        holder.orderNo.setText("订单编号：" + MyHelpers.getNoNullString(data.getOrder_no()));
        holder.time.setText(data.getPub_time());
        // Tags are rewritten on each bind, so a recycled row hands the listener the current bean
        // on root_view and the current post id on cancel.
        holder.rootView.setTag(data);
        holder.cancel.setTag(data.getPost_id());
    }

    /**
     * Non-static, so the click handler can reach the binder's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.cancel)
        TextView cancel;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.cancel})
        public void onViewClicked(View view) {
            // Checked on every tap, so a tap after release() is dropped.
            if (listener != null) listener.onClick(view);
        }
    }
}
