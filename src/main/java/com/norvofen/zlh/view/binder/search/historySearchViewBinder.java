/*
 * Lists past search words as rows and binds the String itself as the item. onBindViewHolder stores
 * the word in the holder. One ButterKnife click method, bound to both the word text and the delete
 * button, builds the SearchRx from that stored word and picks the index by which view was tapped.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a past search word. A tap posts SearchRx index 0 to search it again, the delete button
 * index 3 to remove it.
 */
public class historySearchViewBinder extends ItemViewBinder<String, historySearchViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_history_search, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.word.setText(item);
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.word)
        TextView word;

        /**
         * Set on each bind and read at click time, so the posted word is always the one last
         * bound; it is null before the first bind.
         */
        String item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.word, R.id.delete})
        public void onViewClicked(View view) {
            SearchRx rx = new SearchRx();
            // The delete button gives 3 and the word text gives 0, so the same word is either
            // searched again or removed.
            rx.setIndex(view.getId() == R.id.delete ? 3 : 0);
            rx.setWord(item);
            RxBus.getInstance().post(rx);
        }
    }
}
