/*
 * Renders the education section as a nested vertical list inside one row. Each holder owns its own
 * MultiTypeAdapter, with EduViewBinder registered for the education entry type, and each bind
 * replaces that adapter's items with the section's list. The add button posts a ResumeCategoryRx
 * event on the RxBus, so the binder takes no listener. Entry edits come from EduViewBinder inside
 * the nested list, not from this class.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Education section of the resume: add posts ResumeCategoryRx index 4, and each entry's edit
 * (EduViewBinder) posts index 5 with its edu_id.
 */
public class CategoryEduViewBinder extends ItemViewBinder<CategoryEdu, CategoryEduViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_edu, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryEdu data) {
        // A null list becomes an empty Items, so the nested list clears rather than keeping a
        // recycled holder's previous entries. The full refresh is needed because the whole item
        // list has been replaced.
        holder.adapter.setItems(data.getEducation_exp_list() == null ? new Items() : data.getEducation_exp_list());
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;
        MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The adapter and its registration are created once per holder, in the constructor,
            // and reused across binds. Only the items change in onBindViewHolder.
            adapter = new MultiTypeAdapter();
            adapter.register(personalShowinfo.EducationExpListBean.class, new EduViewBinder());
            list.setAdapter(adapter);
            // The inner list gets its own vertical LinearLayoutManager, separate from the outer
            // list's layout.
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // With nested scrolling off, the inner list does not take scroll gestures from the
            // outer list, so the section scrolls as part of the outer list.
            list.setNestedScrollingEnabled(false);
        }

        @OnClick(R.id.add)
        public void onViewClicked() {
            ResumeCategoryRx rx = new ResumeCategoryRx();
            // Index 4 is the add request for this section. Subscribers tell it apart only by the
            // index, because nothing else is set on the event.
            rx.setIndex(4);
            RxBus.getInstance().post(rx);
        }
    }
}
