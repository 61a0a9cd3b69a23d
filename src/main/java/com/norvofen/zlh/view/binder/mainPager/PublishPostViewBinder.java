/*
 * Renders the main-page header for a PublishPost: a publish button, a horizontal strip of
 * search-key icons, and a scrolling announcement marquee. The role read from PreferencesUtility
 * decides which parts appear. The holder constructor settles visibility and wiring once per
 * holder, and binding fills the icons and the marquee from the item. The enterprise role shows the
 * publish button and sends its clicks to the binder's listener. The person role shows the icon
 * strip, backed by its own adapter.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.binder.person.searchKeyViewBinder;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class PublishPostViewBinder extends ItemViewBinder<PublishPost, PublishPostViewBinder.ViewHolder> {


    /**
     * Every holder shares this listener, which receives publish clicks with the view's tag set to
     * 0.
     */
    View.OnClickListener listener;

    public PublishPostViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_publish_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PublishPost publishPost) {

        // This list is rebuilt on every bind; a null banner list leaves it empty.
        ArrayList<String> imgs = new ArrayList<>();

        if (publishPost.getBanner_list()!=null){
            for (PublishPost.BannerListBean bannerListBean : publishPost.getBanner_list()) {
                imgs.add(bannerListBean.getImg_url());
            }
        }

        // The role is checked again at bind time, because keyAdapter exists only for holders
        // created under the person role. getRole must be non-null here, or equals throws.
        if (PreferencesUtility.getInstance().getRole().equals("person")) {
            if (publishPost.getUser_index_icon() != null) {
                // The icon list replaces the adapter's items, and the refresh redraws the strip.
                holder.keyAdapter.setItems(publishPost.getUser_index_icon());
                holder.keyAdapter.notifyDataSetChanged();
            }else{
                // With no icon list the strip is hidden, and the adapter keeps whatever items it
                // already had.
                holder.searchkey.setVisibility(View.GONE);
            }
        }
        //设置公告
        holder.ll_marquee.setVisibility(View.VISIBLE);
        // The marquee is restarted with the roll-dynamics list on every bind.
        holder.marqueeView.startWithList(publishPost.getRoll_dynamics());
    }

    /**
     * The holder is non-static so that the publish click can reach the binder's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final View publish;
        /**
         * The fully qualified name picks the library's marquee widget over the same-named empty
         * class in this package.
         */
        private final com.sunfusheng.marqueeview.MarqueeView marqueeView;
        private final View ll_marquee;
        private final RecyclerView searchkey;
        /**
         * This stays null unless the person role is active when the holder is built.
         */
        private MultiTypeAdapter keyAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            publish = itemView.findViewById(R.id.publish);
            // The role is read once here, so a holder keeps the role-specific setup it was created
            // with even if the role changes later.
            if (PreferencesUtility.getInstance().getRole().equals("enterprise")){
                publish.setVisibility(View.VISIBLE);
                publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 0 is written onto the clicked view just before the listener sees it.
                        v.setTag(0);
                        listener.onClick(v);
                    }
                });
            }else{
                publish.setVisibility(View.GONE);
            }


            marqueeView = (com.sunfusheng.marqueeview.MarqueeView) itemView.findViewById(R.id.marqueeView);
            ll_marquee = itemView.findViewById(R.id.ll_marquee);

            //根据不同的角色选择不同的方式

            searchkey = (RecyclerView) itemView.findViewById(R.id.search_key);
            // Only the person role registers searchKeyViewBinder for UserIndexIconBean and gives
            // the strip a horizontal layout.
            if (PreferencesUtility.getInstance().getRole().equals("person")){
                keyAdapter = new MultiTypeAdapter();
                keyAdapter.register(PublishPost.UserIndexIconBean.class,new searchKeyViewBinder());
                searchkey.setAdapter(keyAdapter);
                searchkey.setLayoutManager(new LinearLayoutManager(searchkey.getContext(),LinearLayoutManager.HORIZONTAL,false));
            }else{
                // For every other role the strip is hidden and no adapter is attached.
                searchkey.setVisibility(View.GONE);
            }

        }
    }
}
