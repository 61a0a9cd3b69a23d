/*
 * Renders a CounselorOtherInfo as a nested vertical list of labelled rows. Each ViewHolder builds
 * one MultiTypeAdapter with ResumeBaseItem and Gap20 binders. Each bind rebuilds the whole item
 * list and replaces the adapter's contents. The rows come out in this order: spacer, id, spacer,
 * service, spacer, industry, spacer, position, spacer. That is four ResumeBaseItem rows between
 * five Gap20 spacers.
 */
package com.norvofen.zlh.view.binder.publish;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.ResumeBaseItem;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseMoreItemViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

//其他属性显示
public class CounselorOtherInfoViewBinder extends ItemViewBinder<CounselorOtherInfo, CounselorOtherInfoViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_counselor_other_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CounselorOtherInfo counselorOtherInfo) {
        Items items = new Items();
        // getDimension returns pixels as a float, and the cast truncates it, so 14.7px becomes
        // 14px; that one height is shared by all five spacers.
        int height = (int) AL.instance().getResources().getDimension(R.dimen.y14);
        items.add(new Gap20(height));
        items.add(new ResumeBaseItem("认证id号：",counselorOtherInfo.getOnlycode(), R.drawable.data_icon_id));
        items.add(new Gap20(height));
        items.add(new ResumeBaseItem("职位服务：", counselorOtherInfo.getSeviceNum(), R.drawable.data_icon_service));

        items.add(new Gap20(height));
        items.add(new ResumeBaseItem("擅长行业：", counselorOtherInfo.getTalent_trades(), R.drawable.data_icon_industry));
        items.add(new Gap20(height));
        items.add(new ResumeBaseItem("当前职位：", counselorOtherInfo.getTalent_field(), R.drawable.data_icon_work));
        items.add(new Gap20(height));
        // The same adapter serves every bind of a recycled holder, so setItems followed by
        // notifyDataSetChanged is what replaces the rows shown.
        holder.adapter.setItems(items);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the binder instance that
     * created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            ResumeBaseMoreItemViewBinder contact = new ResumeBaseMoreItemViewBinder();
            // Both row types are registered here, before any bind adds items, or MultiTypeAdapter
            // would find no binder for them.
            adapter.register(ResumeBaseItem.class, contact);
            adapter.register(Gap20.class, new Gap20ViewBinder());
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }
}
