/*
 * Shows a MyInviteVIewTitle as a single text row. onCreateViewHolder inflates
 * item_my_invite_v_iew_title, and the ViewHolder looks up its title TextView once. After that,
 * each bind just copies the item's title string into that view.
 */
package com.norvofen.zlh.view.binder.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

public class MyInviteVIewTitleViewBinder extends ItemViewBinder<MyInviteVIewTitle, MyInviteVIewTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_invite_v_iew_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyInviteVIewTitle myInviteVIewTitle) {
        holder.title.setText(myInviteVIewTitle.title);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so later binds do no view searching.
            title = itemView.findViewById(R.id.title);
        }
    }
}
