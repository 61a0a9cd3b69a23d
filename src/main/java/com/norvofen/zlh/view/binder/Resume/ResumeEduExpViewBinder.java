/*
 * Shows an edudatas block under a fixed heading, with a nested vertical list that starts with one
 * Gap20 spacer followed by each education entry. When a click listener is given, the whole item
 * view becomes clickable and carries tag 1, which the listener can read from the clicked view.
 * Both constructors set canEdit from their boolean, and the two-argument one also supplies the
 * listener.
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

public class ResumeEduExpViewBinder extends ItemViewBinder<edudatas, ResumeEduExpViewBinder.ViewHolder> {

    View.OnClickListener listener;
    boolean canEdit=false;
    public ResumeEduExpViewBinder(boolean b) {
        canEdit=b;
    }

    public ResumeEduExpViewBinder(boolean b, View.OnClickListener listener) {
        this(b);
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_edu_exp, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull edudatas resumeEduExp) {
        holder.setData(resumeEduExp);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            // The listener is checked once, when the holder is created; without one the item view
            // gets neither a tag nor a click handler.
            if (listener != null) {
                // The tag is set before the listener is attached, so it is already in place for
                // the first click.
                itemView.setTag(1);
                itemView.setOnClickListener(listener);
            }
            RecyclerView list = itemView.findViewById(R.id.list);
            TextView menu_total = itemView.findViewById(R.id.menu_total);
            menu_total.setText("教育经历");
            adapter = new MultiTypeAdapter();
            // The adapter picks a binder by item class, so the entries must be
            // resumedetail.EducationExpListBean instances.
            adapter.register(resumedetail.EducationExpListBean.class, new EduExpItemViewBinder());
            adapter.register(Gap20.class, new Gap20ViewBinder());

            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        }

        public void setData(edudatas resumeEduExp) {
            Items items = new Items();
            // The spacer goes first, so the list always holds one item more than
            // education_exp_list, for example three items for two entries. addAll throws if
            // education_exp_list is null.
            items.add(new Gap20());
            items.addAll(resumeEduExp.education_exp_list);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();

        }
    }
}
