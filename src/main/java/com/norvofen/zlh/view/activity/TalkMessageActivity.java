/*
 * Shows a paged list of messages fetched with notice_type 4, and keeps it current in two ways.
 * Pull-to-refresh and load-more both call the shared onRefresh(): the first resets the page field
 * to 1 and the second advances it by one. RxBus SystemNotify events look up a stored Notification
 * and put it at the top of the list. The items list is shared by the adapter, the paging callback,
 * the bus handler and read(), and all of them change it on the main thread. Tapping an item whose
 * unread tip is visible reports it read through read(), and every tap opens WebGeneralActivity on
 * the item's URL with the post token appended.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SystemMessage;
import com.norvofen.zlh.bean.RxBean.SystemNotify;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.CustomizeMessage;
import com.norvofen.zlh.bean.responsebean.IdBean;
import com.norvofen.zlh.bean.responsebean.rcMsg;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.SystemNotifyBinderViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkMessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Page number sent to the server, starting at 1. onRefresh(RefreshLayout) resets it to 1,
     * onLoadMore increments it before the shared request, and a failed load-more rolls it back.
     */
    int page = 1;
    /**
     * Backing list given to the adapter; read() casts every entry to rcMsg.RcMsgDataBean, so only
     * that type should be added.
     */
    Items items = new Items();
    private MultiTypeAdapter adapter;

    private SystemNotifyBinderViewBinder systemNotifyBinderViewBinder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_talk_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        empty.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        title.setText("职场talk");
        adapter = new MultiTypeAdapter();
        systemNotifyBinderViewBinder = new SystemNotifyBinderViewBinder();
        // RcMsgDataBean is the only class with a binder, so every object placed in items has to be
        // of this type.
        adapter.register(rcMsg.RcMsgDataBean.class, systemNotifyBinderViewBinder);
        adapter.setItems(items);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y40), true));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the header refresh without a user pull, which calls onRefresh(RefreshLayout) and
        // loads page 1.
        refreshLayout.autoRefresh();


        systemNotifyBinderViewBinder.setOnItemClickListener(new SystemNotifyBinderViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(View tip, String actionType, String msgParas, int id) {
                // The tip's visibility stands for the unread state, so only items still showing it
                // send a read request; navigation below runs either way and does not wait for that
                // request.
                if (tip.getVisibility() == View.VISIBLE) {
                    read(id);
                }
                Gson gson = new Gson();

                // 跳转web页面
                CustomizeMessage.ParamsBean paras = gson.fromJson(msgParas, CustomizeMessage.ParamsBean.class);
                Intent intent = new Intent();
                // msgParas is parsed as CustomizeMessage.ParamsBean, and for a url of /page the
                // extra becomes /page?token= followed by the post token.
                intent.putExtra("url", paras.getUrl() + "?token=" + PreferencesUtility.getInstance().getPostToken());
                LoadingTool.launchActivity(TalkMessageActivity.this, WebGeneralActivity.class, intent);
            }
        });

        // Listens for SystemNotify events until DESTROY; the event carries only a message id, and
        // the full content is read from the DbDataManager store.
        RxBus.getInstance().register(SystemNotify.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TalkMessageActivity.this.<SystemNotify>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<SystemNotify>() {
                    @Override
                    public void accept(SystemNotify data) throws Exception {
                        if (!TextUtils.isEmpty(data.getMsgId())) {
                            Notification notification = DbDataManager.getIntance().getNotification(data.getMsgId());
                            // Only stored notifications of type 4 are shown, the same value
                            // onRefresh sends as notice_type; any other type is ignored.
                            if (notification != null && notification.getMsgType() == 4) {
                                Gson gson = new Gson();
                                // The stored JSON is parsed twice: once as the list item, and once
                                // as CustomizeMessage so its params can be serialized into
                                // params_str, the string the click listener later parses as
                                // ParamsBean.
                                rcMsg.RcMsgDataBean msg = gson.fromJson(notification.getMsgContent(), rcMsg.RcMsgDataBean.class);
                                CustomizeMessage systemParams = gson.fromJson(notification.getMsgContent(), CustomizeMessage.class);
                                msg.setParams_str(gson.toJson(systemParams.getParams()));
                                // New messages go in at position 0, so the list stays newest
                                // first; the snackbar action scrolls there because the user may be
                                // further down.
                                items.add(0, msg);
                                adapter.notifyItemInserted(0);
                                Snackbar.make(refreshLayout, "您有新消息", Snackbar.LENGTH_SHORT)
                                        .setAction("点击查看", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                list.smoothScrollToPosition(0);
                                            }
                                        }).show();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the token and id to readRcmsg, then finds the item by the id the server returns rather
     * than by position, so rows inserted at the top in the meantime do not shift the match.
     */
    private void read(final int id) {
        // 已读
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .readRcmsg(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TalkMessageActivity.this.<IdBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<IdBean>(AL.instance()) {
                    @Override
                    public void onNext(IdBean data) {
                        // Stops at the first matching id, so each response lowers the unread
                        // counter at most once.
                        for (int i = 0; i < items.size(); i++) {
                            try {
                                if (((rcMsg.RcMsgDataBean) items.get(i)).getId() == data.getId()) {
                                    ((rcMsg.RcMsgDataBean) items.get(i)).setIs_read(1);
                                    adapter.notifyItemChanged(i);
                                    // Keeps the global unread count in step, then notifies other
                                    // screens with a SystemMessage bus event and a
                                    // TABLE_PAGE_INDEX broadcast carrying index 10.
                                    UserInfo.instance().setUnreadMessage(UserInfo.instance().getUnreadMessage() - 1);
                                    RxBus.getInstance().post(new SystemMessage(""));
                                    Intent intent = new Intent("TABLE_PAGE_INDEX");
                                    intent.putExtra("index", 10);
                                    AL.instance().sendBroadcast(intent);
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Shared loader for both gestures: it asks for the current page with 20 rows per page, then
     * replaces the list when page is 1 and appends to it on later pages.
     */
    public void onRefresh() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page", page);
            jsonObject.put("page_size", 20);
            jsonObject.put("notice_type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .rcMsg(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TalkMessageActivity.this.<rcMsg>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<rcMsg>(AL.instance()) {
                    @Override
                    public void onNext(rcMsg data) {
                        // A null or empty result on page 1 means there are no messages, so the
                        // empty view replaces the list; on a later page it only closes the footer.
                        if (data.getRc_msg_data() == null || data.getRc_msg_data().size() == 0) {
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                list.setVisibility(View.INVISIBLE);
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        } else {
                            empty.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            // Position of the first new row, assuming each earlier page added
                            // exactly 20 rows; for example, page 3 starts at 40.
                            int start = (page - 1) * 20;
                            if (page == 1) {
                                items.clear();
                                items.addAll(data.getRc_msg_data());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();

                                refreshLayout.finishRefresh();
                            } else {
                                items.addAll(data.getRc_msg_data());
                                adapter.notifyItemRangeInserted(start, data.getRc_msg_data().size());
                                refreshLayout.finishLoadMore();
                            }
                            // A page shorter than 20 rows is treated as the last one and turns off
                            // load-more until the next refresh. A full page leaves it on, and an
                            // empty next page then just closes the footer.
                            if (data.getRc_msg_data().size() != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from onLoadMore so a retry asks for the same page
                        // again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }


                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Advances the page before loading so onRefresh fetches the next one and appends it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        onRefresh();
    }

    /**
     * Back to the first page, so onNext replaces the list instead of appending.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        onRefresh();
    }
}
