/*
 * Shows the single "published positions" entry on an HR homepage. Its item carries no data, so
 * binding does nothing. The click listener, set once when the holder is built, always posts the
 * same HrHomepageRx event on the shared RxBus.
 */
package com.norvofen.zlh.view.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HrHomepageRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the "published positions" entry; a tap posts HrHomepageRx index 1.
 */
public class PersonPublishPositionViewBinder extends ItemViewBinder<PersonPublishPosition, PersonPublishPositionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated unattached; RecyclerView attaches the row.
        View root = inflater.inflate(R.layout.item_person_publish_position, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The PersonPublishPosition item has no fields, so the static layout needs no per-item update.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonPublishPosition item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            // Safe to set once in the constructor, because the event never depends on which item
            // is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HrHomepageRx rx = new HrHomepageRx();
                    // Only the index is set; no uid or other data travels with this event.
                    rx.setIndex(1);
                    RxBus.getInstance().post(rx);
                }
            });
        }
    }
}
