/*
 * Renders a talent recommended to the enterprise and reports taps through a MyItemClickListener.
 * The listener lives in a static field, so every instance of this binder and every holder share
 * it. setOnItemClickListener on any instance replaces it for all, and relese clears it for all.
 * onBindViewHolder stores the item in the holder, and the holder's click listener reads both the
 * item and the static listener at click time.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.enterprisehome;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a talent recommended to the enterprise; a tap reports the uid, resume id and name.
 */
public class PersonViewBinder extends ItemViewBinder<enterprisehome.UserListBean, PersonViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(String uid, int resume_id, String name);
    }

    /**
     * Because it is static, this reference outlives any single binder and keeps the listener
     * reachable until relese sets it back to null.
     */
    static MyItemClickListener listener;

    /**
     * The method assigns the static field, so calling it on one instance also changes the listener
     * every other PersonViewBinder uses.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        PersonViewBinder.listener = listener;
    }

    /**
     * Clears the shared listener for every instance, not just this one. After this, taps do
     * nothing until a listener is set again.
     */
    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull enterprisehome.UserListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.expectTitle.setText(item.getExpect_title());
        holder.workYears.setText(MyHelpers.getWorkyearsShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        holder.city.setText(item.getExpect_city());
        holder.salary.setText(item.getExpect_salary());
        // Stored so the click listener can report the item this holder shows now. It must be set
        // on every bind because holders are recycled.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expect_title)
        TextView expectTitle;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.salary)
        TextView salary;

        enterprisehome.UserListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once when the holder is created. Since the listener and item are read only when
            // a click happens, a listener set later still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing listener or a holder not yet bound causes the tap to be dropped
                    // rather than reported.
                    if (listener != null && item != null) {
                        listener.onItemClick(item.getUid(), item.getResume_id(), item.getName());
                    }
                }
            });
        }
    }
}
