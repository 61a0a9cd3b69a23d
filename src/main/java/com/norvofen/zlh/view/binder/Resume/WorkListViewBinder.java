/*
 * Shows a list of work entries inside one row; each holder creates its own AddResumeWorkViewBinder
 * to draw the entries. Entry clicks go through a wrapper to this binder's mListener. release
 * clears that listener and forwards release to the child binder. The binder remembers the last
 * holder it bound and the last child binder it created, and setDeleteView uses both, so a holder
 * must have been created and bound before that call.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.MyDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class WorkListViewBinder extends ItemViewBinder<workExp, WorkListViewBinder.ViewHolder> {

    /**
     * Per instance, so each binder keeps the listener passed to it.
     */
    View.OnClickListener mListener;

    public WorkListViewBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_edu_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull workExp list) {
        // Only the most recently bound holder is kept, so setDeleteView refreshes that one list.
        this.holder = holder;
        // Each bind points the reused inner adapter at the new work list, so a recycled holder
        // shows only the current entries.
        holder.adapter.setItems(list.getWork());
        holder.adapter.notifyDataSetChanged();
    }

    public void release() {
        mListener = null;
        if (addResumeWorkViewBinder != null) {
            addResumeWorkViewBinder.release();
        }
    }

    /**
     * Reassigned in every ViewHolder constructor, so it refers to the child binder of the newest
     * holder.
     */
    AddResumeWorkViewBinder addResumeWorkViewBinder;
    private ViewHolder holder;

    public void setDeleteView(Boolean isDelete) {
        // The flag goes to the child binder itself, and the notify makes the already-bound rows
        // rebind in the new mode.
        addResumeWorkViewBinder.delete(isDelete);
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final MultiTypeAdapter adapter;
        private RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            // Wraps this binder's listener so the child binder always calls whatever listener is
            // current at click time.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(v);
                }
            };
            addResumeWorkViewBinder = new AddResumeWorkViewBinder(listener);
            adapter.register(workExp.WorkBean.class, addResumeWorkViewBinder);

            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // Added once per holder in the constructor, so the decoration does not stack on
            // rebinds.
            list.addItemDecoration(new MyDecoration(AL.instance(), 0));

        }

    }

}
