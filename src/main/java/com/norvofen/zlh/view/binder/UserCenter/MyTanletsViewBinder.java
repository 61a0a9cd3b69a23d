/*
 * Binds an HR's talent rows and turns taps into action indexes for a listener. yetReview is fixed
 * per binder and decides, for every row, both the review caption and which branch a review tap
 * takes. Binding stores the bean on the holder. The click handler reads that bean back, picks an
 * index from the tapped view and the current authentication and fill-in state, then calls the
 * listener. The listener can be attached after construction and dropped with relese, after which
 * taps are ignored.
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.MyTanlets;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one of the HR's talents. Taps report an action index with the talent's uid and resume id:
 * 0 open the resume, 1 share, 2 HR not certified, 3 resume incomplete, 4 evaluate, 5 see the
 * evaluation.
 */
public class MyTanletsViewBinder extends ItemViewBinder<MyTanlets.PostsBean, MyTanletsViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(int index, String sharetitle, int resumeId);
    }

    /**
     * Applies to all rows alike, so one binder cannot show reviewed and unreviewed captions in the
     * same list.
     */
    private final boolean yetReview;
    private MyItemClickListener listener;

    public MyTanletsViewBinder(boolean yetReview) {
        this.yetReview = yetReview;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_tanlets, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyTanlets.PostsBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.expectTitle.setText(item.getExpect_title());
        holder.time.setText(item.getUpdate_time());
        holder.review.setText(yetReview ? "查看评估" : "去评估");
        // Kept so the tap handler sees the bean of the row this recycled holder shows now.
        holder.item = item;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expect_title)
        TextView expectTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.review)
        TextView review;

        MyTanlets.PostsBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.share, R.id.review})
        public void onViewClicked(View view) {
            // item is null until the first bind, and listener is null before
            // setOnItemClickListener or after relese. In either case the tap is dropped.
            if (listener == null || item == null) {
                return;
            }
            int index;
            switch (view.getId()) {
                case R.id.share:
                    index = 1;
                    break;
                case R.id.review:
                    // Checks run in order: reviewed, then authentication, then fill-in. For
                    // example, an unreviewed row with auth and is_fillinfo 0 gives 3, and with
                    // is_fillinfo 1 gives 4.
                    if (yetReview) {
                        index = 5;
                    } else if (!UserInfo.instance().isAuth()) {
                        index = 2;
                    } else if (item.getIs_fillinfo() != 1) {
                        index = 3;
                    } else {
                        index = 4;
                    }
                    break;
                default:
                    // Covers root_view, so a tap on the row body gives 0.
                    index = 0;
            }
            // The uid is passed in the sharetitle parameter, and the resume id goes along with
            // every index.
            listener.onItemClick(index, item.getUid(), item.getResume_id());
        }
    }
}
