/*
 * Binds a CategoryTitle into the resume header and routes its taps. One listener, given at
 * construction and never changed, fixes the mode for every row this binder makes. With a listener,
 * taps on the avatar, look and share views go to it. Without one, taps leave as a ResumeCategoryRx
 * on the RxBus.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Resume header. With a listener, the clicked view's tag tells it what was tapped: 0 preview,
 * 1 share, 2 the avatar. Without one (the category screen) preview and share are hidden and a tap
 * on the row posts ResumeCategoryRx index 0, which opens the base info editor.
 */
public class CategoryTitleViewBinder extends ItemViewBinder<CategoryTitle, CategoryTitleViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public CategoryTitleViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTitle data) {
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        // TextUtils.isEmpty treats null and "" alike, so a title built without expect_position
        // hides the position line.
        holder.position.setVisibility(TextUtils.isEmpty(data.getExpect_position()) ? View.GONE : View.VISIBLE);
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        holder.time.setText("更新时间：" + MyHelpers.getNoNullString(data.getUpdate_time()));
        // GONE removes look and share along with their space. In that mode the row and the avatar
        // are left as the only clickable views.
        holder.look.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        holder.share.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.share)
        TextView share;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder rather than on each bind, since the tags name the view and not
            // the bound data.
            look.setTag(0);
            share.setTag(1);
            header.setTag(2);
        }

        @OnClick({R.id.root_view, R.id.header, R.id.look, R.id.share})
        public void onViewClicked(View view) {
            // Without a listener, a click on any of the four views posts index 0. With a listener,
            // the row's own click is dropped and only the three tagged views are forwarded.
            if (listener == null) {
                ResumeCategoryRx rx = new ResumeCategoryRx();
                rx.setIndex(0);
                RxBus.getInstance().post(rx);
            } else if (view.getId() != R.id.root_view) {
                listener.onClick(view);
            }
        }
    }
}
