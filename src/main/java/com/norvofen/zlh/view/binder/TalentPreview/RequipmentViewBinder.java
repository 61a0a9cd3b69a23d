/*
 * Renders a Requipment item as up to three text fields. onCreateViewHolder inflates the row layout
 * and wraps it in a ViewHolder whose fields Butter Knife binds. onBindViewHolder then chooses a
 * branch by the size of the list and writes each answer into the field at the same position.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.evalall;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RequipmentViewBinder extends ItemViewBinder<Requipment, RequipmentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attach set to false gives the row correct layout params while
        // leaving the attaching to RecyclerView.
        View root = inflater.inflate(R.layout.item_requipment, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Every handled branch sets the visibility of all three fields, because a recycled holder may
     * still show the state of an earlier item. For example, a list of two answers fills skills1
     * and skills2 and hides skills3.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Requipment requipment) {
        List<evalall.MotivationDemandBean> list = requipment.data;
        switch (list.size()) {
            // An empty list shows a fixed placeholder text in the first field instead of an
            // answer, and the other two fields are hidden.
            case 0:
                holder.skills1.setText("未完善");
                holder.skills1.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the field's space in the layout, unlike GONE; the text of a
                // hidden field is left as it was, not cleared.
                holder.skills2.setVisibility(View.INVISIBLE);
                holder.skills3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.skills1.setText(list.get(0).getAnswer());
                holder.skills1.setVisibility(View.VISIBLE);
                holder.skills2.setVisibility(View.INVISIBLE);
                holder.skills3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.skills1.setText(list.get(0).getAnswer());
                holder.skills2.setText(list.get(1).getAnswer());
                holder.skills1.setVisibility(View.VISIBLE);
                holder.skills2.setVisibility(View.VISIBLE);
                holder.skills3.setVisibility(View.INVISIBLE);
                break;
            // Three answers fill every field in list order.
            case 3:
                holder.skills1.setText(list.get(0).getAnswer());
                holder.skills2.setText(list.get(1).getAnswer());
                holder.skills3.setText(list.get(2).getAnswer());
                holder.skills1.setVisibility(View.VISIBLE);
                holder.skills2.setVisibility(View.VISIBLE);
                holder.skills3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * These fields are set by ButterKnife.bind in the constructor, matched to the ids in the
     * annotations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.skills1)
        TextView skills1;
        @BindView(R.id.skills2)
        TextView skills2;
        @BindView(R.id.skills3)
        TextView skills3;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
