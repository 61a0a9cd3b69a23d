/*
 * Draws one step of a candidate's order as a time-line row: title and time beside a dot, with the
 * connecting line shown or hidden by the step's isLine flag. It handles no clicks, and the order
 * of steps and their line flags come entirely from the list it is given.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PositionProcessNet;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One step of a candidate's order on a time line; the line above the dot shows only where the
 * step asks for it.
 */
public class PositionProcessViewBinder extends ItemViewBinder<PositionProcessNet.ProcessDataBean, PositionProcessViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_process, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PositionProcessNet.ProcessDataBean data) {
        // INVISIBLE rather than GONE keeps the line's space, so rows with and without the line
        // have the same layout.
        holder.line.setVisibility(data.isLine() ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(data.getTitle());
        holder.time.setText(data.getTime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
