/*
 * Turns a resumedetail.UserinfoBean into seven label/value rows in a nested vertical RecyclerView,
 * and each row is drawn by ResumeBaseMoreItemViewBinder. The holder builds its adapter, layout
 * manager and spacing once, and every bind rebuilds the full row list and redraws it. The isHide
 * flag is kept on the binder and can be read or set through its accessors.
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
import com.norvofen.zlh.bean.responsebean.resumedetail;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ResumeBaseInfoViewBinder extends ItemViewBinder<resumedetail.UserinfoBean, ResumeBaseInfoViewBinder.ViewHolder> {
    /**
     * 是否隐藏基本信息
     */
    private boolean isHide;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_base_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull resumedetail.UserinfoBean resumeBaseInfo) {
        // A new Items list is made on every bind, so rows from a user bound earlier never remain.
        Items items = new Items();
        // Each raw field goes through MyHelpers first: getNoNullString for free-text fields, and
        // dedicated mappers for the education, work_year, married and current_status values. Each
        // row therefore shows display text rather than the stored value.
        items.add(new ResumeBaseItem("出生日期", MyHelpers.getNoNullString(resumeBaseInfo.getBirth())));
        items.add(new ResumeBaseItem("最高学历", MyHelpers.getEducation(resumeBaseInfo.getEducation())));
        items.add(new ResumeBaseItem("工作年限", MyHelpers.getWorkyears(resumeBaseInfo.getWork_year())));
        items.add(new ResumeBaseItem("当前地区", MyHelpers.getNoNullString(resumeBaseInfo.getAddress())));
        items.add(new ResumeBaseItem("求职岗位", MyHelpers.getNoNullString(resumeBaseInfo.getExpect_position())));
        items.add(new ResumeBaseItem("婚姻状况", MyHelpers.getMarried(resumeBaseInfo.getMarried())));
        items.add(new ResumeBaseItem("求职状态", MyHelpers.getWork_status_input(resumeBaseInfo.getCurrent_status())));
        // setItems swaps in the new list, and notifyDataSetChanged redraws all seven rows.
        holder.adapter.setItems(items);
        holder.adapter.notifyDataSetChanged();
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView list;
        private final MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            ResumeBaseMoreItemViewBinder resumeBaseMoreItemViewBinder = new ResumeBaseMoreItemViewBinder();
            // Only ResumeBaseItem is registered, which matches every object that onBindViewHolder
            // adds.
            adapter.register(ResumeBaseItem.class, resumeBaseMoreItemViewBinder);

            list.setAdapter(adapter);
            // The layout manager takes the application-wide AL instance as its context, not the
            // item view's context.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AL.instance(), LinearLayoutManager.VERTICAL, false);
            list.setLayoutManager(linearLayoutManager);
            // The y18 dimension is resolved to pixels once per holder and passed as the third
            // spacing argument, with 0, 0 and true for the others.
            list.addItemDecoration(new SpacesItemDecoration(0, 0, AL.instance().getResources().getDimensionPixelSize(R.dimen.y18), true));
        }
    }
}
