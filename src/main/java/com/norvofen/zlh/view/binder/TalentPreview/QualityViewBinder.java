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

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows exactly the first three professionalism answers in three fixed text fields.
 */
public class QualityViewBinder extends ItemViewBinder<Quality, QualityViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_quality, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Reads entries 0, 1 and 2 where the list holds them; a field with no matching entry is set
     * to empty text. Visibility is never changed here, so fields keep
     * whatever state the layout gives them.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Quality quality) {
        holder.skills1.setText(quality.data.size() > 0 ? quality.data.get(0).getAnswer() : "");
        holder.skills2.setText(quality.data.size() > 1 ? quality.data.get(1).getAnswer() : "");
        holder.skills3.setText(quality.data.size() > 2 ? quality.data.get(2).getAnswer() : "");
    }

    /**
     * The three fields are filled by ButterKnife.bind from the item_quality layout, which must
     * contain skills1, skills2 and skills3.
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
