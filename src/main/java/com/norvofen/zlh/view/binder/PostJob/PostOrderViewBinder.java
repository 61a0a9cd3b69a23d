/*
 * Shows each PostOrder.PostListBean as a row of five labels: title, salary, interview count,
 * interview period and required headcount. The ViewHolder fills its fields with ButterKnife,
 * through PostOrderViewBinder$ViewHolder_ViewBinding. onBindViewHolder builds each label by
 * joining a Chinese prefix, the bean value and a unit string fetched through AL.instance().
 */
package com.norvofen.zlh.view.binder.PostJob;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PostOrder;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

public class PostOrderViewBinder extends ItemViewBinder<PostOrder.PostListBean, PostOrderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_post_order, parent, false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PostOrder.PostListBean doc) {
        holder.postTitle.setText(doc.getPost_title());
        // The advance payment value is followed directly by the R.string.money text, with no
        // prefix or space.
        holder.salary.setText(doc.getAdvance_payment() + AL.instance().getString(R.string.money));
        // With 3 interviews the label reads "面试人数： 3" followed by the R.string.man text.
        holder.interviewNums.setText("面试人数： " + doc.getInterview_nums() + AL.instance().getString(R.string.man));
        holder.reqInterviewDays.setText("面试周期： " + doc.getReq_interview_days() + AL.instance().getString(R.string.week));
        holder.reqNums.setText("招聘人数： " + doc.getReq_nums() + AL.instance().getString(R.string.man));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.req_interview_days)
        TextView reqInterviewDays;
        @BindView(R.id.interview_nums)
        TextView interviewNums;
        @BindView(R.id.req_nums)
        TextView reqNums;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches the fields, or they are still null.
            ButterKnife.bind(this, itemView);
        }

    }
}
