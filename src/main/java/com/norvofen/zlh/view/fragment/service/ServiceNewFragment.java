/*
 * Builds the service overview tab, shown lazily the first time the tab is resumed. Each refresh
 * sends one JSON body with the stored token and status 2 to two endpoints at once: the
 * position-order list and the consultant summary. zip pairs the two replies, and processData turns
 * them into a header row, a section title and order rows, or an empty-data row. The initData flag
 * limits the automatic load to the first resume. The showErrorSwith flag keeps the full-screen
 * error view hidden once any load has succeeded. Pull-to-refresh, the retry button and that first
 * resume all funnel into the no-argument onRefresh.
 */
package com.norvofen.zlh.view.fragment.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.FootmarkActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderPagesActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.EmptyData.SeviceEmptyDataViewBinder;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.Sevice.SeviceContent;
import com.norvofen.zlh.view.binder.Sevice.SeviceContentViewBinder;
import com.norvofen.zlh.view.binder.Sevice.SeviceTitle;
import com.norvofen.zlh.view.binder.Sevice.SeviceTitleViewBinder;
import com.norvofen.zlh.view.binder.mainPager.MainTitle;
import com.norvofen.zlh.view.binder.mainPager.MainTitleViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.custom.XiaoMaiRefreshView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNewFragment extends LazyFragment implements OnRefreshListener {


    XiaoMaiRefreshView mLoadingView;
    TextView serverNums;
    TextView serverMoney;
    private RecyclerView swipeTarget;
    private SmartRefreshLayout swipeToLoadLayout;
    private MultiTypeAdapter adapter;
    private View errorStateRelativeLayout;
    /**
     * Set on the first onResumeLazy so that later resumes do not reload automatically.
     */
    private boolean initData = false;
    /**
     * Becomes true after the first successful load and never goes back; after that, failures leave
     * the old content on screen instead of showing the error layout.
     */
    private boolean showErrorSwith = false;

    public static ServiceNewFragment newInstance(int tabIndex, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        ServiceNewFragment fragment = new ServiceNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_service_image);

        swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
        serverNums = (TextView) findViewById(R.id.server_nums);
        mLoadingView = (XiaoMaiRefreshView) findViewById(R.id.loading_view);
        serverMoney = (TextView) findViewById(R.id.server_money);
        View retry = findViewById(R.id.id_btn_retry);
        swipeToLoadLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        errorStateRelativeLayout = findViewById(R.id.errorStateRelativeLayout);
        // The error layout starts hidden and is made visible only by onError before any success.
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0,
                getResources().getDimensionPixelSize(R.dimen.y20), false));

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button is debounced through NoDoubleClick, then reruns the same
                // combined request.
                if (!NoDoubleClick.check(v.getId())) {
                    onRefresh();
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClick.check(v.getId())) {
                    // The title binder tags its entries with an int index. 0 opens the paged order
                    // list, 1 opens the footmark screen, and any other index is ignored.
                    int index = (int) v.getTag();
                    switch (index) {
                        case 0:
                            LoadingTool.launchActivity(getActivity(), PositionOrderPagesActivity.class);
                            break;
                        case 1:
                            LoadingTool.launchActivity(getActivity(), FootmarkActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        View.OnClickListener listener1 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NoDoubleClick.check(v.getId())) {
                    // Order rows are tagged with their post id, which becomes the post_id extra
                    // for the order detail screen.
                    int post_id = (int) v.getTag();
                    Intent detailIntent = new Intent();
                    detailIntent.putExtra("post_id", post_id);
                    LoadingTool.launchActivity(getActivity(), PositionOrderActivity.class, detailIntent);
                }
            }
        };

        adapter.register(SeviceTitle.class, new SeviceTitleViewBinder(listener));
        adapter.register(MainTitle.class, new MainTitleViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        adapter.register(SeviceContent.PostListBean.class, new SeviceContentViewBinder(listener1));
        // Registering String lets processData insert a plain empty string as a placeholder row,
        // drawn by the empty-data binder.
        adapter.register(String.class, new SeviceEmptyDataViewBinder());
        swipeToLoadLayout.setOnRefreshListener(this);
        GuideUtils.getInstance().worksPage(getActivity(), "worksPage");
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (!initData) {
            initData = true;
            // The full-screen loading view is shown only for this first load; pull-to-refresh
            // relies on the refresh header instead.
            mLoadingView.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Both requests share this object, so each gets the same token and status 2.
            jsonObject.put("status", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<SeviceContent> positionOrder = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .positionOrder(jsonObject);
        Observable<SeviceTitle> consultantHr = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .consultantHr(jsonObject);
        // zip emits once both replies have arrived, and an error from either call reaches onError
        // instead. The map keys "0" and "1" are read back by processData with matching casts.
        Observable.zip(positionOrder, consultantHr, new BiFunction<SeviceContent, SeviceTitle, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(SeviceContent seviceContent, SeviceTitle seviceTitle) throws Exception {
                Map<String, Object> objMap = new HashMap<String, Object>();
                objMap.put("0", seviceContent);
                objMap.put("1", seviceTitle);
                return objMap;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<Map<String, Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<Map<String, Object>>(AL.instance()) {

                    @Override
                    public void onNext(Map<String, Object> data) {
                        // A success after an earlier failure hides the error layout again.
                        if (errorStateRelativeLayout.getVisibility() == View.VISIBLE) {
                            errorStateRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                        mLoadingView.setVisibility(View.GONE);
                        showErrorSwith = true;
                        processData(data);
                        swipeToLoadLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingView.setVisibility(View.GONE);
                        swipeToLoadLayout.finishRefresh();
                        // The error layout only covers the screen while nothing has loaded yet.
                        if (!showErrorSwith) {
                            errorStateRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    private void processData(Map<String, Object> data) {
        SeviceContent seviceContent = (SeviceContent) data.get("0");
        SeviceTitle seviceTitle = (SeviceTitle) data.get("1");
        // Header texts come from the summary reply; for example, a service_order_num of 5 is shown
        // as "5单", and the commission gets a "￥" prefix.
        serverNums.setText(seviceTitle.getService_order_num() + "单");
        serverMoney.setText("￥" + seviceTitle.getConfirm_commission());
        Items items = new Items();
        // The summary row is always first. It is followed by a section title and every post, or by
        // a single "" row when the post list is empty. For example, three posts give five items
        // and no posts give two.
        items.add(seviceTitle);
        if (seviceContent.getPost_list().size() > 0) {
            items.add(new MainTitle("当前职位"));
            items.addAll(seviceContent.getPost_list());
        } else {
            items.add("");
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Adapter for SmartRefreshLayout's listener; the pull gesture runs the same refresh as the
        // retry button.
        onRefresh();
    }
}
