/*
 * Shows a paged list of resume deliveries fetched from the server, with pull-to-refresh and
 * load-more handled by the activity itself. Each row is drawn by DeliveryManagmentViewBinder, and
 * row actions arrive as DeliveryManagementRx bus events: reload, mark as not suitable, open an
 * interview invitation, view the resume, or drop the row. The fields page, items, isFront and
 * needRefresh are shared by the listeners, the lifecycle callbacks and the network replies. A bus
 * reload that arrives while the screen is in the background is held until onResume.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DeliveryManagementRx;
import com.norvofen.zlh.bean.responsebean.demandDeliverResume;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.enterprise.DeliveryManagmentViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历投递
 */

public class DeliveryManagementActivity extends BaseActivity implements OnRefreshLoadMoreListener{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MultiTypeAdapter adapter;
    /**
     * Page number sent with the next list request, starting at 1. onLoadMore raises it, a full
     * refresh sets it back to 1, and a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * True only between onResume and onPause. While it is false, a bus reload only sets
     * needRefresh.
     */
    boolean isFront = false;
    boolean needRefresh = false;

    /**
     * Rows behind the adapter. Only DatasBean is registered, and every loop below casts each
     * element to that type.
     */
    private Items items = new Items();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delivery_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to happen before any of the bound views are touched below.
        ButterKnife.bind(this);
        adapter =  new MultiTypeAdapter();

