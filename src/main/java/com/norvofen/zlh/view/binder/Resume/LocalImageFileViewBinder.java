/*
 * Displays a LocalImageFile as one image by passing the item's url to the SimpleDraweeView in
 * item_local_image_file. The holder looks that view up once when it is created, so a recycled row
 * only receives a new URI.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

public class LocalImageFileViewBinder extends ItemViewBinder<LocalImageFile, LocalImageFileViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_local_image_file, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LocalImageFile localImageFile) {
        // Called on every bind, so the image shown by a recycled holder is replaced by the new
        // item's.
        holder.image.setImageURI(localImageFile.getUrl());

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
