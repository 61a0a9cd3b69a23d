/*
 * Binds an entrusted position with its commission and makes the whole row open it. Each bind fills
 * title, city, salary and creation time directly, and turns the numeric work years and education
 * into text through MyHelpers. It also replaces the row's click listener with one that captures
 * this row's bean. A tap posts an EnterpriseInfo with index 0 and the post id on the app-wide
 * RxBus for whichever subscriber handles that type.
 */
package com.norvofen.zlh.view.binder.UserCenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseInfo;
import com.norvofen.zlh.bean.responsebean.publicedPost;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a position the enterprise recruits by entrust, with its commission; a tap posts EnterpriseInfo index 0 with the post id to open its detail.
 */
public class EnterpriseEturstViewBinder extends ItemViewBinder<publicedPost.PostListBean, EnterpriseEturstViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_enterprise_eturst, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final publicedPost.PostListBean item) {
        holder.postTitle.setText(item.getTitle());
        holder.city.setText(item.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(item.getEducation()));
        holder.salary.setText(item.getSalary());
        holder.time.setText(item.getCreate_time());
        // String concatenation places the commission after the 佣金： label, with no currency sign or
        // formatting applied.
        holder.commission.setText("佣金：" + item.getCommission());
        // A new listener per bind replaces the one from the holder's previous row, so a recycled
        // row never opens the old post.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterpriseInfo rx = new EnterpriseInfo();
                rx.setIndex(0);
                // The post id is read at tap time from the captured bean, not stored on the
                // holder.
                rx.setPost_id(item.getPost_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.commission)
        TextView commission;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
