/*
 * Binds a medal cell, with the image loaded through Fresco and the title shown as text. Each bind
 * installs a row click listener that captures that medal and posts a MyMedalsRx with its id on the
 * app-wide RxBus. The content and creation time are not shown in the cell.
 */
package com.norvofen.zlh.view.binder.UserCenter;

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
import com.norvofen.zlh.bean.RxBean.MyMedalsRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a medal cell; a tap posts MyMedalsRx with the medal id so the screen shows its popup.
 */
public class MedalViewBinder extends ItemViewBinder<Medal.MedalListBean, MedalViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_medal, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Medal.MedalListBean item) {
        // Fresco loads the image from the URI string by itself, so binding does not wait for it.
        holder.medalImg.setImageURI(item.getMedal_img());
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMedalsRx rx = new MyMedalsRx();
                // Only the id is posted, so the receiver needs its own access to the medal data to
                // find the details.
                rx.setId(item.getMedal_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.medal_img)
        SimpleDraweeView medalImg;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
