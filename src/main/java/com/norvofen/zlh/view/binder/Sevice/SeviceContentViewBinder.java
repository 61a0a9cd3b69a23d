/*
 * Shows each SeviceContent.PostListBean as a service-content row in a multitype RecyclerView list,
 * inflated from item_sevice_content. onBindViewHolder writes the company, post, location, work
 * years, education, served count and income. It also tags the more view with the post id. A tap on
 * more is the only click this row forwards to the listener given to the constructor, which can
 * read the post id from the tapped view's tag.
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
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * service  服务内容item
 */

public class SeviceContentViewBinder extends ItemViewBinder<SeviceContent.PostListBean, SeviceContentViewBinder.ViewHolder> {
    /**
     * Receives the tapped more view for every row this binder creates.
     */
    View.OnClickListener listener;
    public SeviceContentViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SeviceContentViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                    @NonNull ViewGroup parent) {
        // Not attached to parent; RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_sevice_content, parent, false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SeviceContentViewBinder.ViewHolder holder, @NonNull SeviceContent.PostListBean data) {
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.huntingPost.setText(data.getTitle());
        holder.workAddress.setText(data.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        // A person count of 4 shows 服务人数：4人.
        holder.serviceNum.setText("服务人数：" + data.getPerson_count()+"人");
        // fromHtml colors only the ￥ amount through the font tag; an income of 20 shows a colored
        // ￥20.
        holder.orderEarn.setText(Html.fromHtml("订单收益：<font color=\"#ff864b\">"+"￥"+data.getOrder_income()+"</font>"));
        // The listener finds the post through this tag when more is tapped.
        holder.more.setTag(data.getPost_id());
    }

    /**
     * Inner class so that onViewClicked can reach the binder's listener.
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
        @BindView(R.id.evaluate)
        TextView evaluate;
        @BindView(R.id.more)
        View more;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through SeviceContentViewBinder$ViewHolder_ViewBinding, which
            // throws on any missing view.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.more)
        public void onViewClicked(View view) {
            listener.onClick(view);

        }
    }
}
