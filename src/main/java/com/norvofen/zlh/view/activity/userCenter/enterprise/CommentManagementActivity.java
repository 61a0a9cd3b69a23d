/*
 * Lists the enterprise's recommendation orders with pull-to-refresh and load-more paging, and
 * routes per-row actions that arrive as `CommentManagementRx` bus events. The `page` field is
 * shared by both listeners and `setData`. Refresh resets it to 1, load-more increments it before
 * the request, and a failed request rolls it back. Index 3 of a row event opens a popup whose
 * button leads to `cancelOrder`, then `Cancel`, which deletes the order on the server and removes
 * its row locally. Returning from the evaluate screen with a result reloads the list.
 */
package com.norvofen.zlh.view.activity.userCenter.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommentManagementRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.ordersManage;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.DelegationActivity;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;
import com.norvofen.zlh.view.activity.publishPost.UnEvaluateActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.UserCenter.CommentManagementViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.CancelOrderPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentManagementActivity extends BaseActivity {
    MultiTypeAdapter adapter;
    /**
     * One-based number of the page that the next `setData` call requests.
     */
    int page = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter, attached by `setItems` when page 1 loads. Later pages append
     * into the same list, so the adapter sees them without a new `setItems` call.
     */
    private Items items = new Items();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("推荐管理");
        empty.setVisibility(View.GONE);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_1), false));
        adapter.register(ordersManage.OrderListBean.class, new CommentManagementViewBinder());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, and that response replaces the whole list.
                page = 1;
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request. `onError` undoes it, so a
                // retry asks for the same page.
                page++;
                setData();
            }
        });
        // The event's index selects the action: 0 opens `SelectHrActivity`, 1 opens
        // `CommissionEnterpriseActivity`, 2 opens `UnEvaluateActivity` for a result, 3 shows the
        // cancel popup, and 4 only shows a toast. Other values do nothing.
        RxBus.getInstance().register(CommentManagementRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommentManagementRx>() {
                    @Override
                    public void accept(final CommentManagementRx data) throws Exception {
                        Intent intent = new Intent();
                        if (data.getIndex() == 0) {
                            intent.putExtra("post_id", data.getPost_id());
                            LoadingTool.launchActivity(CommentManagementActivity.this, SelectHrActivity.class, intent);
                        } else if (data.getIndex() == 1) {
                            intent.putExtra("post_id", data.getPost_id());
                            LoadingTool.launchActivity(CommentManagementActivity.this, CommissionEnterpriseActivity.class, intent);
                        } else if (data.getIndex() == 2) {
                            intent.putExtra("post_id", data.getPost_id());
                            // This is started for a result with request code 0, so
                            // `onActivityResult` can reload the list when it returns.
                            LoadingTool.launchResultActivity(CommentManagementActivity.this, UnEvaluateActivity.class, intent, 0);
                        } else if (data.getIndex() == 3) {
                            Log.e("TAG", "setIndex(4): ");
                            // The row view's screen coordinates are passed to the popup, which
                            // uses them as its anchor position.
                            int[] scr = new int[2];
                            View view = data.getView();
                            view.getLocationOnScreen(scr);
                            CancelOrderPopView popView = new CancelOrderPopView(view.getContext(), view) {
                                @Override
                                public void onTopButtonClick(int index) {
                                    // The popup's button does not cancel directly; it first shows
                                    // the confirmation dialog.
                                    cancelOrder(data.getPost_id());
                                }
                            };
                            popView.popUpMyOverflow(scr);
                        } else if (data.getIndex() == 4) {
                            showToast("您已评价");
                        }
                    }
                });
        refreshLayout.autoRefresh();
    }

    /**
     * Requests page `page` of the order list and merges it into `items`. The response decides
     * between replacing the list (page 1) and appending to it (later pages).
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Must match the 20 used to detect the last page below.
            jsonObject.put("page_size", 20);
            jsonObject.put("page", page);
            jsonObject.put("manage_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .ordersManage(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<ordersManage>(AL.instance()) {
                    @Override
                    public void onNext(ordersManage data) {
                        // An empty page ends both the refresh and the load-more state; an empty
                        // first page clears the list and shows the empty view.
                        if (data.getOrder_list() == null || data.getOrder_list().size() == 0) {
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                            return;
                        }
                        empty.setVisibility(View.GONE);
                        // Position of the first new row: the current size of the shown list.
                        int start = items.size();
                        if (page == 1) {
                            items.clear();
                            items.addAll(data.getOrder_list());
                            // Re-attaching `items` on every first page keeps the adapter pointing
                            // at the list that later pages append to.
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        } else {
                            items.addAll(data.getOrder_list());
                            // Example: with 20 rows shown, page 2 returns 20 rows. `start` is then
                            // 20, and positions 20 to 39 are announced as inserted.
                            adapter.notifyItemRangeInserted(start, data.getOrder_list().size());
                            refreshLayout.finishLoadMore();
                        }
                        // a short page means there is nothing more to load
                        if (data.getOrder_list().size() != 20) {
                            // Example: a page of 7 rows disables further loading here. If the last
                            // page holds exactly 20 rows, one more load-more runs, gets an empty
                            // page, and the empty branch closes the footer.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // Page 1 is never decremented, so `page` never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @OnClick({R.id.back, R.id.next2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next2:
                LoadingTool.launchActivity(this, DelegationActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any non-null result reloads from page 1, whatever the request or result code.
            refreshLayout.autoRefresh();
        }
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
                .show();
    }

    /**
     * On success, the list is not reloaded; the matching row is removed locally instead.
     */
    private void Cancel(final int postid) {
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
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        // Only `OrderListBean` rows are ever added to `items`, so this unchecked
                        // cast holds.
                        List<ordersManage.OrderListBean> listBeans = (List<ordersManage.OrderListBean>) adapter.getItems();
                        // The index stays -1 if no row has this `post_id` any more. In that case
                        // nothing is removed, but the toast is still shown.
                        int index = -1;
                        for (ordersManage.OrderListBean item : listBeans) {
                            if (item.getPost_id() == postid) {
                                index = listBeans.indexOf(item);
                                break;
                            }
                        }
                        if (index >= 0) {
                            // The row is removed from the same `items` list that paging appends
                            // to, so the next load-more's `start` stays correct.
                            adapter.getItems().remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                        showToast("删除成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
