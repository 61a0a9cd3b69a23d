/*
 * Shows each path in the shared list as a photo cell and appends one add cell, so the item count
 * is always one more than the list size. The view type depends only on position: the index equal
 * to the list size is the add cell. The adapter has no click handling of its own.
 */
package com.norvofen.zlh.view.photoPicker.activityAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;

import java.util.ArrayList;

/**
 * Grid of the chosen photos followed by an "add photo" cell (view type 1). The list is shared
 * with the caller, which changes it and calls notifyDataSetChanged.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_ADD = 1;

    private final ArrayList<String> photoPaths;
    private final LayoutInflater inflater;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ADD gets the photo layout.
        int layout = viewType == TYPE_ADD ? R.layout.item_add_photo : R.layout.item_photo;
        return new PhotoViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The add cell is left exactly as inflated.
        if (getItemViewType(position) == TYPE_PHOTO) {
            holder.photo.setImageURI(PhotoPicker.toUri(photoPaths.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one cell, the add cell.
        return photoPaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 paths, positions 0 to 2 are photos and position 3 is the add cell.
        return position == photoPaths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            // Read only for photo rows, so the add layout does not need this id.
            photo = (SimpleDraweeView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
