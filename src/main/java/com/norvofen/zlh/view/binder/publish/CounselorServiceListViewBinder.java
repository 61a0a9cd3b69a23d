/*
 * Renders a CounselorServiceList as a nested vertical list, with one CounselorSeviceViewBinder row
 * per PostListBean. The ViewHolder sets up the adapter, its single registration, the layout
 * manager and a MyDecoration divider once. Each bind only replaces the adapter's items with
 * post_list and refreshes the list.
 */
package com.norvofen.zlh.view.binder.publish;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.adviserData;
import com.norvofen.zlh.view.custom.MyDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class CounselorServiceListViewBinder extends ItemViewBinder<CounselorServiceList, CounselorServiceListViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_counselor_service_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CounselorServiceList counselorServiceList) {
        // post_list is handed over as it is, so it may hold only PostListBean objects, the one
        // registered type.
        holder.adapter.setItems(counselorServiceList.post_list);
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            // This single registration decides how every row in the nested list is drawn.
            adapter.register(adviserData.PostListBean.class, new CounselorSeviceViewBinder());
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            list.addItemDecoration(new MyDecoration(itemView.getContext(), 0));//添加分割线
        }
    }
}
