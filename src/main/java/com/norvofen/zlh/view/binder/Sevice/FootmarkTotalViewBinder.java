/*
 * Binds each bidding-history post into a row of the footmark total list. It uses the same fields
 * and status texts as the going list, but inflates its own row layout, which has no evaluate view.
 * onBindViewHolder fills the views and stores the post id as the income view's tag. A tap anywhere
 * on the row then passes that income view to the listener given at construction. With a null
 * listener, row taps do nothing.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.biddingHistory;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description:足迹“全部”列表项的数据绑定
 */
public class FootmarkTotalViewBinder extends ItemViewBinder<biddingHistory.PostListBean, FootmarkTotalViewBinder.ViewHolder> {

    /**
     * May be null; the click handler checks it before use. One instance serves every row.
     */
    View.OnClickListener listener;

    public FootmarkTotalViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected FootmarkTotalViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Not attached to parent, because the RecyclerView attaches the row; parent supplies the
        // layout params.
        View root = inflater.inflate(R.layout.item_footmark_total, parent, false);
        return new FootmarkTotalViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull FootmarkTotalViewBinder.ViewHolder holder, @NonNull biddingHistory.PostListBean data) {
        // setImageURI starts an asynchronous Fresco load of the logo; each bind replaces the
        // previous row's image request.
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.huntingPost.setText(data.getTitle());
        holder.workAddress.setText(data.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        holder.expectSalary.setText(data.getYear_salary());
        // The count is concatenated directly, so a count of 5 renders as 服务人数：5人.
        holder.serviceNum.setText("服务人数：" + data.getPerson_count() + "人");
        // The span colors only the yuan sign and amount orange; an income of 80 renders 订单收益：￥80.
        holder.orderEarn.setText(Html.fromHtml("订单收益：<font color=\"#ff864b\">￥" + data.getOrder_income() + "</font>"));
        // Status 2 gives the red failure text and 1 the orange success text. Every other value
        // falls through to the plain waiting text. Each path sets the text, so recycled rows
        // always show the current status.
        if (data.getBidding_status() == 2) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：<font color=\"#ef5228\">竞选失败</font>"));
        } else if (data.getBidding_status() == 1) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：<font color=\"#ff864b\">竞选成功</font>"));
        } else {
            holder.orderStatus.setText("订单状态：等待结果");
        }
        // The tag carries the post id to the listener, because the click handler passes orderEarn
        // rather than the tapped row.
        holder.orderEarn.setTag(data.getPost_id());
    }

    /**
     * Inner, so onViewClicked can read the enclosing binder's listener field.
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

        ViewHolder(View itemView) {
            super(itemView);
            // Populates the fields through the companion ViewBinding and installs its row click
            // listener; a missing id throws here.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // Sends orderEarn so the receiver gets the view whose tag holds the post id.
            if (listener != null) {
                listener.onClick(orderEarn);
            }
        }
    }
}
