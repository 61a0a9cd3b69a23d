/*
 * Renders a Skills item as up to three text fields. onCreateViewHolder inflates the skills row and
 * hands it to a ViewHolder that Butter Knife binds. onBindViewHolder picks a branch from the list
 * size and places each skill answer in the field with the matching position.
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

public class SkillsViewBinder extends ItemViewBinder<Skills, SkillsViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout params; attach is false because RecyclerView adds
        // the row itself.
        View root = inflater.inflate(R.layout.item_skills, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Each handled branch sets the visibility of all three fields, since holders are reused and
     * may hold an earlier item's state. For example, one answer fills skills1 and hides skills2
     * and skills3.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Skills data) {
        List<evalall.ProfessionalSkillsDataBean> list = data.data;
        switch (list.size()) {
            // With no entries, the first field shows a fixed placeholder text instead of an
            // answer, and the other two are hidden.
            case 0:
                holder.skills1.setText("未完善");
                holder.skills1.setVisibility(View.VISIBLE);
                // INVISIBLE hides the field but keeps its space in the layout; any old text in it
                // stays set.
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
            // With three entries, every field is filled in list order and shown.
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
     * ButterKnife.bind in the constructor sets these fields from the ids named in their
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
