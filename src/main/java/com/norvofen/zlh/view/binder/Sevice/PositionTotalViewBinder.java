/*
 * Shows each SeviceContent.PostListBean as a row for the post overview, reusing the
 * item_footmark_going layout. onCreateViewHolder inflates the row and binds its views.
 * onBindViewHolder writes the company, post, income and status text, shows the evaluate area only
 * for posts waiting to be evaluated, and tags the row with the post id. Clicks on the row or on
 * evaluate reach the constructor's listener with the tapped view.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * service  岗位总览
 */

public class PositionTotalViewBinder extends ItemViewBinder<SeviceContent.PostListBean, PositionTotalViewBinder.ViewHolder> {
    /**
     * One listener for all rows; it tells row taps from evaluate taps by view id.
     */
    View.OnClickListener listener;

    public PositionTotalViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Not attached to parent here, since RecyclerView places the row itself.
        View root = inflater.inflate(R.layout.item_footmark_going, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SeviceContent.PostListBean data) {
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.huntingPost.setText(data.getTitle());
        holder.workAddress.setText(data.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        // A person count of 12 reads 服务人数：12人.
        holder.serviceNum.setText("服务人数：" + data.getPerson_count() + "人");
        // fromHtml makes the font tag color just the ￥ amount, so an income of 8.5 appears as a
        // colored ￥8.5.
        holder.orderEarn.setText(Html.fromHtml("订单收益：<font color=\"#ff864b\">" + "￥" + data.getOrder_income() + "</font>"));

        // Each branch sets llEvaluate's visibility so that a recycled holder never keeps the
        // previous row's evaluate area. The states are 5 failed, 4 completed, 3 evaluated and 2
        // awaiting evaluation. Other values, for example 1, show in progress.
        if (data.getPost_state() == 5) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：<font color=\"#ef5228\">" + "已失败"+ "</font>"));
            holder.llEvaluate.setVisibility(View.GONE);

        }else if (data.getPost_state() == 4) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：<font color=\"#ff864b\">" + "已完成，再接再厉！"+ "</font>"));
            holder.llEvaluate.setVisibility(View.GONE);

        }else if (data.getPost_state() == 3) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：" + "已评价" ));
            holder.llEvaluate.setVisibility(View.GONE);

        } else if (data.getPost_state() == 2) {
            holder.orderStatus.setText("订单状态：" + "待评价");
            holder.evaluate.setText("评价");
            // The post id on evaluate tells the listener which post to evaluate.
            holder.evaluate.setTag(data.getPost_id());
            // Only this branch makes the evaluate area visible, so evaluate clicks come only from
            // state 2 rows.
            holder.llEvaluate.setVisibility(View.VISIBLE);
        }else {
            holder.orderStatus.setText("订单状态：" + "进行中");
            holder.llEvaluate.setVisibility(View.GONE);

        }
        // Set after the switch for every state, so row taps always carry the current post id.
        holder.rootView.setTag(data.getPost_id());

    }

    /**
     * Inner class so that onViewClicked can use the binder's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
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
        @BindView(R.id.service_num)
        TextView serviceNum;
        @BindView(R.id.order_earn)
        TextView orderEarn;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.evaluate)
        TextView evaluate;
        @BindView(R.id.more)
        View more;
        @BindView(R.id.root_view)
        View rootView;
        @BindView(R.id.ll_evaluate)
        FrameLayout llEvaluate;

        ViewHolder(View itemView) {
            super(itemView);
            // Uses PositionTotalViewBinder$ViewHolder_ViewBinding to fill the fields; it throws if
            // the layout lacks any of them.
            ButterKnife.bind(this, itemView);
        }


        @OnClick({R.id.root_view, R.id.evaluate})
        public void onViewClicked(View view) {
            // Both ids go to the same listener; the switch only ignores other ids.
            switch (view.getId()) {
                case R.id.root_view:
                    listener.onClick(view);
                    break;
                case R.id.evaluate:
                    listener.onClick(view);

                    break;
                default:
                    break;
            }
        }
    }
}
