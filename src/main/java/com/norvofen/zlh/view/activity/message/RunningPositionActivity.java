/*
 * Shows one post's running details, loaded by post_id: a header, the list of its browsers, and a
 * gap row. Row taps arrive as RxBus events and are dispatched by their index. Index 3 opens a
 * more-info popup built from the post data, index 1 starts a friend request unless the user is
 * already a friend, and index 2 opens a personal or HR homepage depending on type. A receiver for
 * "FRIEND_STATUS" broadcasts reloads the data right away while the screen is in front. Otherwise
 * it sets needRefresh, and onResume acts on that flag.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.RunningPositionRx;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.friendServicePostion;
import com.norvofen.zlh.bean.responsebean.postDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.message.RunningPosition;
import com.norvofen.zlh.view.binder.message.RunningPositionTitle;
import com.norvofen.zlh.view.binder.message.RunningPositionTitleViewBinder;
import com.norvofen.zlh.view.binder.message.RunningPositionViewBinder;
import com.norvofen.zlh.view.popupwindow.OrderMoreInfoPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class RunningPositionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Starts as the fixed label and is replaced by the server's post title in onNext. The scroll
     * listener decides which text the title bar shows.
     */
    private String post_title = "运作中的职位";
    /**
     * Null until the first response. It is built by a Gson round trip from the response data and
     * handed to the popup when the popup is created.
     */
    private postDetail.PostBean postBean;
    private MultiTypeAdapter adapter;
    private int post_id;
    /**
     * Created lazily on the first index-3 event and reused afterwards. It keeps the postBean
     * passed at creation, even though later reloads assign a new postBean.
     */
    private OrderMoreInfoPopView popView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_running_position;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        post_id = getIntent().getIntExtra("post_id", 0);
        ButterKnife.bind(this);
        title.setText(post_title);
        adapter = new MultiTypeAdapter();
        adapter.register(RunningPositionTitle.class, new RunningPositionTitleViewBinder());
        adapter.register(RunningPosition.class, new RunningPositionViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once scrolled further than the y138 dimension, the title bar shows the post
                // title; otherwise it shows the fixed label. Before the first load both branches
                // show the same text.
                int verticalOffset = list.computeVerticalScrollOffset();
                if (verticalOffset > getResources().getDimension(R.dimen.y138)) {
                    title.setText(post_title);
                } else {
                    title.setText("运作中的职位");
                }
            }
        });
        RxBus.getInstance().register(RunningPositionRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RunningPositionRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RunningPositionRx>() {
                    @Override
                    public void accept(RunningPositionRx data) throws Exception {
                        Intent intent = new Intent();
                        intent.putExtra("uid", data.getUid());
                        // A status of 1 means already friends. It is passed as the isFriend extra
                        // to whichever screen is launched.
                        intent.putExtra("isFriend", data.getStatus() == 1 ? true : false);
                        if (data.getIndex() == 3) {
                            if (popView == null) {
                                // It is anchored to the window's root view.
                                popView = new OrderMoreInfoPopView(RunningPositionActivity.this, getWindow().getDecorView().getRootView(), postBean) {
                                };
                            }
                            popView.show();
                        } else {
                            if (data.getIndex() == 1) {
                                if (data.getStatus() == 1) {
                                    showToast("您和TA已是好友关系");
                                } else {
                                    LoadingTool.launchActivity(RunningPositionActivity.this, AddRequireActivity.class, intent);
                                }
                            } else if (data.getIndex() == 2) {
                                // Type 0 opens the personal homepage and any other type opens the
                                // HR homepage. Both receive the uid and isFriend extras.
                                if (data.getType() == 0) {
                                    LoadingTool.launchActivity(RunningPositionActivity.this, PersonHomepageActivity.class, intent);
                                } else {
                                    LoadingTool.launchActivity(RunningPositionActivity.this, HrHomepageActivity.class, intent);
                                }
                            }
                        }
                    }
                });
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FRIEND_STATUS");
        // Registered with Constant.BROADCAST_PERMISSION, so only senders holding that permission
        // reach this receiver.
        registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void processNetworkData() {
        // The progress dialog is dismissed in both onNext and onError.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .friendServicePostion(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<friendServicePostion>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<friendServicePostion>(AL.instance()) {
                    @Override
                    public void onNext(friendServicePostion data) {
                        progressDialog.dismiss();
                        // The title is stored before the rows are built, so the scroll listener
                        // can show it once the header has scrolled away.
                        post_title = data.getData().getPost_title();
                        Items items = new Items();
                        items.add(new RunningPositionTitle(data));
                        items.add(new RunningPosition(data.getData().getBrowsers()));
                        items.add(new Gap20());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // The response data is serialized to JSON and parsed back as a PostBean,
                        // so fields with matching JSON names carry over into the object the popup
                        // needs.
                        Gson gson = new Gson();
                        String json = gson.toJson(data.getData());
                        postBean = gson.fromJson(json, postDetail.PostBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private MyBroadcastReceiver mBroadcastReceiver;

    /**
     * Types 1, 2 and 3 are handled the same way: reload now if the screen is in front, otherwise
     * mark it for a reload. Any other type is ignored.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                if (isFront) {
                    processNetworkData();
                } else {
                    needRefresh = true;
                }
            } else if (type == 2) {
                if (isFront) {
                    processNetworkData();
                } else {
                    needRefresh = true;
                }
            } else if (type == 3) {
                if (isFront) {
                    processNetworkData();
                } else {
                    needRefresh = true;
                }
            }
        }
    }

    /**
     * True between onResume and onPause. The receiver uses it to decide whether to reload now or
     * later.
     */
    private boolean isFront;
    boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        if (needRefresh) {
            // This only runs when needRefresh is true, so the flag is cleared before the reload.
            needRefresh = needRefresh ? false : true;
            processNetworkData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // The receiver registered in initView is unregistered here, before super.onDestroy.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }
}
