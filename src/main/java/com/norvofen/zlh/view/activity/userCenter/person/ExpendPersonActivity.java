/*
 * Lists the user's expense bills 20 at a time, with pull-to-refresh and load-more from a
 * SmartRefreshLayout. Both gestures only adjust the shared page counter and call setData, which
 * posts token, page_size and page. On page 1 the shared items list is replaced; on later pages the
 * bills are appended to it. autoRefresh in initView makes the first load through the refresh
 * listener. A CommissionPersonRx bus event with index 100 opens ExpendPersonDetailActivity with
 * the event's entrust id as the "id" extra.
 */
package com.norvofen.zlh.view.activity.userCenter.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionPersonRx;
import com.norvofen.zlh.bean.responsebean.useroutputlist;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.useroutputlistViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpendPersonActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the page last requested. Refresh resets it to 1, load-more raises it
     * before the request, and onError hands back a failed load-more.
     */
    int page = 1;
    private MultiTypeAdapter adapter;
    /**
     * The one list the adapter shows: page 1 clears and refills it, and later pages append to it.
     */
    private Items items = new Items();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expend_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        adapter = new MultiTypeAdapter();
        adapter.register(useroutputlist.BillsBean.class,new useroutputlistViewBinder());
        title.setText("全部支出");
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, (getResources().getDimensionPixelSize(R.dimen.y1)), false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so setData asks for the next page, e.g. with pages 1
                // and 2 shown, load-more asks for page 3.
                page += 1;
                setData();
            }
        });
        // Runs the refresh listener, so the first load takes the same page = 1 path as a pull.
        refreshLayout.autoRefresh();

        RxBus.getInstance().register(CommissionPersonRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommissionPersonRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommissionPersonRx>() {
                    @Override
                    public void accept(CommissionPersonRx commissionPersonRx) throws Exception {
                        Intent intent = new Intent();
                        // Only index 100 is handled; other indexes are ignored.
                        if (commissionPersonRx.getIndex() == 100) {
                            intent.putExtra("id",commissionPersonRx.getEntrust_id());
                            LoadingTool.launchActivity(ExpendPersonActivity.this,ExpendPersonDetailActivity.class,intent);
                        }
                    }
                });

    }

    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // The 20 here must match the 20 used for insert positions and for the no-more-data
            // check in onNext.
            jsonObject.put("page_size", 20);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .useroutputlist(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<useroutputlist>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<useroutputlist>(AL.instance()) {
                    @Override
                    public void onNext(useroutputlist useroutputlist) {
                        // A null or empty page stops whichever header or footer animation is
                        // running and leaves items unchanged.
                        if(useroutputlist.getBills()==null || useroutputlist.getBills().size()==0){
                            refreshLayout.closeHeaderOrFooter();
                        }else {
                            // The insert position assumes every earlier page held exactly 20
                            // bills: page 3 starts at (3 - 1) * 20 = 40.
                            int start = (page - 1) * 20;
                            // Page 1 is a refresh: the old rows are dropped and the whole list is
                            // redrawn.
                            if (page == 1) {
                                items.clear();
                                items.addAll(useroutputlist.getBills());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                items.addAll(useroutputlist.getBills());
                                // Later pages only notify the appended range, so existing rows are
                                // not bound again.
                                adapter.notifyItemRangeInserted(start, useroutputlist.getBills().size());
                                refreshLayout.finishLoadMore();
                            }

                            // A page shorter than 20 is taken as the last one and load-more is
                            // switched off, e.g. 13 bills on page 2 ends paging.
                            if (useroutputlist.getBills().size() != 20)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // A failed load-more gives its page number back so the next attempt asks
                        // for the same page.
                        if (page > 1) {
                            page -= 1;
                        }
                        // Stops the refresh or load-more animation, whichever was running.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
