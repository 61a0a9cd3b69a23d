/*
 * Binds a ResumeBaseMore user bean into a row that holds its own nested RecyclerView of label and
 * value rows. Each bind rebuilds the item list from the bean, passing each field through a
 * MyHelpers formatter, and swaps the list into the holder's adapter. canEdit and hide are fixed
 * per binder instance, but the click listener is a static field shared by every instance.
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
import com.norvofen.zlh.bean.responsebean.ResumeBaseItem;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Base info of a resume as label and value rows. When editable, the edit tip reports to the
 * listener; when hide is set, the phone number is masked and the e-mail left out.
 */
public class ResumeBaseMoreViewBinder extends ItemViewBinder<ResumeBaseMore.UserinfoBean, ResumeBaseMoreViewBinder.ViewHolder> {
    /**
     * Static, so setting it on any instance replaces it for all, and relese on any instance clears
     * it for all. Being static is also what lets the static holder below reach it.
     */
    static MyItemClickListener listener;
    boolean canEdit;
    boolean hide;

    public ResumeBaseMoreViewBinder(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public ResumeBaseMoreViewBinder(boolean canEdit, boolean hide) {
        this.canEdit = canEdit;
        this.hide = hide;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        ResumeBaseMoreViewBinder.listener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view);
    }

    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_base_more, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResumeBaseMore.UserinfoBean info) {
        // INVISIBLE keeps the edit view's space when editing is off, so the layout does not shift
        // between the two modes.
        holder.edit.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        // A fresh list on every bind, so a recycled holder shows only the current bean's rows.
        // That is eight rows normally, or seven with hide.
        Items items = new Items();
        items.add(new ResumeBaseItem("姓　　名", MyHelpers.getName(info.getName())));
        items.add(new ResumeBaseItem("出生日期", MyHelpers.getNoNullString(info.getBirth())));
        items.add(new ResumeBaseItem("最高学历", MyHelpers.getEducation(info.getHighest_edu())));
        items.add(new ResumeBaseItem("工作年限", MyHelpers.getWorkyears(info.getWorkyears())));
        items.add(new ResumeBaseItem("婚姻状况", MyHelpers.getMarried(info.getMarried())));
        items.add(new ResumeBaseItem("求职状态", MyHelpers.getWork_status_input(info.getWork_status())));
        items.add(new ResumeBaseItem("手机号码", hide ? MyHelpers.moilbeToStar(info.getTelephone()) : MyHelpers.getNoNullString(info.getTelephone())));
        if (!hide) {
            items.add(new ResumeBaseItem("电子邮箱", MyHelpers.getNoNullString(info.getEmail())));
        }
        holder.adapter.setItems(items);
        // setItems only swaps the list, so the full refresh is what makes the nested list redraw
        // all its rows.
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;
        @BindView(R.id.edit)
        View edit;
        MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Adapter, item binder and layout manager are set up once per holder, not on each
            // bind; a bind only swaps the items.
            adapter = new MultiTypeAdapter();
            adapter.register(ResumeBaseItem.class, new ResumeBaseMoreItemViewBinder());
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is off, so the inner list does not scroll on its own inside the
            // outer list.
            list.setNestedScrollingEnabled(false);
        }

        @OnClick(R.id.edit)
        public void onViewClicked(View view) {
            if (listener != null) listener.onItemClick(view);
        }
    }
}
