/*
 * Renders a resume's project-experience section as one row with a fixed heading and a nested list.
 * The ViewHolder builds the inner adapter once, registering one binder for project entries and one
 * for spacer items, and sets the heading. onBindViewHolder hands the bound object to setData,
 * which rebuilds the inner items. When a listener is supplied, the row is tagged 3 so that a
 * listener shared across sections can identify it.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.resumedetail;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ResumeProExpViewBinder extends ItemViewBinder<Projects,  ResumeProExpViewBinder.ViewHolder>{

    boolean canEdit = false;
    View.OnClickListener listener;

    public ResumeProExpViewBinder(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public ResumeProExpViewBinder(boolean canEdit, View.OnClickListener listener) {
        this(canEdit);
        this.listener = listener;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_edu_exp, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ResumeProExpViewBinder.ViewHolder holder, @NonNull Projects projectExp) {

        holder.setData(projectExp);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final MultiTypeAdapter adapter;
        ViewHolder(View itemView) {
            super(itemView);
            if (listener != null) {
                itemView.setTag(3);
                itemView.setOnClickListener(listener);
            }
            RecyclerView list = itemView.findViewById(R.id.list);
            TextView title = itemView.findViewById(R.id.menu_total);
            // The heading is set once per holder, since it does not depend on the bound data.
            title.setText("项目经历");
            adapter = new MultiTypeAdapter();
            adapter.register(resumedetail.ProjectExpListBean.class, new ProExpItemViewBinder());
            adapter.register(Gap20.class,new Gap20ViewBinder());
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        }

        /**
         * Replaces the inner list with a spacer followed by every project entry. Two projects give
         * three rows: gap, first project, second project. An empty list gives only the gap.
         */
        public void setData(Projects projectExp){
            Items items = new Items();
            items.add(new Gap20());
            // project_exp_list must be non-null, because addAll throws on a null collection.
            items.addAll(projectExp.project_exp_list);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

}
