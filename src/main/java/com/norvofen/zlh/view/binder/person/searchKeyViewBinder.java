/*
 * Shows one search key of the person's home page as an icon and a title, and posts a MainNewRx on
 * the RxBus when the row is tapped. The holder only keeps view references. The listener set at
 * bind captures the bean so the tap can send its title.
 */
package com.norvofen.zlh.view.binder.person;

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
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.binder.mainPager.PublishPost;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a search key of the person's home page; a tap posts MainNewRx index 0 to search for it.
 */
public class searchKeyViewBinder extends ItemViewBinder<PublishPost.UserIndexIconBean, searchKeyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_key, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PublishPost.UserIndexIconBean item) {
        holder.icon.setImageURI(item.getIcon());
        holder.title.setText(item.getTitle());
        // Replaced at every bind, so the captured item always matches the title on screen after
        // recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNewRx rx = new MainNewRx();
                rx.setIndex(0);
                // The title is both the label and the payload, so the event carries exactly the
                // text the user sees.
                rx.setTitle(item.getTitle());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        SimpleDraweeView icon;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
