/*
 * Renders a BottomPublishPost as a title and a publish label, and forwards taps on the label to
 * the listener supplied when the binder is built. Every holder this binder creates shares that one
 * listener.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

public class BottomPublishPostViewBinder
        extends ItemViewBinder<BottomPublishPost, BottomPublishPostViewBinder.ViewHolder> {

    /**
     * This listener is read at click time by each holder, so it must be non-null by the time the
     * user taps.
     */
    View.OnClickListener listener;

    public BottomPublishPostViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bottom_publish_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BottomPublishPost bottomPublishPost) {
        // Both texts are set on every bind, so a recycled holder never keeps the previous item's
        // strings.
        holder.title.setText(bottomPublishPost.getTitle());
        holder.publish.setText(bottomPublishPost.getPublish());
    }

    /**
     * The holder is non-static so that it can reach the binder's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView publish;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            publish = (TextView) itemView.findViewById(R.id.publish);
            // findViewById on publish with publish's own id returns publish itself, so the
            // listener ends up on the label view.
            publish.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view passed on is the publish label that was tapped.
                    listener.onClick(v);
                }
            });
        }
    }
}
