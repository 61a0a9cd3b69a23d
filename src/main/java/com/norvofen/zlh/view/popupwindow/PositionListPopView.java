/*
 * Shows a bottom-anchored popup that lists job posts in a RecyclerView and dims the activity
 * behind it. The constructor stamps every item with the target id and then builds the popup
 * through init(). show() and the dismiss listener share the activity window's attributes object:
 * show() halves the window alpha, and any dismissal restores it to 1.0. The close icon, an outside
 * touch or the back key all end in the same dismiss path.
 */
package com.norvofen.zlh.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.posttitles;
import com.norvofen.zlh.utils.ScreenUtil;
import com.norvofen.zlh.view.binder.PostJob.PositionRYViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PositionListPopView {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.list)
    RecyclerView list;
    private Context mContext;
    private View anchor;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;
    private MultiTypeAdapter adapter;

    int selectItem = 0;

    /**
     * Every element of items must be a posttitles.PostListBean, since each is cast so it can take
     * targetId as its uid; any other type throws ClassCastException before the popup is built.
     */
    public PositionListPopView(Activity activity, View anchor, Items items,String targetId) {
        this.mContext = activity;
        mInflater = LayoutInflater.from(activity);
        this.anchor = anchor;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        params = activity.getWindow().getAttributes();
        for (int i = 0; i <items.size() ; i++) {
            ((posttitles.PostListBean)items.get(i)).setUid(targetId);
        }
        init(items);

    }

    public void init(Items items) {
        View contentView = mInflater.inflate(R.layout.pop_position_list, null);

        // Binding must come before list is used, because it fills close and list and also links
        // onViewClicked to the close icon.
        ButterKnife.bind(this, contentView);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registering the binder is what lets the adapter draw PostListBean items through
        // PositionRYViewBinder.
        adapter.register(posttitles.PostListBean.class, new PositionRYViewBinder());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        //设置背景颜色变暗
        params.dimAmount = 0.5f;
        // params is the activity window's own attributes object, so the dim set here and the alpha
        // set in show() both act on the activity behind the popup.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The screen width given here is replaced at once by MATCH_PARENT two statements later.
        mPopupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every kind of dismissal, so it always undoes the 0.5 alpha that
                // show() applied.
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // The background, together with focusable and outside-touchable, lets a touch outside the
        // popup or the back key close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.Animation_CustomPopup);
    }

    public void show() {
        // The popup sits at the bottom of the window that holds anchor, with no offset. anchor
        // only decides which window that is.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * The guard makes calls before show() or after the popup has closed do nothing.
     */
    public void dismiss(){
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }
    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
