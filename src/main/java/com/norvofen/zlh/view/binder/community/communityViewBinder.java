/*
 * Draws one community post card, with author, company, official mark, title, time, first image,
 * and like and comment counts, and relays taps as CommunityRx events. onBindViewHolder keeps the
 * bound post in the holder. The ButterKnife handler copies the post's indexPage and news id into
 * every event, so the subscriber knows which tab and which post the tap came from.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.bean.responsebean.showNews;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a community post. Taps post CommunityRx for the post's tab: the row 2 (details), like 1,
 * comments 3 (details).
 */
public class communityViewBinder extends ItemViewBinder<showNews.CommunityNewsListsBean, communityViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_community, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull showNews.CommunityNewsListsBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.enterpriseName.setText(item.getEnterprise_name());
        // An is_official of 1 shows the official mark; any other value hides it.
        holder.official.setVisibility(item.getIs_official() == 1 ? View.VISIBLE : View.GONE);
        holder.title.setText(item.getNews_title());
        holder.time.setText(item.getNews_public_time());
        // Only the first entry of news_imgs is drawn. A null or empty list hides the image view,
        // so a recycled card does not keep an old picture.
        if (item.getNews_imgs() != null && item.getNews_imgs().size() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(item.getNews_imgs().get(0));
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.like.setText(String.valueOf(item.getNews_like_nums()));
        // An is_like or is_eval of 1 selects the like or comment view. Both are set either way, so
        // recycling carries no state over.
        holder.like.setSelected(item.getIs_like() == 1);
        holder.comment.setText(String.valueOf(item.getNews_eval_nums()));
        holder.comment.setSelected(item.getIs_eval() == 1);
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.official)
        View official;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.like)
        TextView like;
        @BindView(R.id.comment)
        TextView comment;

        showNews.CommunityNewsListsBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.like, R.id.comment})
        public void onViewClicked(View view) {
            // A tap before the first bind posts nothing.
            if (item == null) {
                return;
            }
            CommunityRx rx = new CommunityRx();
            // indexPage is read from the item rather than fixed, unlike the head row's page index
            // 0, so the same binder can serve the tab of each post.
            rx.setPageIndex(item.getIndexPage());
            rx.setId(item.getNews_id());
            switch (view.getId()) {
                case R.id.like:
                    rx.setIndex(1);
                    break;
                case R.id.comment:
                    rx.setIndex(3);
                    break;
                // A tap on root_view lands in this branch and posts index 2.
                default:
                    rx.setIndex(2);
            }
            RxBus.getInstance().post(rx);
        }
    }
}