        title.setText("简历投递");
        adapter.register(demandDeliverResume.DatasBean.class, new DeliveryManagmentViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0,0,getResources().getDimensionPixelSize(R.dimen.y20),true));

        // The activity takes both the pull-to-refresh and the load-more callbacks; see the two
        // overloads near the end.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        empty.setVisibility(View.GONE);
        // The subscription delivers events on the main thread and is dropped at DESTROY, so events
        // are never handled after the activity is gone.
        RxBus.getInstance()
                .register(DeliveryManagementRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DeliveryManagementRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<DeliveryManagementRx>() {
                    @Override
                    public void accept(DeliveryManagementRx data) throws Exception {
                        // A single Intent is built per event, but only cases 2 and 3 fill it in
                        // and use it.
                        Intent intent = new Intent();
                        switch (data.getIndex()){
                            case 0://刷新列表
                                // The list reloads at once when the screen is visible; otherwise
                                // onResume runs the reload.
                                if(isFront){
                                    page = 1;
                                    onRefresh();
                                }else {
                                    needRefresh = true;
                                }
                                break;
                            case 1://不合适
                                // The row is not removed here; it is removed only when the
                                // server's reply arrives in refuse.
                                refuse(data.getUid(),data.getPost_id());
                                break;
                            case 2://面试
                                intent.putExtra("isDelivery",true);
                                // The post id is passed on as an int, so it must be numeric text;
                                // otherwise Integer.valueOf throws NumberFormatException.
                                intent.putExtra(Constant.postId, Integer.valueOf(data.getPost_id()));
                                intent.putExtra("uid",data.getUid());
                                LoadingTool.launchActivity(DeliveryManagementActivity.this, InterviewInvitationActivity.class,intent);
                                break;
                            case 3://看简历
                                intent.putExtra(Constant.postId, Integer.valueOf(data.getPost_id()));
                                intent.putExtra("isDelivery",true);
                                intent.putExtra("uid",data.getUid());
                                intent.putExtra("invite",true);
                                intent.putExtra("hide",true);
                                intent.putExtra("isFillinfo",1);
                                intent.putExtra("name",data .getName());
                                LoadingTool.launchActivity(DeliveryManagementActivity.this, ResumeLookActivity.class,intent);
                                // Marks the delivery as read on the server while the resume screen
                                // opens. The row changes only when the reply comes back.
                                lookResume(data.getUid(),data.getPost_id());
                                break;
                            case 4://移除该投递
                                // Removes the row locally without a request. It matches on both
                                // post id and uid and stops at the first match; for rows A(p1,u1)
                                // and B(p1,u2), the event p1/u2 removes index 1 only.
                                for (int i = 0; i < items.size(); i++) {
                                    if(((demandDeliverResume.DatasBean) items.get(i)).getPost_id().equals(data.getPost_id()) && ((demandDeliverResume.DatasBean) items.get(i)).getUid().equals(data.getUid())){
                                        items.remove(i);
                                        adapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                                // When the last row is removed, the empty view is shown.
                                if(items.size()==0){
                                    empty.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Sends the token, uid and post_id to readDelivery. On reply it finds the row matching the
     * post id and uid returned by the server, sets is_read to 1 and redraws just that row.
     */
    private void lookResume(String uid,String post_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever keys
            // were added.
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).readDelivery(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<postId>(AL.instance()) {
                    @Override
                    public void onNext(postId data) {
                        progressDialog.dismiss();
                        for (int i = 0; i < items.size(); i++) {
                            if (((demandDeliverResume.DatasBean) items.get(i)).getPost_id().equals(data.getPost_id()) && ((demandDeliverResume.DatasBean) items.get(i)).getUid().equals(data.getUid())) {
                                ((demandDeliverResume.DatasBean) items.get(i)).setIs_read(1);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the progress dialog and sends the pair to resumeImproper. On success, the row matching
     * the server's returned post id and uid is removed from the list.
     */
    private void refuse(String uid,String post_id) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).resumeImproper(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<postId>(AL.instance()) {
                    @Override
                    public void onNext(postId data) {
                        progressDialog.dismiss();
                        for (int i = 0; i < items.size(); i++) {
                            if(((demandDeliverResume.DatasBean) items.get(i)).getPost_id().equals(data.getPost_id()) && ((demandDeliverResume.DatasBean) items.get(i)).getUid().equals(data.getUid())){
                                items.remove(i);
                                adapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed after BaseSubscriber's own error handling, so a
                        // failed request does not leave it showing.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        // Runs a refresh that a bus event put off while this screen was in the background. It
        // reloads the list from page 1.
        if(needRefresh){
            page = 1;
            onRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, a bus reload is deferred until the next onResume.
        isFront = false;
    }

    @Override
    protected void processNetworkData() {
        // Starts the first load through the layout's automatic refresh. That calls
        // onRefresh(RefreshLayout), which resets page to 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the page held in page, 20 rows at a time. Page 1 replaces all rows, and later pages
     * are appended. It is called directly by the bus handler and onResume, and through the two
     * listener overloads.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page", page);
            jsonObject.put("page_size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandDeliverResume(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<demandDeliverResume>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<demandDeliverResume>(AL.instance()) {
                    @Override
                    public void onNext(demandDeliverResume data) {
                        // An empty or null page 1 clears the rows and shows the empty view. page
                        // is not moved back, so the next load-more asks for the page after this
                        // one.
                        if (data.getDatas() == null || data.getDatas().size() == 0) {
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                            return;
                        }
                        empty.setVisibility(View.GONE);
                        // The insert position is the row count before the add, so rows removed
                        // locally are taken into account.
                        int start = items.size();
                        if(page == 1){
                            items.clear();
                            items.addAll(data.getDatas());
                            // The shared items list is handed to the adapter here, on a page-1
                            // load.
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        }else {
                            items.addAll(data.getDatas());
                            adapter.notifyItemRangeInserted(start,data.getDatas().size());
                            refreshLayout.finishLoadMore();
                        }
                        // A page shorter than 20 means nothing follows; for 45 rows the pages hold
                        // 20, 20 and 5, and the third closes loading with no more data. When the
                        // total is an exact multiple of 20, the next load-more returns empty and
                        // the empty branch above closes the footer.
                        if(data.getDatas().size() != 20){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error after a load-more, page is moved back so the next attempt asks
                        // for that page again.
                        if(page > 1){
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments page before the request; onError takes it back if the load fails.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting page to 1 makes onRefresh replace the rows instead of appending.
        page = 1;
        onRefresh();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The back control only closes the screen.
        finish();
    }
}
