/*
 * Lists report reasons, each row showing the reason's text and a check mark when it is picked.
 * Each bind sets the text and the mark's visibility, then replaces the row's click listener with
 * one that posts the bound report object itself on the shared RxBus. The binder does not change
 * the picked flag; it only reflects it. Any change therefore shows only after the item is set and
 * rebound.
 */
package com.norvofen.zlh.view.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a report reason with its picked mark; a tap posts the reason so the screen picks it.
 */
public class reportViewBinder extends ItemViewBinder<report, reportViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // RecyclerView attaches the row, so attachToRoot is false.
        View root = inflater.inflate(R.layout.item_report, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final report item) {
        holder.content.setText(item.getContent());
        // INVISIBLE keeps the mark's space, so the text does not shift when the pick moves.
        holder.check.setVisibility(item.isSecelt() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind, so a recycled row posts its current reason and
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same report instance the list holds is posted, with no wrapper event.
                RxBus.getInstance().post(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.check)
        View check;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
