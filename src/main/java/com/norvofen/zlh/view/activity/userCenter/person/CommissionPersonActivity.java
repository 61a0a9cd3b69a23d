/*
 * Lists the user's commissions in two groups, those not yet commissioned and those already
 * commissioned, with paging driven by pull-to-refresh and load-more. Both gestures set page and
 * call setData, which posts the token, the page and a page size of 20. The first page rebuilds the
 * shared items list, and later pages append to it. Row taps arrive as CommissionPersonRx events
 * over RxBus and open either the HR picker or the commission view for the given entrust_id.
 */
package com.norvofen.zlh.view.activity.userCenter.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.selfentrustlist;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.person.CommisionPersonIngViewBinder;
import com.norvofen.zlh.view.binder.person.CommisionPersonViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionPersonActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * One-based page sent with each request. Refresh resets it to 1, load-more adds 1, and a
     * failed load-more steps it back.
     */
    int page = 1;
    /**
     * The same instance is handed to the adapter on the first page, so later pages can append to
     * it and only notify the inserted range.
     */
    private Items items = new Items();

    private MultiTypeAdapter adapter;
    @BindView(R.id.empty)
    FrameLayout empty;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commission_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("全部委托");
        // Hidden at first; only a first page with no entries in either group makes it visible.
        empty.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        // Each list group has its own bean class, and a Gap20 item adds spacing above the
        // not-yet-commissioned group.
        adapter.register(selfentrustlist.EntrustedListBean.class, new CommisionPersonViewBinder());
        adapter.register(selfentrustlist.UnentrustListBean.class, new CommisionPersonIngViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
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
                page += 1;
                setData();
            }
        });
        // Triggers onRefresh, so the first load also runs with page reset to 1.
        refreshLayout.autoRefresh();
        RxBus.getInstance()
                .register(CommissionPersonRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommissionPersonRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommissionPersonRx>() {
                    @Override
                    public void accept(CommissionPersonRx data) throws Exception {
                        Intent intent = new Intent();
                        // Index 0 opens the HR picker and index 1 opens the commission view, both
                        // with the entrust_id. Any other index is ignored.
                        if (data.getIndex() == 0) {
                            intent.putExtra("entrust_id", data.getEntrust_id());
                            LoadingTool.launchActivity(CommissionPersonActivity.this, SelectHrActivity.class, intent);
                        } else if (data.getIndex() == 1) {
                            intent.putExtra("entrust_id", data.getEntrust_id());
                            LoadingTool.launchActivity(CommissionPersonActivity.this, CommissionPersonSeeActivity.class, intent);
                        }
                    }
                });
    }

    /**
     * If building the JSON throws, the error is only printed and the request is still sent. The
     * response is handled on the main thread and dropped once the activity is destroyed.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page_size", 20);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .selfentrustlist(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<selfentrustlist>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<selfentrustlist>(AL.instance()) {
            @Override
            public void onNext(selfentrustlist data) {
                // The response counts as empty only when both groups are empty.
                int size = data.getEntrusted_list().size() + data.getUnentrust_list().size();
                if (size != 0) {
                    // Taken before anything is appended, so on later pages it is the adapter
                    // position where the new rows start.
                    int start = items.size();
                    if (page == 1) {
                        empty.setVisibility(View.INVISIBLE);
                        actionTitleSub.setText("支出管理");
                        items.clear();
                        // The spacer and the is_line flag are added only for groups that have
                        // entries, and only the first item of each group gets the flag.
                        if (data.getUnentrust_list().size()>0){
                            items.add(new Gap20());
                            data.getUnentrust_list().get(0).setIs_line(true);
                        }
                        if (data.getEntrusted_list().size()>0) {
                            data.getEntrusted_list().get(0).setIs_line(true);
                        }
                        // The not-yet-commissioned group comes first, then the commissioned group.
                        items.addAll(data.getUnentrust_list());
                        items.addAll(data.getEntrusted_list());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    } else {
                        // Later pages append only the commissioned list; any not-yet-commissioned
                        // entries in a later response are not shown.
                        items.addAll(data.getEntrusted_list());
                        adapter.notifyItemRangeInserted(start, data.getEntrusted_list().size());
                        refreshLayout.finishLoadMore();
                    }
                    // Only the commissioned list is checked against the page size of 20. With 20
                    // entries, load-more stays available; with 7, the footer shows no more data.
                    if (data.getEntrusted_list().size() != 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page clears the list, hides the title-bar label and shows the
                    // empty view. An empty later page leaves the list as it is and only closes the
                    // indicator.
                    if (page == 1) {
                        actionTitleSub.setText("");
                        empty.setVisibility(View.VISIBLE);
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                super.onError(e);
                // Closes whichever indicator is running. On a failed load-more, page is stepped
                // back, so the next attempt requests the same page again.
                if (page > 1) {
                    page -= 1;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Shows the expense screen, which the title-bar label names once the first page
                // has data.
                LoadingTool.launchActivity(this, ExpendPersonActivity.class);
                break;
        }
    }
}
