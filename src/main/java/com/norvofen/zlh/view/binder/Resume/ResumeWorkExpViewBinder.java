/*
 * Renders a resume's work-experience section, using its own layout, as a row that contains a
 * nested vertical list. The ViewHolder creates the inner adapter once and registers binders for
 * work entries and for the leading spacer. On each bind, setData rebuilds the items from the bound
 * object's work list. A supplied listener makes the whole row clickable with tag 2, so one handler
 * shared by several sections can tell this one apart.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.resumedetail;
import com.norvofen.zlh.bean.responsebean.workbean;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ResumeWorkExpViewBinder extends ItemViewBinder<workbean, ResumeWorkExpViewBinder.ViewHolder> {

    boolean canEdit = false;
    View.OnClickListener listener;

    public ResumeWorkExpViewBinder(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public ResumeWorkExpViewBinder(boolean canEdit, View.OnClickListener listener) {
        this(canEdit);
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_work_exp, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ResumeWorkExpViewBinder.ViewHolder holder, @NonNull workbean workbean) {
        holder.setData(workbean);
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private  MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            if (listener != null) {
                // Set only together with the listener; the number identifies this section to the
                // shared handler.
                itemView.setTag(2);
                itemView.setOnClickListener(listener);
            }
            RecyclerView list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            adapter.register(resumedetail.WorkExpListBean.class, new WorkExpItemViewBinder());
            adapter.register(Gap20.class, new Gap20ViewBinder());

            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        /**
         * Builds a new Items list each time, so a recycled holder never keeps rows from a previous
         * bind. The spacer always comes first, then the entries in list order, so three entries
         * yield four rows.
         */
        public void setData(workbean workbean){
            Items items = new Items();
            items.add(new Gap20());
            // The work list must not be null, since addAll rejects a null collection.
            items.addAll(workbean.getWork_exp_list());
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
