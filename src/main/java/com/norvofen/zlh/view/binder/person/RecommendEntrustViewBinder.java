/*
 * Shows one entrust that already has recommendations, with its expected position, amount, creation
 * time and recommendation count. A tap posts a CommissionRx on the RxBus. Nothing is stored in the
 * holder; the listener installed at bind captures the bean it needs.
 */
package com.norvofen.zlh.view.binder.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.userentrust;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an entrust with recommendations; a tap posts CommissionRx index 1 with the entrust id to open its detail.
 */
public class RecommendEntrustViewBinder extends ItemViewBinder<userentrust.RecommendEntrustBean, RecommendEntrustViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recommend_entrust, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final userentrust.RecommendEntrustBean item) {
        holder.position.setText(item.getExpect_position());
        // Concatenated after a yuan sign. For example, amount 1200 gives "￥1200", and a null value
        // would print as "null".
        holder.amount.setText("￥" + item.getAmount());
        holder.time.setText(item.getCreate_time());
        // For example, recommend_count 2 gives "已推荐2人".
        holder.count.setText("已推荐" + item.getRecommend_count() + "人");
        // Reinstalled at every bind, so a recycled row's tap sends the entrust id of the item it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionRx rx = new CommissionRx();
                rx.setIndex(1);
                rx.setEntrust_id(item.getEntrust_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.count)
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
