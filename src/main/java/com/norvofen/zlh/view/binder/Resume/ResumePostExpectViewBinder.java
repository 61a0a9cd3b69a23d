/*
 * Renders a resume's job-expectation section as one row that holds a nested vertical list. The
 * ViewHolder sets up the inner MultiTypeAdapter, the spacing decoration and the optional click
 * listener once per holder. onBindViewHolder then only swaps in three label/value items read from
 * the bound object's userinfo. With a listener, the whole row is tagged 4, so a listener shared
 * with other resume sections can tell which section was tapped.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.ResumeBaseItem;
import com.norvofen.zlh.bean.responsebean.WorkExcept;
import com.norvofen.zlh.bean.responsebean.post_Expect;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ResumePostExpectViewBinder extends ItemViewBinder<post_Expect, ResumePostExpectViewBinder.ViewHolder> {

    boolean canEdit = false;
    View.OnClickListener listener;

    public ResumePostExpectViewBinder(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public ResumePostExpectViewBinder(boolean canEdit, View.OnClickListener listener) {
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

    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull post_Expect map) {
        // A fresh Items list on every bind replaces whatever a recycled holder showed before. The
        // rows come out in the order they are added: industry, region, then salary.
        Items items = new Items();
        items.add(new ResumeBaseItem("期望行业", map.getUserinfo().getExpect_trades()));
        items.add(new ResumeBaseItem("期望地区", map.getUserinfo().getExpect_address()));
        items.add(new ResumeBaseItem("期望薪资", map.getUserinfo().getMonth_salary()));
        holder.adapter.setItems(items);
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final MultiTypeAdapter adapter;
        ViewHolder(View itemView) {
            super(itemView);
            // Without a listener the row gets neither a tag nor a click handler.
            if (listener != null) {
                itemView.setTag(4);
                itemView.setOnClickListener(listener);
            }
            RecyclerView list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            adapter.register(ResumeBaseItem.class, new ResumeBaseMoreItemViewBinder());
            adapter.register(WorkExcept.class, new PostExpectItemViewBinder());

            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // The decoration is added here because decorations accumulate: one added per bind
            // would stack the spacing on reused holders. The gap is the y18 dimension in pixels,
            // read through the app instance's resources.
            list.addItemDecoration(new SpacesItemDecoration(0, 0, AL.instance().getResources().getDimensionPixelSize(R.dimen.y18), true));
        }
    }
}
