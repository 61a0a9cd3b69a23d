/*
 * A listener is registered after construction through setOnItemClickListener and cleared by
 * relese. Holders read the listener field on each tap, so a listener set after the holders exist
 * still receives their taps.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.ResumeAdd;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a ResumeAdd tip row; a tap reports the item's type, not its adapter position, to this
 * binder's listener.
 */
public class ResumeAddBinber extends ItemViewBinder<ResumeAdd, ResumeAddBinber.ViewHolder> {
    MyItemClickListener listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_add, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResumeAdd item) {
        holder.tv.setText(item.tip);
        // The type is stored at bind time, so a recycled holder reports the item it was bound to
        // last.
        holder.setTag(item.type);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public interface MyItemClickListener {
        /**
         * Despite the parameter name, the value passed here is the ResumeAdd type stored in the
         * holder.
         */
        void onItemClick(int position);
    }

    public void relese() {
        listener = null;

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View root_view;
        /**
         * Stays 0 until the first bind sets it.
         */
        int tag;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
            root_view = view.findViewById(R.id.root_view);
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the outer listener field when the tap happens, not when the holder is
                    // created.
                    listener.onItemClick(tag);
                }
            });
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

}
