/*
 * Draws the fixed heading row of the ranking list for a ContactsListTile marker. A tap on its
 * explain view is forwarded to a listener held by the binder.
 */
package com.norvofen.zlh.view.binder.assets;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Heading row of the ranking list; its explanation link goes to the listener.
 */
public class ContactsListTileViewBinder extends ItemViewBinder<ContactsListTile, ContactsListTileViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public ContactsListTileViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener; after this, a tap on explain is ignored instead of calling a dropped
     * listener.
     */
    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_contacts_list_tile, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind, because the marker item has no fields.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ContactsListTile data) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * ButterKnife.bind in the constructor wires this method to the explain view; without that
         * call, taps would never arrive here.
         */
        @OnClick(R.id.explain)
        public void onViewClicked(View view) {
            if (listener != null) listener.onClick(view);
        }
    }
}
