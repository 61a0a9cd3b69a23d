/*
 * Draws one post a resume came in for: title, enterprise, city, salary and time. Bind keeps the
 * post's sid on the holder. A click listener, installed once per holder, reports that sid to the
 * MyItemClickListener. That listener is a static field, so it is shared by every instance of this
 * binder and stays set until relese is called.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.resumeFormhrBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a post a resume came in for; a tap reports the row's sid.
 */
public class resumeFormhrViewBinder extends ItemViewBinder<resumeFormhrBean.PostsBean, resumeFormhrViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(View view, String sid);
    }

    /**
     * Static, so setting it through one binder replaces it for all of them, and it outlives the
     * binder until relese clears it.
     */
    static MyItemClickListener listener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        resumeFormhrViewBinder.listener = listener;
    }

    /**
     * Clears the shared listener. Rows then ignore taps, because the click handler checks for
     * null.
     */
    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_formhr, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull resumeFormhrBean.PostsBean item) {
        holder.postTitle.setText(item.getPost_title());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.city.setText(item.getCity());
        holder.salary.setText(item.getSalary());
        holder.time.setText(item.getCreate_time());
        // Overwritten on each bind, so a recycled holder reports the sid of the post it now shows.
        holder.sid = item.getSid();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.time)
        TextView time;

        String sid;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Installed in the constructor rather than in bind, so each holder gets one listener
            // that reads sid and the static listener only when a click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, sid);
                    }
                }
            });
        }
    }
}
