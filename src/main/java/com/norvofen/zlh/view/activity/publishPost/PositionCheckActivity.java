/*
 * Shows a pull-to-refresh list of job postings fetched by a reqlist request with status 1,
 * rendered through a MultiTypeAdapter that has one binder for RequirementListBean rows. A shared
 * click listener either opens a popup, then a confirmation dialog, then a cancelAudit request that
 * removes the matching row locally on success, or opens CheckPositionDetailActivity with the
 * clicked bean. The isFront and isInit flags decide when to reload: onResume loads once after a
 * short timer, and each PositionCheckActivityData bus event reloads at once if the screen is in
 * front, or otherwise clears isInit so the next onResume reloads.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PositionCheckActivityData;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.reqlist;
import com.norvofen.zlh.bean.responsebean.reqlist.RequirementListBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.CheckingPositionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.CancelOrderPopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the SwipeToLoadLayout refresh listener, so a pull gesture, the bus, the resume
 * timer and processNetworkData all end up in onRefresh.
 */
public class PositionCheckActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView list;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nodata)
    View nodata;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    private MultiTypeAdapter adapter;
    private CheckingPositionViewBinder checking;
    /**
     * False means the next onResume must schedule a load; onResume sets it, and a bus event that
     * arrives while the screen is not in front clears it.
     */
    private boolean isInit = false;
    /**
     * True only between onResume and onPause; read by the bus subscriber to choose between
     * reloading now and deferring.
     */
    boolean isFront = false;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("审核中的职位");
        adapter = new MultiTypeAdapter();
        // Shared by every row through the binder; the view type picks the action, so a TextView
        // must carry an Integer post id as its tag and any other clicked view must carry a
        // RequirementListBean.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (view instanceof TextView) {
                    // The view's on-screen coordinates are handed to popUpMyOverflow to place the
                    // popup next to the tapped view.
                    final int[] scr= new int[2];
                    view.getLocationOnScreen(scr);
                    final CancelOrderPopView cancelOrder = new CancelOrderPopView(view.getContext(),view) {
                        @Override
                        public void onTopButtonClick(int index) {
                            // The tag is read when the popup button is pressed, not when the popup
                            // opens, and must be an Integer post id.
                            PositionCheckActivity.this.cancelOrder((Integer) view.getTag());
                        }
                    };
                    cancelOrder.popUpMyOverflow(scr);
                } else {
                    RequirementListBean info = (RequirementListBean) view.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("info", info);
                    LoadingTool.launchActivity(PositionCheckActivity.this, CheckPositionDetailActivity.class, intent);
                }
            }
        };
        // Kept in a field so onDestroy can release it.
        checking = new CheckingPositionViewBinder(listener);
        adapter.register(RequirementListBean.class, checking);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        swipeToLoadLayout.setOnRefreshListener(this);
        // The subscription lasts until DESTROY, and each event is handled on the main thread after
        // a 50 ms delay.
        RxBus.getInstance().register(PositionCheckActivityData.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).delay(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<PositionCheckActivityData>() {
            @Override
            public void accept(PositionCheckActivityData data) throws Exception {
                if (isFront) {
                    onRefresh();
                }else {
                    // Defers the reload: the next onResume sees isInit false and refreshes then.
                    isInit = false;
                }
            }
        });

    }

    /**
     * Only the positive button sends the cancel request; the negative button just closes the
     * dialog.
     */
    private void cancelOrder(final int postid) {
        new MaterialDialog.Builder(this)
                .title(R.string.tip)
                .content(getString(R.string.cancel_order))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Cancel(postid);
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the stored post token and the post id; the progress dialog stays up until onNext or
     * onError dismisses it.
     */
    private void Cancel(final int postid) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id",postid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are observed on the main thread because onNext changes the adapter, and
        // bindToLifecycle ends the request with the activity's lifecycle.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).cancelAudit(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
            @Override
            public void onNext(BaseReopenseBean data) {
                progressDialog.dismiss();
                List<RequirementListBean> listBeans = (List<RequirementListBean>) adapter.getItems();
                // Searches for the first row with the cancelled post id; with ids [7, 9, 12] and
                // postid 9, index becomes 1 and only that row is removed, and if no row matches,
                // index stays -1 and the list is left as it was.
                int index = -1;
                for (RequirementListBean item : listBeans) {
                    if (item.getPost_id() == postid) {
                        index = listBeans.indexOf(item);
                        break;
                    }
                }
                if (index>=0) {
                    // The item leaves the adapter's list before notifyItemRemoved, so the
                    // adapter's count already matches what the notification reports.
                    adapter.getItems().remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the progress dialog closes; the row stays in the list.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The base class's network load hook reuses the same list request as a manual refresh.
     */
    @Override
    protected void processNetworkData() {
        onRefresh();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The binder is released before the base class tears down the activity.
        checking.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        if (!isInit) {
            isInit = true;
            // The first load waits 100 ms and is delivered on the main thread; binding to DESTROY
            // drops the timer if the activity is destroyed first.
            Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                    onRefresh();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onRefresh() {
        // Shows the spinner for calls from code too, not only for pull gestures.
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("status",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).reqlist(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<reqlist>(AL.instance()) {
            @Override
            public void onNext(reqlist data) {
                swipeToLoadLayout.setRefreshing(false);
                // Each response replaces the whole list rather than merging, so rows removed
                // locally are replaced by the server's current list.
                adapter.setItems(data.getRequirement_list());
                adapter.notifyDataSetChanged();
                // An empty list shows the no-data view; INVISIBLE hides it when there are rows
                // while keeping its layout space.
                if (data.getRequirement_list().size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                    nodataTv.setText("没有审核中的职位");
                } else {
                    nodata.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the spinner stops and the previously shown rows stay as they were.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }
}
