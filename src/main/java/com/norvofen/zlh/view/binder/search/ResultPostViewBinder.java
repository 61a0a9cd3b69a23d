/*
 * Displays each suggested position word as a text row. The tap handler is installed once per
 * holder, in its constructor, and posts the text currently shown, so rebinding a recycled row
 * needs no new listener. It follows the enterprise name binder and differs only in layout and
 * SearchRx index.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a suggested position name; a tap posts SearchRx index 0 to search for it.
 */
public class ResultPostViewBinder extends ItemViewBinder<ResultPost, ResultPostViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_result_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResultPost item) {
        // The field is read directly because ResultPost exposes no getter.
        holder.word.setText(item.word);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.word)
        TextView word;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchRx rx = new SearchRx();
                    rx.setIndex(0);
                    // Taking the word from the TextView at click time is what keeps the once-set
                    // listener correct after the row is rebound to another word.
                    rx.setWord(word.getText().toString());
                    RxBus.getInstance().post(rx);
                }
            });
        }
    }
}
