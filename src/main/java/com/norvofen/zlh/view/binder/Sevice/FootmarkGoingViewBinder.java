/*
 * Renders one bidding-history post per RecyclerView row through the multitype ItemViewBinder
 * contract. onCreateViewHolder inflates the row and ButterKnife binds its views, then
 * onBindViewHolder copies the post's company, job, requirement and income fields into them. The
 * bidding status picks one of three status texts, and the post id is stored as the tag of the
 * income view. Tapping the more view hands that income view to the listener given at construction,
 * so the listener can read the post id from its tag.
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
 * Description:Service的足迹的视图数据绑定，展示订单收益以及竞选状态
 */
public class FootmarkGoingViewBinder
        extends ItemViewBinder<biddingHistory.PostListBean, FootmarkGoingViewBinder.ViewHolder> {
    /**
     * Shared by every row this binder creates; it is called with the income view rather than the
     * tapped view.
     */
    View.OnClickListener listener;

    public FootmarkGoingViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(
            @NonNull
                    LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params resolve against it.
        View root = inflater.inflate(R.layout.item_footmark_going, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull
                    ViewHolder holder, @NonNull biddingHistory.PostListBean data) {
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.huntingPost.setText(data.getTitle());
        holder.workAddress.setText(data.getCity());
        // Work years and education arrive as raw codes and are turned into display text by the
        // helpers.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        holder.expectSalary.setText(data.getYear_salary());
        // For example, a person count of 3 shows as 服务人数：3人.
        holder.serviceNum.setText("服务人数：" + data.getPerson_count() + "人");
        // Html.fromHtml turns the font tag into a colored span, so only the yuan sign and the
        // amount are orange; an income of 120 shows as 订单收益：￥120.
        holder.orderEarn.setText(Html.fromHtml("订单收益：<font color=\"#ff864b\">￥" + data.getOrder_income() + "</font>"));
        // Status 2 shows the red failure text and 1 the orange success text. Any other value,
        // including 0 or an unknown code, shows the plain waiting text. Every branch sets the
        // text, so a recycled row never keeps the previous row's status.
        if (data.getBidding_status() == 2) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：<font color=\"#ef5228\">竞选失败</font>"));
        } else if (data.getBidding_status() == 1) {
            holder.orderStatus.setText(Html.fromHtml("订单状态：<font color=\"#ff864b\">竞选成功</font>"));
        } else {
            holder.orderStatus.setText("订单状态：等待结果");
        }
        // The tag is reset on every bind, so a recycled row does not report the previous post's id
        // when clicked.
        holder.orderEarn.setTag(data.getPost_id());
    }

    /**
     * An inner class rather than a static one, so its click handler can reach the outer binder's
     * listener.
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

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class,
            // which throws if any id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.more)
        public void onViewClicked(View view) {
            // Passes orderEarn, not the clicked view, because orderEarn carries the post id as its
            // tag.
            listener.onClick(orderEarn);

        }
    }
}
