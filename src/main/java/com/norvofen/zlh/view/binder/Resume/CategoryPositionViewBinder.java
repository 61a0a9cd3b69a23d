/*
 * Shows the job expectations of a resume, meaning expected position, trade, city and monthly
 * salary, as four labelled lines in one row. Each bind rewrites all four lines from the
 * ResumeDataBean, so a recycled row shows nothing from its earlier item. Tapping edit posts a
 * ResumeCategoryRx event on the RxBus instead of calling a listener, so the binder holds no host
 * reference and needs no release. A subscriber elsewhere maps index 1 to the screen that edits
 * this section.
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
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Job expectation section of the resume; edit posts ResumeCategoryRx index 1.
 */
public class CategoryPositionViewBinder extends ItemViewBinder<personalShowinfo.ResumeDataBean, CategoryPositionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_position, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull personalShowinfo.ResumeDataBean data) {
        // Each line is a fixed label followed by the value passed through
        // MyHelpers.getNoNullString. The label always appears, even when the bean has no value for
        // that line.
        holder.expectPosition.setText("期望职位：" + MyHelpers.getNoNullString(data.getExpect_position()));
        holder.expectTrade.setText("期望行业：" + MyHelpers.getNoNullString(data.getExpect_trade()));
        holder.expectAddress.setText("期望城市：" + MyHelpers.getNoNullString(data.getExpect_address()));
        holder.monthSalary.setText("期望月薪：" + MyHelpers.getNoNullString(data.getMonth_salary()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expect_position)
        TextView expectPosition;
        @BindView(R.id.expect_trade)
        TextView expectTrade;
        @BindView(R.id.expect_address)
        TextView expectAddress;
        @BindView(R.id.month_salary)
        TextView monthSalary;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only R.id.edit is bound, so tapping elsewhere in this row does nothing.
         */
        @OnClick(R.id.edit)
        public void onViewClicked() {
            ResumeCategoryRx rx = new ResumeCategoryRx();
            // Index 1 is the only data on the event. Subscribers must use it alone to tell this
            // section from the others that post the same event type.
            rx.setIndex(1);
            RxBus.getInstance().post(rx);
        }
    }
}
