/*
 * Binds a plain string as a resume section heading with an optional tip view beside it. The index
 * and show values are fixed per binder instance, so every heading it creates shares them. The tip
 * is hidden when show is false. A tap on the tip tags the tapped view with index before passing it
 * on, which lets one listener serve several headings.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

public class TitleViewBinder extends ItemViewBinder<String, TitleViewBinder.ViewHolder> {

    int index;
    boolean show;
    View.OnClickListener listener;
    /**
     * Leaves index at 0 and show false, so the tip starts hidden.
     */
    public TitleViewBinder() {
    }

    /**
     * Without a listener, taps on a visible tip are ignored.
     */
    public TitleViewBinder(int index, boolean show) {
        this.index = index;
        this.show = show;
    }

    public TitleViewBinder(int index, boolean show, View.OnClickListener listener) {
        this.index = index;
        this.show = show;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String title) {
        holder.title.setText(title);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            TextView tip = itemView.findViewById(R.id.base_info_tip);
            if (!show){
                // INVISIBLE rather than GONE keeps the tip's space in the layout, so the heading
                // keeps its position whether or not the tip is shown.
                tip.setVisibility(View.INVISIBLE);
            }
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set on each tap, just before dispatch, so the listener can read
                    // this binder's index from the view.
                    view.setTag(index);
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });

        }
    }
}
