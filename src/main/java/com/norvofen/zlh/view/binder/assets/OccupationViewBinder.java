/*
 * Draws one task record of a getCoinDetail response: title, creation time, and the amount shown
 * with an explicit sign.
 */
package com.norvofen.zlh.view.binder.assets;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.getCoinDetail;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One annuity record: the task, when it happened and the signed amount it added.
 */
public class OccupationViewBinder extends ItemViewBinder<getCoinDetail.TaskRecordsBean, OccupationViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_occupation, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull getCoinDetail.TaskRecordsBean data) {
        holder.title.setText(data.getTitle());
        holder.time.setText(data.getCreate_time());
        // A plus sign is added by hand because String.valueOf only writes the minus. So 5 shows as
        // +5, -3 as -3, and 0 as 0 with no sign.
        holder.limit.setText(data.getLimit() > 0 ? "+" + data.getLimit() : String.valueOf(data.getLimit()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.limit)
        TextView limit;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three views once here, so each bind only sets their text.
            ButterKnife.bind(this, itemView);
        }
    }
}
