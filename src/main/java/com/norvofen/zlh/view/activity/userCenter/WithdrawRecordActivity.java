/*
 * Shows the signed-in user's withdrawal records as a list that reloads on pull-to-refresh, and
 * opens a detail screen for a record. `initView` wires the adapter, the refresh listener and an
 * RxBus subscription for `WithdrawRx` events, then calls `autoRefresh`. That call reaches
 * `onRefresh`, which runs `getData`. `getData` posts the stored token and, on the main thread,
 * replaces the list or shows the empty view. Each `WithdrawRx` event carries a `bill_id` that is
 * forwarded to `WithdrawRecordDetailActivity`.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.WithdrawRx;
import com.norvofen.zlh.bean.responsebean.withdrawalRecords;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.UserCenter.WithdrawRecordViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现流水
 */

public class WithdrawRecordActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView swipeTarget;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;

    /**
     * Only `withdrawalRecords.ResBean` is registered on this adapter, so every item set on it must
     * be of that type.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The empty view stays hidden until a response reports an empty list, so it does not flash
        // before the first load.
        empty.setVisibility(View.INVISIBLE);
        title.setText("账单");
        adapter=new MultiTypeAdapter();
        adapter.register(withdrawalRecords.ResBean.class,new WithdrawRecordViewBinder());
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.setAdapter(adapter);
        swipeTarget.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(this);
        // Every `WithdrawRx` posted on the bus while this screen is alive opens the detail screen.
        // Binding until DESTROY disposes the subscription, so later posts cannot launch from a
        // finished activity.
        RxBus.getInstance().register(WithdrawRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WithdrawRx>() {
                    @Override
                    public void accept(WithdrawRx data) throws Exception {
                        Intent intent=new Intent();
                        // The key must be the same `bill_id` that `WithdrawRecordDetailActivity`
                        // reads with `getIntExtra`, or the detail request is sent with 0.
                        intent.putExtra("bill_id",data.getBill_id());
                        LoadingTool.launchActivity(WithdrawRecordActivity.this,WithdrawRecordDetailActivity.class,intent);
                    }
                });
        // `autoRefresh` fires `onRefresh`, so the first load goes through the same `getData` path
        // as a manual pull and shows the header animation.
        refreshLayout.autoRefresh();
    }

    /**
     * There is no paging here: each call fetches the whole record list for the token and replaces
     * what is shown.
     */
    protected void getData() {
        JSONObject jsonObject=new JSONObject();
        try {
            // If the put fails, the exception is only printed and the request still goes out,
            // without a token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and results arrive on the main thread. Disposal at
        // DESTROY keeps the callbacks from touching views after the screen is gone.
        ServiceFactory
                .getInstacne()
                .getProxy(RetrofitService.class)
                .withdrawalRecords(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<withdrawalRecords>(AL.instance()) {
                    @Override
                    public void onNext(withdrawalRecords data) {
                        // The header is closed first, so it stops spinning whichever branch
                        // follows.
                        refreshLayout.finishRefresh();
                        if (data.getRes().size()!=0){
                            // The response list is handed straight to the adapter, and a full
                            // `notifyDataSetChanged` redraws it.
                            adapter.setItems(data.getRes());
                            adapter.notifyDataSetChanged();
                            empty.setVisibility(View.INVISIBLE);
                        }else{
                            empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without this call, a failed request would leave the refresh header
                        // spinning.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Each pull runs a full reload; no page counter is kept.
            getData();
    }
}
