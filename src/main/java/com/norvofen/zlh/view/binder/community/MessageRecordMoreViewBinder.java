/*
 * Shows a fixed row in the message list that signals, through the shared RxBus, that earlier
 * messages are wanted. The tap listener is attached once when the holder is built, so every view
 * made from this layout posts the same event whichever String item is bound.
 */
package com.norvofen.zlh.view.binder.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MessageRecordRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "earlier messages" row, marked by a String item; a tap posts MessageRecordRx index 0.
 */
public class MessageRecordMoreViewBinder extends ItemViewBinder<String, MessageRecordMoreViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_record_more, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind here: the String item's value is never read, and the tap listener already
     * lives in the holder.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageRecordRx rx = new MessageRecordRx();
                    rx.setIndex(0);
                    RxBus.getInstance().post(rx);
                }
            });
        }
    }
}
