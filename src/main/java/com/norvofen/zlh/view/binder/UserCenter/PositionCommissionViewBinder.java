/*
 * Turns one entrusted position into a list row, and turns a tap into an HRcommission event on
 * RxBus. The row is inflated once per holder and refilled on every bind. Title, company, city,
 * salary, commission and time are copied straight into their text views.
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
import com.norvofen.zlh.bean.RxBean.HRcommission;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an entrusted position; a tap posts HRcommission index 0 with the post id to open its
 * detail.
 */
public class PositionCommissionViewBinder extends ItemViewBinder<PositionCommission.OrderListBean, PositionCommissionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for its layout params; RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_position_commission, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PositionCommission.OrderListBean item) {
        holder.postTitle.setText(item.getPost_title());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.city.setText(item.getCity());
        holder.salary.setText(item.getSalary());
        // The commission is shown after a fixed label; a null value would appear as the text null.
        holder.commission.setText("佣金：" + item.getCommission());
        holder.time.setText(item.getCreate_time());
        // The listener is set on each bind so that a reused holder sends the id of the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HRcommission rx = new HRcommission();
                // Index 0 with a post id marks a position row, unlike index 1 with an entrust id
                // in PersonCommissionViewBinder.
                rx.setIndex(0);
                rx.setPost_id(item.getPost_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.commission)
        TextView commission;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
