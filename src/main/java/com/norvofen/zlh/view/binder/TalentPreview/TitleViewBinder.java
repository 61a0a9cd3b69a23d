/*
 * Binds the review header. The avatar URI goes to a Fresco SimpleDraweeView, which loads the image
 * itself, while the name and code pass through MyHelpers before display.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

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
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Header card of the talent review.
 */
public class TitleViewBinder extends ItemViewBinder<Title, TitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Title data) {
        // setImageURI with a string hands loading to Fresco, so binding does not wait for the
        // image.
        holder.header.setImageURI(data.avatar);
        holder.name.setText(MyHelpers.getName(data.name));
        // The 人才编号： label is always shown. Only the text after it depends on the code.
        holder.id.setText("人才编号：" + MyHelpers.getNoNullString(data.onlycode));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.ID)
        TextView id;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
