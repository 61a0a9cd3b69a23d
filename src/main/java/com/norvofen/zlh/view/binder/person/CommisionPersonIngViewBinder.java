/*
 * Lists entrusts that are still waiting for an HR to be picked. One entrust is bound per row, with
 * an optional group header. Each bind sets the header's visibility from is_line, fills the
 * position, amount and time, and replaces the click listener. The listener captures the bean and
 * posts a CommissionPersonRx with index 0 and the entrust id on the shared RxBus.
 * CommisionPersonViewBinder posts index 1 for served entrusts, so subscribers can tell the two
 * lists apart by index.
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
 * Binds an entrust still waiting for an HR to be picked; a tap posts CommissionPersonRx index 0 with the entrust id. The first row of its group
 * (is_line) shows the group header.
 */
public class CommisionPersonIngViewBinder extends ItemViewBinder<selfentrustlist.UnentrustListBean, CommisionPersonIngViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // RecyclerView attaches the row; the parent only gives layout params.
        View root = inflater.inflate(R.layout.item_commision_person_ing, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final selfentrustlist.UnentrustListBean item) {
        // GONE removes the header's space on rows that are not first in the group. Because
        // visibility is set on every bind, a recycled row never keeps a header it no longer needs.
        holder.header.setVisibility(item.isIs_line() ? View.VISIBLE : View.GONE);
        // The header text is the same fixed label for every row of this list; only its visibility
        // varies.
        holder.header.setText("待选择伯乐");
        holder.position.setText(item.getExpect_position());
        // The amount is shown after a yuan sign; for example, an amount of 500 shows as "￥500".
        holder.amount.setText("￥" + item.getAmount());
        holder.time.setText(item.getCreate_time());
        // A new listener is set on every bind, so a reused row posts the id of the entrust it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionPersonRx rx = new CommissionPersonRx();
                // Index 0 marks an entrust that is still waiting for an HR.
                rx.setIndex(0);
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

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the four views before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
