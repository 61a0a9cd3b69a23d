package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.MyDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Shows one eduExp as a nested vertical list of its EducationBean entries. The click listener is
 * per instance, so each binder keeps the one passed to its constructor.
 */
public class EduListViewBinder extends ItemViewBinder<eduExp, EduListViewBinder.ViewHolder> {
    View.OnClickListener mListener;
    private AddResumeItemViewBinder addResumeItemViewBinder;
    private ViewHolder holder;

    public EduListViewBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_edu_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull eduExp eduList) {
        // Keeps the last bound holder so setDeleteView can refresh it; with several rows only the
        // latest one is refreshed.
        this.holder = holder;
        holder.adapter.setItems(eduList.getEducation());
        holder.adapter.notifyDataSetChanged();

    }

    /**
     * Must be called only after a holder has been created and bound, since both
     * addResumeItemViewBinder and holder start out null.
     */
    public void setDeleteView(Boolean delete) {
        addResumeItemViewBinder.delete(delete);
        holder.adapter.notifyDataSetChanged();

    }

    /**
     * Clears this binder's listener; a click arriving afterwards reaches a null mListener.
     */
    public void release() {
        mListener = null;
        if (addResumeItemViewBinder != null) {
            addResumeItemViewBinder.release();
        }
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
                    // Reads this binder's field at click time, not at creation, so release()
                    // changes what this does.
                    mListener.onClick(v);
                }
            };
            // Each new holder replaces the binder's addResumeItemViewBinder, so delete and release
            // reach only the newest one.
            addResumeItemViewBinder = new AddResumeItemViewBinder(listener);
            adapter.register(eduExp.EducationBean.class, addResumeItemViewBinder);
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            list.addItemDecoration(new MyDecoration(AL.instance(), 0));
        }
    }
}
