/*
 * Renders a requirement on the HR home page and routes three click targets through one ButterKnife
 * handler. The logo and chat button post a MainNewRx on the RxBus. A tap on the row goes to the
 * listener passed to the binder. Without that listener, the row opens DirectDetailsActivicty
 * itself. onBindViewHolder tags the row with the post id and stores the item, so both the listener
 * and the fallback can tell which post was tapped.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.content.Intent;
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
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.bean.responsebean.newindexhr;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a requirement on the HR home page. A tap goes to the listener (row tagged with the post
 * id) or, without one, opens the post; the logo posts MainNewRx index 2 (enterprise page), the
 * chat button index 1.
 */
public class RequirementViewBinder extends ItemViewBinder<newindexhr.PostListBean, RequirementViewBinder.ViewHolder> {

    /**
     * May be null. That choice decides whether a row tap is handed to the owner or opens the
     * detail screen directly.
     */
    View.OnClickListener listener;

    public RequirementViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_requirement, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull newindexhr.PostListBean item) {
        holder.logo.setImageURI(item.getEnterprise_logo());
        holder.postTitle.setText(item.getPost_title());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.address.setText(item.getAddress());
        holder.trade.setText(item.getTrade());
        holder.salary.setText(item.getMonth_salary());
        holder.time.setText(item.getPub_time());
        // The bonus amount appears only when is_entrust is 1, behind a fixed label and a yuan
        // sign; an amount of 500 shows as that label followed by ￥500. Any other value hides it
        // with GONE.
        if (item.getIs_entrust() == 1) {
            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setText("推荐金￥" + item.getAmount());
        } else {
            holder.amount.setVisibility(View.GONE);
        }
        // Both visibility branches are set so a recycled holder never keeps a divider from its
        // earlier row.
        holder.line.setVisibility(item.isLine() ? View.VISIBLE : View.GONE);
        // The owner's listener receives itemView, so this tag is how it finds the post id.
        holder.itemView.setTag(item.getPost_id());
        // The click handler reads this item, so it is refreshed on every bind.
        holder.item = item;
    }

    /**
     * Inner rather than static so the click handler can reach the binder's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.trade)
        TextView trade;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.line)
        View line;

        newindexhr.PostListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.logo, R.id.chat})
        public void onViewClicked(View view) {
            // A click before the first bind has no item, so it is ignored.
            if (item == null) {
                return;
            }
            // Logo and chat both send the enterprise uid and the HR name. Only the index differs:
            // 2 for the logo and 1 for chat.
            if (view.getId() == R.id.logo || view.getId() == R.id.chat) {
                MainNewRx rx = new MainNewRx();
                rx.setIndex(view.getId() == R.id.logo ? 2 : 1);
                rx.setUid(item.getEnterprise_uid());
                rx.setName(item.getHr_name());
                RxBus.getInstance().post(rx);
            } else if (listener != null) {
                // itemView is passed rather than the clicked view because itemView is the view
                // that carries the post id tag.
                listener.onClick(itemView);
            } else {
                // Fallback when no listener was given: the post id goes in the intent under
                // Constant.postId, and LoadingTool starts the detail activity from the clicked
                // view's context.
                Intent intent = new Intent();
                intent.putExtra(Constant.postId, item.getPost_id());
                LoadingTool.launchActivity(view.getContext(), DirectDetailsActivicty.class, intent);
            }
        }
    }
}
