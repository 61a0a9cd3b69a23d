/*
 * Lists entrusts that an HR is already serving, each with the HR's name and a count of people
 * recommended, and an optional group header. Each bind sets the header's visibility from is_line,
 * fills the texts, and replaces the click listener. The new listener captures the bean and posts a
 * CommissionPersonRx with index 1 and the entrust id on the shared RxBus. Index 1 separates these
 * rows from the waiting entrusts, which post index 0 through the same event class.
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
import com.norvofen.zlh.bean.RxBean.CommissionPersonRx;
import com.norvofen.zlh.bean.responsebean.selfentrustlist;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an entrust served by an HR; a tap posts CommissionPersonRx index 1 with the entrust id. The first row of its group
 * (is_line) shows the group header.
 */
public class CommisionPersonViewBinder extends ItemViewBinder<selfentrustlist.EntrustedListBean, CommisionPersonViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated unattached; RecyclerView attaches the row.
        View root = inflater.inflate(R.layout.item_commision_person, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final selfentrustlist.EntrustedListBean item) {
        // Only a row with is_line true shows the header. GONE removes its space elsewhere, and
        // because the visibility is set on every bind, a recycled row loses a stale header.
        holder.header.setVisibility(item.isIs_line() ? View.VISIBLE : View.GONE);
        // The label is the same fixed text on every row; only its visibility changes.
        holder.header.setText("已委托");
        holder.position.setText(item.getExpect_position());
        // The amount gets a yuan sign prefix; for example, 1200 shows as "￥1200".
        holder.amount.setText("￥" + item.getAmount());
        holder.time.setText(item.getCreate_time());
        // The serving HR's name is shown as returned, without MyHelpers.
        holder.hrName.setText(item.getHr_name());
        // The count is wrapped in fixed text; for example, a recommend_count of 3 shows as
        // "已推荐3人".
        holder.count.setText("已推荐" + item.getRecommend_count() + "人");
        // Replaced on every bind, so a reused row posts the entrust it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionPersonRx rx = new CommissionPersonRx();
                // Index 1 marks an entrust already served by an HR.
                rx.setIndex(1);
                rx.setEntrust_id(item.getEntrust_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        TextView header;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.hr_name)
        TextView hrName;
        @BindView(R.id.count)
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds all six views before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
