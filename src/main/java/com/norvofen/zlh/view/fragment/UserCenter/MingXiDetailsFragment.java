/*
 * Shows the wallet bill rows for one tab of the wallet details pager. The index given to
 * newInstance is sent as detail_num, so each instance asks the server for a different set of rows.
 * initView builds the RecyclerView and the pull-to-refresh layout, then loads once. setDatas runs
 * again on pull-down and when a WithdrawDetailRx event with index 100 arrives on RxBus. A
 * successful load replaces the shared items list and redraws it, an empty result shows the empty
 * page, and every outcome stops the refresh spinner.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.WithdrawDetailRx;
import com.norvofen.zlh.bean.responsebean.MingXiDetails;
import com.norvofen.zlh.bean.responsebean.userBalanceQuerey;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.MingXiDetailsViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 钱包明细
 */

public class MingXiDetailsFragment extends BaseFragment {
    /**
     * MingXiFragment creates pages with 0, 1 and 2, and the value is sent unchanged as detail_num.
     */
    private int tabIndex;//tab下标（也代表请求的参数）
    /**
     * Reused across loads; setDatas clears it before refilling, so rows are not added twice.
     */
    Items items = new Items();
    private RecyclerView list;
    private MultiTypeAdapter adapter;
    private List<MingXiDetails.PostListBean> datas;
    private SmartRefreshLayout refreshLayout;
    private View emptyPage;

    /**
     * @param index 标记是哪个页面，拿的数据也不一样
     * @return
     */
    public static MingXiDetailsFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("tabIndex", index);
        MingXiDetailsFragment fragment = new MingXiDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        tabIndex = getArguments().getInt("tabIndex");
        View view = inflater.inflate(R.layout.fragment_ming_xi_details, container, false);
        list = (RecyclerView) view.findViewById(R.id.list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        emptyPage = view.findViewById(R.id.id_loading_and_retry);
        // Hidden until a load returns no bills.
        emptyPage.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        // BillsBean is the only registered type, and it matches the objects that
        // userBalanceQuerey.getBills returns.
        adapter.register(userBalanceQuerey.BillsBean.class, new MingXiDetailsViewBinder());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        // Adds the y20 dimension as spacing on one side of each row; the other sides get zero.
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                setDatas();
            }
        });
        // The first load starts as soon as the view is built, without waiting for a pull.
        setDatas();
        //数据提现后刷新
        RxBus.getInstance().register(WithdrawDetailRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WithdrawDetailRx>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<WithdrawDetailRx>() {
                    @Override
                    public void accept(WithdrawDetailRx data) throws Exception {
                        // Only events with index 100 start a reload; autoRefresh shows the header
                        // and runs the listener above, which calls setDatas.
                        if (data.getIndex() == 100)
                            refreshLayout.autoRefresh();
                    }
                });
        return view;
    }

    public void setDatas() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("detail_num", tabIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class).userBalanceQuerey(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<userBalanceQuerey>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<userBalanceQuerey>(AL.instance()) {
                    @Override
                    public void onNext(userBalanceQuerey posts) {
                        // A zero-size bill list shows the empty page and ends the refresh; the
                        // adapter is not touched in this branch.
                        if (posts.getBills().size() == 0) {
                            emptyPage.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        } else {
                            emptyPage.setVisibility(View.INVISIBLE);
                            // Clear, refill, then notifyDataSetChanged, so the adapter redraws
                            // exactly the newest response.
                            items.clear();
                            items.addAll(posts.getBills());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the spinner is stopped so the layout
                        // does not stay in the refreshing state.
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
