/*
 * Fills the community head row from a commnityTitle, which holds an unread-count line and an image
 * banner, and relays taps as CommunityRx events with page index 0. The holder configures the
 * banner once and keeps the last list it loaded in its banners field. onBindViewHolder reloads the
 * banner only when a different list arrives, and the banner's click listener reads banners to find
 * the url of the tapped entry.
 */
package com.norvofen.zlh.view.binder.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.bean.responsebean.showNews;
import com.norvofen.zlh.utils.GlideImageLoader;
import com.norvofen.zlh.utils.rx.RxBus;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the community head row. A banner tap posts CommunityRx index 4 with its url; the unread
 * row, shown while messages are unread, posts index 0 to open them.
 */
public class commnityTitleViewBinder extends ItemViewBinder<commnityTitle, commnityTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_commnity_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull commnityTitle item) {
        // A number of 3 shows 3条新消息; zero or a negative count hides the row.
        if (item.number > 0) {
            holder.message.setVisibility(View.VISIBLE);
            holder.messageNumber.setText(item.number + "条新消息");
        } else {
            holder.message.setVisibility(View.GONE);
        }
        // The identity check skips reloading and restarting the banner when the same list object
        // is bound again. A list with equal content in a new object still triggers a reload.
        if (item.baner_list != null && holder.banners != item.baner_list) {
            holder.banners = item.baner_list;
            List<String> images = new ArrayList<>();
            for (showNews.BanerListBean bean : item.baner_list) {
                images.add(bean.getImg_url());
            }
            holder.banner.setImages(images);
            holder.banner.start();
        }
        // This runs on every bind, apart from the reload above. A null or empty list hides the
        // banner, including a list that was just loaded empty.
        holder.banner.setVisibility(item.baner_list == null || item.baner_list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.message)
        View message;
        @BindView(R.id.message_number)
        TextView messageNumber;

        List<showNews.BanerListBean> banners;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The image loader, delay and click listener are attached once per holder, so
            // rebinding never stacks listeners.
            banner.setImageLoader(new GlideImageLoader());
            banner.setDelayTime(3000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The position is checked against the stored list, so a tap when no list is
                    // stored, or one past its end, posts nothing.
                    if (banners == null || position >= banners.size()) {
                        return;
                    }
                    CommunityRx rx = new CommunityRx();
                    rx.setIndex(4);
                    rx.setPageIndex(0);
                    rx.setAction_url(banners.get(position).getActive_url());
                    RxBus.getInstance().post(rx);
                }
            });
        }

        @OnClick(R.id.message)
        public void onViewClicked() {
            CommunityRx rx = new CommunityRx();
            rx.setIndex(0);
            rx.setPageIndex(0);
            RxBus.getInstance().post(rx);
        }
    }
}
