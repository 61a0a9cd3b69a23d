/*
 * Fills one row for a post the counselor served, with the enterprise logo, post title, enterprise
 * name and city. It only displays data: no listener, tag or saved bean is set, so nothing in this
 * binder reacts to taps.
 */
package com.norvofen.zlh.view.binder.publish;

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
import com.norvofen.zlh.bean.responsebean.adviserData;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A post the counselor has served.
 */
public class CounselorSeviceViewBinder extends ItemViewBinder<adviserData.PostListBean, CounselorSeviceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_counselor_sevice, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull adviserData.PostListBean data) {
        // The logo string goes straight from the bean to setImageURI on each bind, replacing the
        // recycled row's previous image.
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.huntingPost.setText(data.getTitle());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.workAddress.setText(data.getCity());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.work_address)
        TextView workAddress;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
