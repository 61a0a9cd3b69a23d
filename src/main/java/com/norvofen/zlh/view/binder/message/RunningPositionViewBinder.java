/*
 * Renders a RunningPosition item as a nested vertical list of BrowsersBean rows. Each ViewHolder
 * creates its MultiTypeAdapter once, registers RunningPositionChildViewBinder for BrowsersBean and
 * adds a MyDecoration divider. After that, each bind only swaps in the item's browsers list and
 * refreshes the list.
 */
package com.norvofen.zlh.view.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.friendServicePostion;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.MyDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class RunningPositionViewBinder extends ItemViewBinder<RunningPosition, RunningPositionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected RunningPositionViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_running_position, parent, false);
        return new RunningPositionViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RunningPositionViewBinder.ViewHolder holder, @NonNull RunningPosition datas) {
        // The browsers list is handed to the adapter as it is, so every element has to be a
        // BrowsersBean, the only registered type.
        holder.adapter.setItems(datas.browsers);
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            // The type is registered when the holder is created, before any bind supplies items,
            // so every row finds its binder.
            adapter.register(friendServicePostion.DataBean.BrowsersBean.class, new RunningPositionChildViewBinder());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new MyDecoration(AL.instance(), 0));//添加分割线
        }
    }

}
