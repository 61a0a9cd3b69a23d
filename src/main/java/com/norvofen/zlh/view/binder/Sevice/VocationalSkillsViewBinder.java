/*
 * Binds one selectable answer row: its text, and a check mark whose visibility follows the bean's
 * choice flag. Each bind tags the check mark with the bean's index. A tap anywhere on the row
 * hands that check mark, not the row, to the listener, which can read the tag to learn which
 * option it is.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.serviceEvaldata;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One motivation or demand option. A tap hands the check mark, tagged with the option index, to
 * the listener, which shows or hides it as the option is picked or dropped.
 */
public class VocationalSkillsViewBinder extends ItemViewBinder<serviceEvaldata.ProfessionalSkillsDataBean, VocationalSkillsViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public VocationalSkillsViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vocational_skills, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull serviceEvaldata.ProfessionalSkillsDataBean data) {
        holder.answer.setText(data.getAnswer());
        // Only choice 1 shows the mark. Any other value hides it with INVISIBLE, which keeps its
        // space so the row layout does not shift.
        holder.check.setVisibility(data.getChoice() == 1 ? View.VISIBLE : View.INVISIBLE);
        // Rewritten on every bind, so a recycled holder always carries the index of the row it now
        // shows.
        holder.check.setTag(data.getIndex());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.answer)
        TextView answer;
        @BindView(R.id.check)
        ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // The view argument is always the check mark, whichever part of the row was tapped.
            listener.onClick(check);
        }
    }
}
