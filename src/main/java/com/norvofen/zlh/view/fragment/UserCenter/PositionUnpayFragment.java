/*
 * Lists a user's unpaid position orders page by page in a pull-to-refresh RecyclerView, and reacts
 * to PositionUnpay events from RxBus. Pull-to-refresh, load-more, the first network load and bus
 * events all end in the no-argument onRefresh. That method posts the shared page and page_size
 * fields to ordersManage, then either replaces or appends to the shared items list. A bus event
 * with index 0 reloads page 1 at once if the fragment is resumed, or sets needRefresh so onResume
 * reloads it; index 1 opens RecommendPayActivity. A positive total_expend in a response is itself
 * broadcast on the bus with index 1000.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PositionUnpay;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.ordersManage;
import com.norvofen.zlh.bean.responsebean.reqlist;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.RecommendPayActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.publish.UnpayPositionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionUnpayFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows requested per call; a response with any other count ends load-more, so a short page is
     * treated as the last one.
     */
    int page_size = 20;
    /**
     * One-based page sent with every request; load-more raises it before loading, the refresh
     * paths set it back to 1, and a failed request on a page above 1 lowers it again.
     */
    int page = 1;
    /**
     * Set when a reload event arrives while the fragment is paused; onResume consumes it.
     */
    boolean needRefresh = false;
    /**
     * True between onResume and onPause; decides whether a bus reload runs now or waits.
     */
    boolean isFront = false;
    private Unbinder bind;
    private MultiTypeAdapter adapter;
    private UnpayPositionViewBinder unpayPositionViewBinder;
    /**
     * Backing list for the adapter, kept across requests so that later pages append to it.
     */
    Items items = new Items();
    private int index;

    /**
     * Stores the tab position in the arguments bundle, which the fragment keeps across recreation;
     * initView reads it back.
     */
    public static PositionUnpayFragment newInstance(int i) {
        PositionUnpayFragment fragment = new PositionUnpayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Requires the fragment to have been built by newInstance; without arguments getArguments
        // returns null and this line throws.
        index = getArguments().getInt("index");
        View view = inflater.inflate(R.layout.fragment_position_unpay, container, false);
        bind = ButterKnife.bind(this, view);
        adapter = new MultiTypeAdapter();
        unpayPositionViewBinder = new UnpayPositionViewBinder();
        // Only OrderListBean rows have a binder, so items must hold only that type.
        adapter.register(ordersManage.OrderListBean.class, unpayPositionViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0,
                getResources().getDimensionPixelSize(R.dimen.y20), false));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Bus events are delivered on the main thread because the handler touches views, and the
        // subscription is disposed when the fragment reaches DESTROY.
        RxBus.getInstance().register(PositionUnpay.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PositionUnpay>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<PositionUnpay>() {
                    @Override
                    public void accept(PositionUnpay data) throws Exception {
                        if (data.getIndex() == 0) {
                            if (isFront) {
                                // Page is reset before the call because onRefresh sends whatever
                                // page currently holds.
                                page = 1;
                                onRefresh();
                            } else {
                                // Deferred: onResume runs the reload when the fragment comes back
                                // to the front.
                                needRefresh = true;
                            }
                        } else if (data.getIndex() == 1) {
                            // Opens the pay screen for the order named in the event; the list
                            // itself is not changed.
                            Intent intent = new Intent();
                            intent.putExtra("post_id", data.getPost_id());
                            intent.putExtra("order_no", data.getOrder_no());
                            LoadingTool.launchActivity(getActivity(), RecommendPayActivity.class, intent);
                        }
                    }
                });
        // Kept invisible, still taking layout space, until a response shows the list is empty.
        empty.setVisibility(View.INVISIBLE);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        // Runs a reload that was deferred while paused, then clears the flag so it runs only once.
        if (needRefresh) {
            page = 1;
            onRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void processNetworkData() {
        // The first load uses page as it stands, which is 1 unless a refresh path has changed it.
        onRefresh();
    }

    /**
     * Shared loader whose result depends on page at call time, so callers set page before calling;
     * the response replaces items for page 1 and appends to them otherwise.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page_size", page_size);
            jsonObject.put("page", page);
            jsonObject.put("manage_type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and callbacks return on the main thread; results
        // that arrive after DESTROY are dropped by the lifecycle binding.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .ordersManage(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ordersManage>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<ordersManage>(AL.instance()) {
                    @Override
                    public void onNext(ordersManage data) {

                        // Broadcasts that there is spending to report; the event carries index
                        // 1000, which this fragment's own subscriber ignores because it only
                        // handles 0 and 1.
                        if (data.getTotal_expend() > 0) {
                            PositionUnpay rx = new PositionUnpay();
                            rx.setIndex(1000);
                            RxBus.getInstance().post(rx);
                        }
                        // A null order list counts as zero rows, so the branches below need no
                        // further null checks on the count.
                        int dataSize = data.getOrder_list() == null ? 0 : data.getOrder_list().size();
                        if (data.getOrder_list() == null || dataSize == 0) {
                            // On page 1 with no rows the list ends up cleared and the empty view
                            // shown; this check covers a list that is already empty, and the next
                            // one also clears rows left from an earlier load.
                            if (page == 1 && items.size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }
                            if (page == 1 && dataSize == 0) {
                                items.clear();
                                empty.setVisibility(View.VISIBLE);
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }
                            // Closes whichever animation is running, the refresh header or the
                            // load-more footer.
                            refreshLayout.closeHeaderOrFooter();
                            // Always true in this branch since dataSize is 0, so an empty page
                            // also stops further load-more.
                            if (dataSize != page_size) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//设置为没有更多数据
                            }
                        } else {
                            empty.setVisibility(View.INVISIBLE);
                            // Adapter position of the first new row: the current size of the
                            // list, taken before the append.
                            int start = items.size();
                            // Page 1 replaces the list; setItems points the adapter at items,
                            // which the load-more branch relies on when it only appends.
                            if (page == 1) {
                                items.clear();
                                items.addAll(data.getOrder_list());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();//传入false表示刷新失败
                            } else {
                                items.addAll(data.getOrder_list());
                                // Notifies only the appended range: with 20 existing rows and 7
                                // new ones, start is 20 and count is 7, so positions 20 to 26 are
                                // inserted.
                                adapter.notifyItemRangeInserted(start, dataSize);
                                refreshLayout.finishLoadMore();
                            }
                            // With page_size 20, a page of 20 rows keeps load-more enabled, while
                            // a page of 13 marks the end of the list.
                            if (dataSize != page_size) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops any running header or footer animation on failure. page is rolled
                        // back, so a failed load-more requests the same page again.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * 取消未付款订单
     */
    private void cancelOrder(final int postid) {
        // Asks for confirmation first; only the positive button starts the cancel request, and
        // both buttons close the dialog.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.tip)
                .content(getString(R.string.cancel_order))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(getActivity(), R.color.greyblack))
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
     * Sends cancelAudit for the given post, with progressDialog shown until the call succeeds or
     * fails.
     */
    private void Cancel(int postid) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", postid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .cancelAudit(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseReopenseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        // On success the row with a matching post_id is located, removed from the
                        // adapter's list, and only its position is notified; if no row matches,
                        // the list is left unchanged.
                        List<reqlist.RequirementListBean> listBeans = (List<reqlist.RequirementListBean>) adapter.getItems();
                        int index = -1;
                        for (reqlist.RequirementListBean item : listBeans) {
                            if (item.getPost_id() == postid) {
                                index = listBeans.indexOf(item);
                                break;
                            }
                        }
                        if (index >= 0) {
                            adapter.getItems().remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                        // The success toast is shown whether or not a matching row was found.
                        showToast("取消订单成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before loading; onError undoes the increment if the request fails.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always starts over from the first page.
        page = 1;
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in initView.
        bind.unbind();

    }
}
