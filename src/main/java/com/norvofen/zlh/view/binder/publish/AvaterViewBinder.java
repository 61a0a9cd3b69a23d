/*
 * Binds an Avater to a round image view, inflating whichever layout the constructor chose. The
 * layout id is fixed for each binder instance. Binding only sets the image URI, so the base class
 * and its subclasses differ in nothing but the inflated layout.
 */
package com.norvofen.zlh.view.binder.publish;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A round avatar in a horizontal row; the big and small variants only swap the layout.
 */
public class AvaterViewBinder extends ItemViewBinder<Avater, AvaterViewBinder.ViewHolder> {
    /**
     * Chosen once at construction and used for every holder this binder inflates. Any layout
     * passed in must contain a SimpleDraweeView with id header, because ButterKnife requires that
     * binding.
     */
    private final int layout;

    public AvaterViewBinder() {
        this(R.layout.item_publish_avater);
    }

    /**
     * Protected, so only subclasses and classes in this package can pick another layout.
     */
    protected AvaterViewBinder(@LayoutRes int layout) {
        this.layout = layout;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Avater avater) {
        holder.header.setImageURI(avater.getAvater());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
