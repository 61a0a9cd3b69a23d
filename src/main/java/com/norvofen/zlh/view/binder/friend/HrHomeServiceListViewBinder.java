/*
 * Renders an HrHomeService wrapper as one row that holds its own vertical RecyclerView of order
 * entries. Each holder builds a MultiTypeAdapter once, in its constructor, with
 * HrHomeServiceViewBinder registered for OrderListBean, and keeps it for the holder's life.
 * Binding only swaps that adapter's items and refreshes them. A no_task view is shown when the
 * list is empty and hidden otherwise.
 */
package com.norvofen.zlh.view.binder.friend;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.friendHrHomePage;
import com.norvofen.zlh.view.custom.MyDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class HrHomeServiceListViewBinder extends ItemViewBinder<HrHomeService, HrHomeServiceListViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hr_home_service_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HrHomeService data) {
        // data.list must be non-null, because size() is called before any view is touched.
        if (data.list.size() == 0) {
            // The nested adapter is cleared on this path, so a recycled holder shows no orders
            // from a previous bind behind the placeholder.
            holder.adapter.setItems(data.list);
            holder.adapter.notifyDataSetChanged();
            holder.noTask.setVisibility(View.VISIBLE);
        }else{
            // The same adapter is reused across binds, so setting the new list replaces whatever a
            // recycled holder showed before.
            holder.adapter.setItems(data.list);
            holder.adapter.notifyDataSetChanged();
            holder.noTask.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the placeholder view that is toggled against the nested list on each bind.
         */
        private final View noTask;
            private MultiTypeAdapter adapter;
            ViewHolder(View itemView) {
            super(itemView);
            RecyclerView list = (RecyclerView) itemView.findViewById(R.id.list);
            noTask = itemView.findViewById(R.id.no_task);
            adapter = new MultiTypeAdapter();
            // OrderListBean is the only type registered, so the wrapped list is expected to hold
            // only that class.
            adapter.register(friendHrHomePage.OrderListBean.class, new HrHomeServiceViewBinder());
            list.setAdapter(adapter);
            // The nested list scrolls vertically, in normal order rather than reversed.
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            list.addItemDecoration(new MyDecoration(itemView.getContext(),0));
        }
    }
}
