/*
 * Binds conversation rows from a list it owns but exposes for editing. Callers change the list
 * through getItems and must then notify the adapter, since no method here does it.
 */
package com.norvofen.zlh.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.MainData;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation rows of the home list: avatar, name, last message, time and an unread count
 * shown only when the row asks for it. Callers add to getItems() directly.
 */
public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<MainData> items = new ArrayList<>();

    public MainListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy, so changes show at the next bind or notify call.
     */
    public List<MainData> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent to get its layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainData data = items.get(position);
        holder.avatar.setImageURI(data.getUri());
        holder.name.setText(data.getName());
        holder.message.setText(data.getMessage());
        holder.time.setText(data.getTime());
        holder.messageNumber.setText(data.getMessageNumber());
        // Set on every bind because rows are recycled; otherwise a reused row would keep the badge
        // state of the row it showed before.
        holder.messageNumber.setVisibility(data.isShowMessageNumber() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name, message, time, messageNumber;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            message = (TextView) itemView.findViewById(R.id.message);
            time = (TextView) itemView.findViewById(R.id.time);
            messageNumber = (TextView) itemView.findViewById(R.id.message_number);
        }
    }
}
