/*
 * Shows one projectExp as a vertical RecyclerView of its ProjectBean entries, each drawn by an
 * AddResumeProViewBinder created inside the holder. Clicks from those rows go through a
 * holder-level listener that forwards them to this binder's mListener. setDeleteView switches
 * delete mode on the inner binder and then redraws the list. The binder remembers only the most
 * recently created inner binder and the most recently bound holder, so it needs at least one
 * holder to be created and bound before setDeleteView is called.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.projectExp;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.MyDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Same structure as EduListViewBinder but for projectExp; it reuses the item_edu_list layout and
 * passes 1 instead of 0 to MyDecoration. The listener is per instance.
 */
public class ProjectViewBinder extends ItemViewBinder<projectExp, ProjectViewBinder.ViewHolder> {

    View.OnClickListener mListener;
    /**
     * Replaced each time a ViewHolder is created, so it refers to the latest holder's inner
     * binder.
     */
    private AddResumeProViewBinder addResumeProViewBinder;
    /**
     * Set on every bind; setDeleteView redraws only this holder's adapter.
     */
    private ViewHolder holder;

    public ProjectViewBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_edu_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull projectExp eduList) {
        this.holder = holder;
        // Replaces the inner adapter's items with this project's list, and notifyDataSetChanged
        // redraws every row because no diff is computed.
        holder.adapter.setItems(eduList.getProject());
        holder.adapter.notifyDataSetChanged();

    }
    public void setDeleteView(Boolean delete) {
        // The inner binder's mode changes first so that the redraw that follows binds the rows in
        // the new mode.
        addResumeProViewBinder.delete(delete);
        holder.adapter.notifyDataSetChanged();

    }
    /**
     * Nulls this binder's listener; any later click inside the list hits a null mListener.
     */
    public void release() {
        mListener = null;
        // Guarded because no ViewHolder, and so no inner binder, may exist yet when release runs.
        if (addResumeProViewBinder != null)
        addResumeProViewBinder.release();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView list;
        private final MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.list);
            adapter = new MultiTypeAdapter();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the outer mListener at click time, so a release between holder
                    // creation and the tap changes what this call reaches.
                    mListener.onClick(v);
                }
            };
            addResumeProViewBinder = new AddResumeProViewBinder(listener);
            // Only ProjectBean is registered, so every item returned by getProject is drawn by the
            // inner binder.
            adapter.register(projectExp.ProjectBean.class, addResumeProViewBinder);
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            list.addItemDecoration(new MyDecoration(AL.instance(), 1));
        }
    }

}
