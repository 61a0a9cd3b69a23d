/*
 * Draws a headline card with title, source, time and first image, and on a tap decides whether to
 * send an external url or a details request. The click listener is built on each bind and captures
 * the item, so the decision always uses the headline now shown.
 */
package com.norvofen.zlh.view.binder.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.bean.responsebean.showNews;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a headline. A tap posts CommunityRx index 4 with the source url, or index 2 (details) when
 * the headline has none.
 */
public class headlineViewBinder extends ItemViewBinder<showNews.CommunityNewsListsBean, headlineViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_headline, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final showNews.CommunityNewsListsBean item) {
        holder.title.setText(item.getNews_title());
        holder.source.setText(item.getNews_source());
        holder.time.setText(item.getNews_public_time());
        // Only the first image is drawn. A null or empty list hides the view, so a recycled card
        // drops the previous headline's image.
        if (item.getNews_imgs() != null && item.getNews_imgs().size() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(item.getNews_imgs().get(0));
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityRx rx = new CommunityRx();
                // indexPage and the news id go out in both cases, so the subscriber knows the tab
                // and the headline even when it opens a url.
                rx.setPageIndex(item.getIndexPage());
                rx.setId(item.getNews_id());
                // TextUtils.isEmpty counts both null and an empty string as no url, which gives
                // index 2. Any other value, even blank spaces, gives index 4 with that url.
                if (TextUtils.isEmpty(item.getNews_source_url())) {
                    rx.setIndex(2);
                } else {
                    rx.setIndex(4);
                    rx.setAction_url(item.getNews_source_url());
                }
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.source)
        TextView source;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.image)
        SimpleDraweeView image;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
