/*
 * Shows one applied post with the enterprise logo, title, salary, enterprise name, city, work
 * years, education and update time, and posts a MyPushRx on the RxBus when root_view is tapped.
 * Each holder keeps one MyPushRx that onBindViewHolder refreshes with the post id. The click
 * handler posts that same object, so no bean needs to be stored in the holder.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MyPushRx;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A post the person applied to; a tap posts MyPushRx carrying the post id, which opens the post.
 */
public class MyPushViewBinder extends ItemViewBinder<MyPush.PostListBean, MyPushViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_push, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyPush.PostListBean data) {
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.huntingPost.setText(data.getTitle());
        holder.expectSalary.setText(data.getSalary());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.workAddress.setText(data.getCity());
        // Both work years and education arrive as int codes and are turned into text by MyHelpers.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        holder.time.setText(data.getUpdate_time());
        // The post id goes into the event's position field. For example, post_id 87 makes a later
        // tap post rx with position 87.
        holder.rx.setPosition(data.getPost_id());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.time)
        TextView time;
        /**
         * Lives as long as the holder. Rebinds overwrite its position, so the object posted on a
         * tap always matches the current row.
         */
        MyPushRx rx = new MyPushRx();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * root_view must exist in item_my_push, because ButterKnife's click binding requires it.
         */
        @OnClick(R.id.root_view)
        public void onViewClicked() {
            RxBus.getInstance().post(rx);
        }
    }
}
