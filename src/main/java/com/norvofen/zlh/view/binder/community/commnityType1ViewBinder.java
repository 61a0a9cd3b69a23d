/*
 * Draws a single post image from a commnityType1 and turns a tap into a DynamicDetailsRx preview
 * request on the RxBus. The request carries the whole image list and this image's position in it.
 */
package com.norvofen.zlh.view.binder.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DynamicDetailsRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a single image, shown wide; a tap posts DynamicDetailsRx index 10 to preview all images from this one.
 */
public class commnityType1ViewBinder extends ItemViewBinder<commnityType1, commnityType1ViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_commnity_type1, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final commnityType1 item) {
        holder.image.setImageURI(item.url);
        // The listener is replaced on each bind, so the captured item always matches the image
        // shown.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a call to setUrls there is no list to preview, so the tap does nothing.
                if (item.urls == null) {
                    return;
                }
                DynamicDetailsRx rx = new DynamicDetailsRx();
                rx.setIndex(10);
                rx.setImages(item.urls);
                // For urls [a, b, c] and a url of b the index is 1. A url absent from the list
                // gives -1, which is clamped to 0, and a duplicated url resolves to its first
                // position.
                rx.setImagesIndex(Math.max(0, item.urls.indexOf(item.url)));
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
