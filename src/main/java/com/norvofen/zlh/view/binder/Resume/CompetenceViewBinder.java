/*
 * Shows a competence summary for a getCompetence item as four labelled lines. Each raw value is
 * turned into display text by a MyHelpers method, and "未填写" is shown whenever that text is empty
 * or null. The holder sets the fixed section title and hides the tip view once, when it is
 * created, so each bind only updates the four value lines.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.getCompetence;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

public class CompetenceViewBinder extends ItemViewBinder<getCompetence, CompetenceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_competence, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull getCompetence competence) {
        // Each MyHelpers method is called twice, once for the emptiness test and once for the
        // text, so it must return the same result both times. The labels pad with full-width
        // spaces so their colons line up.
        holder.coreForce.setText("核心竞争力："+ (TextUtils.isEmpty(MyHelpers.getCoreForce(competence.getCompetitiveness()))?"未填写":MyHelpers.getCoreForce(competence.getCompetitiveness())));
        holder.leadership.setText("领　导　力：" + (TextUtils.isEmpty(MyHelpers.getLeadership(competence.getLeadership()))?"未填写":MyHelpers.getLeadership(competence.getLeadership())));
        holder.execution.setText("执　行　力："+ (TextUtils.isEmpty(MyHelpers.getExecutivePower(competence.getExecutive_power()))?"未填写":MyHelpers.getExecutivePower(competence.getExecutive_power())));
        holder.executionItem.setText("团队协作力："+ (TextUtils.isEmpty(MyHelpers.getCollaboration(competence.getCollaboration()))?"未填写":MyHelpers.getCollaboration(competence.getCollaboration())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.base_info_tip)
        TextView baseInfoTip;
        @BindView(R.id.core_force)
        TextView coreForce;
        @BindView(R.id.leadership)
        TextView leadership;
        @BindView(R.id.execution)
        TextView execution;
        @BindView(R.id.execution_item)
        TextView executionItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title and tip visibility never change per item, so they are set once here rather
            // than on every bind.
            title.setText("胜任能力");
            // INVISIBLE rather than GONE keeps the tip's space in the layout.
            baseInfoTip.setVisibility(View.INVISIBLE);
        }
    }
}
