/*
 * Renders talent entrusts from a search result with avatar, name, title, work years, education and
 * a commission line. onBindViewHolder does not create a listener per bind; it stores the bean in
 * the holder's item field. A single ButterKnife @OnClick method, wired once to both the row root
 * and the chat button, reads that field at click time. The id of the clicked view chooses the
 * SearchDetailRx index, and the stored bean supplies the rest of the event.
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchDetailRx;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a talent entrust found by an HR's search. A tap posts SearchDetailRx index 0 to open the
 * resume; the chat button posts index 3.
 */
public class SearchEntrustViewBinder extends ItemViewBinder<PersonSearch.EntrustDataListBean, SearchEntrustViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_entrust, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonSearch.EntrustDataListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.expectTitle.setText(item.getExpect_title());
        holder.workYears.setText(MyHelpers.getWorkyearsShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        // The fixed label is joined to the value by string concatenation, e.g. a commission of 500
        // shows as 推荐金：500.
        holder.commission.setText("推荐金：" + item.getCommission());
        // This must be assigned on every bind, because onViewClicked reads only this field; a
        // recycled holder reports whichever bean was bound last.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expect_title)
        TextView expectTitle;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.commission)
        TextView commission;

        /**
         * Null until the first bind; the click handler returns early while it is null.
         */
        PersonSearch.EntrustDataListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * ButterKnife.bind in the constructor wires this one method to both ids, so the layout
         * must contain root_view and chat.
         */
        @OnClick({R.id.root_view, R.id.chat})
        public void onViewClicked(View view) {
            if (item == null) {
                return;
            }
            SearchDetailRx rx = new SearchDetailRx();
            // The chat button gives index 3; the root view, or any other id, gives 0. So tapping
            // chat posts 3 and tapping elsewhere on the row posts 0.
            rx.setIndex(view.getId() == R.id.chat ? 3 : 0);
            rx.setUid(item.getUid());
            rx.setName(item.getName());
            rx.setIs_collect(item.getIs_collect());
            RxBus.getInstance().post(rx);
        }
    }
}
