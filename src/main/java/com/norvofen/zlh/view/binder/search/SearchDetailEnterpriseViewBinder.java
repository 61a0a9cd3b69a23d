/*
 * Renders enterprises from a full search result (PersonSearch) as rows with logo, name, industry,
 * city and scale. It mirrors the preload detail binder but reports through SearchDetailRx instead
 * of SearchRx. onBindViewHolder copies the bean's fields into the views and sets a fresh click
 * listener holding the final item, so the SearchDetailRx subscriber receives the uid of the
 * enterprise in that row.
 */
package com.norvofen.zlh.view.binder.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchDetailRx;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an enterprise found by the search; a tap posts SearchDetailRx index 1 to open its page.
 */
public class SearchDetailEnterpriseViewBinder extends ItemViewBinder<PersonSearch.EnterpriseDataListBean, SearchDetailEnterpriseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_detail_enterprise, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PersonSearch.EnterpriseDataListBean item) {
        holder.logo.setImageURI(item.getEnterprise_logo());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.industry.setText(item.getEnterprise_industry());
        holder.city.setText(item.getEnterprise_city());
        holder.scale.setText(item.getEnterprise_scale());
        // Setting the listener again on each bind replaces the one left from the row's previous
        // item; without this, a recycled row would open the wrong enterprise.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDetailRx rx = new SearchDetailRx();
                rx.setIndex(1);
                // Only the uid is filled; unlike the resume events, this one carries no name or
                // collect flag, so a handler for index 1 must not depend on them.
                rx.setUid(item.getEnterprise_uid());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.industry)
        TextView industry;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.scale)
        TextView scale;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
