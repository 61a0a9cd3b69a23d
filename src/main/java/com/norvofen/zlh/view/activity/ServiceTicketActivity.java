/*
 * Lists the service orders of one collection and opens their web pages. setData uses the collectId
 * extra read in initView, posting it with the saved post token through
 * RetrofitService.ServiceTicket. The details button also uses it to build an order page address.
 * Results fill a MultiTypeAdapter whose only registered item type is
 * ServiceTicket.ServiceOrderListBean, drawn by ServiceTicketBinderViewBinder. Pull-to-refresh runs
 * setData again, and the binder is released when the activity is destroyed.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.ServiceTicket;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.ServiceTicketBinderViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTicketActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_ticket;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.service_ticket);
        // The cast needs the extra to be a String or absent. If it is absent, collectId stays
        // null, put() in setData drops the collect_id key, and the details address contains the
        // text null.
        collectId = (String) getIntent().getCharSequenceExtra("collectId");
        actionTitleSub.setText(R.string.details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        recruitkBinder = new ServiceTicketBinderViewBinder();
        // Registration must come before setItems, because the adapter renders only the types
        // registered with it.
        adapter.register(ServiceTicket.ServiceOrderListBean.class, recruitkBinder);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setLayoutManager(layoutManager);
        // The request starts before the item click listener is set. Results come through the main
        // thread's queue after initView returns, so the listener is already in place when rows are
        // bound.
        setData();
        recruitkBinder.setOnItemClickListener(new ServiceTicketBinderViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postId, String enterpriseId) {
                Intent intent = new Intent();
                intent.putExtra("enterpriseId", enterpriseId);
                intent.putExtra("postId", String.valueOf(postId));
                intent.putExtra("url", "https://www.hrportal.example/server/serverList?token=" + PreferencesUtility.getInstance().getPostToken() + "&post_id=" + postId);
                LoadingTool.launchActivity(ServiceTicketActivity.this, WebGeneralActivity.class, intent);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    private void setData() {
        // The spinner is shown for both the first load and pull-to-refresh; onNext and onError
        // turn it off.
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("collect_id", collectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .ServiceTicket(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<ServiceTicket>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<ServiceTicket>(AL.instance()) {
                    @Override
                    public void onNext(ServiceTicket rb) {
                        // A null response changes nothing: the previous items stay and the spinner
                        // keeps running.
                        if (rb != null) {
                            // setItems replaces the whole list, so a refresh does not append to
                            // the old rows.
                            adapter.setItems(rb.getService_order_list());
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });

    }

    private ArrayList<ServiceTicket.ServiceOrderListBean> dataList = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private ServiceTicketBinderViewBinder recruitkBinder;
    private String collectId;

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                Intent intent = new Intent();
                // The details page address carries collect_id, show=true and the post token, and
                // collectId is also passed on as an extra.
                intent.putExtra("url", "https://www.hrportal.example/home/orderBig?collect_id=" + collectId + "&show=true&token=" + PreferencesUtility.getInstance().getPostToken());
                intent.putExtra("collectId", collectId);
                LoadingTool.launchActivity(this, WebGeneralActivity.class, intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing dataList does not touch the adapter's items; the rows on screen change only
        // when setData's response arrives.
        dataList.clear();
        setData();
    }

    @Override
    protected void onDestroy() {
        // Releases the row binder first; the pending ServiceTicket request is ended separately by
        // the DESTROY binding in setData.
        recruitkBinder.relese();
        super.onDestroy();
    }
}
