/*
 * Lists the user's community message records. processNetworkData fetches the unread records,
 * resets the stored unread count to zero and posts that zero on RxBus. If either unread or read
 * records exist, it shows the unread ones and appends an empty-string row, which
 * MessageRecordMoreViewBinder draws. A MessageRecordRx event with index 0 clears the list and
 * switches to paged loading through getMore. Index 1 opens a detail screen for one record. The
 * clear action asks for confirmation, deletes everything on the server, then empties the list and
 * shows the empty view.
 */
package com.norvofen.zlh.view.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MessageRecordRx;
import com.norvofen.zlh.bean.RxBean.communityNumberRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.commUnreadNews;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.community.MessageRecordMoreViewBinder;
import com.norvofen.zlh.view.binder.community.MessageRecordViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRecordActivity extends BaseActivity  {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;
    /**
     * Created only in processNetworkData's success path or in clearMessage. getMore and the
     * index-0 event assume it already exists.
     */
    private Items items;
    /**
     * One-based page number for getMore. It is advanced before each load-more request and stepped
     * back when a request fails.
     */
    private int page = 1;
    private int pageSize = 10;

    private int yetReadMessageNmuber; //已读消息数量
    private int unReadMessageNmuber; //未读消息数量

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        unReadMessageNmuber = SharedPreferenceUtil.getCommentNewNumber();
        ButterKnife.bind(this);
        title.setText(R.string.message);
        actionTitleSub.setText(R.string.clear);

        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(this, 0));
        // Two row types share one list. Record beans render as messages, and any String, here the
        // appended "", renders as the single "more" row.
        adapter.register(commUnreadNews.UnreadRecordListBean.class, new MessageRecordViewBinder());
        adapter.register(String.class, new MessageRecordMoreViewBinder());


        RxBus.getInstance().register(MessageRecordRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MessageRecordRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MessageRecordRx>() {
                    @Override
                    public void accept(MessageRecordRx data) throws Exception {
                        Intent intent = new Intent();
                        // Index 0 replaces the current list with paged results: it clears items,
                        // turns on load-more, fetches the current page and installs a listener
                        // that advances page before each later fetch. Each such event installs a
                        // new listener in place of the last.
                        if (data.getIndex() == 0) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(true);
                            getMore();
                            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                    page++;
                                    getMore();
                                }
                            });

                        } else if (data.getIndex() == 1) {
                            // jump_page 2 opens DynamicDetailsActivity with only the news id. Any
                            // other value opens MoreCmmentActivity with the news id, the eval_id
                            // and isRecord set to true.
                            if (data.getJump_page() == 2) {
                                intent.putExtra("id", data.getNews_id());
                                LoadingTool.launchActivity(MessageRecordActivity.this, DynamicDetailsActivity.class, intent);
                            } else {
                                intent.putExtra("id", data.getNews_id());
                                intent.putExtra("eval_id", data.getEval_id());
                                intent.putExtra("isRecord", true);
                                LoadingTool.launchActivity(MessageRecordActivity.this, MoreCmmentActivity.class, intent);
                            }

                        }
                    }
                });

        // The progress dialog shown here is dismissed in processNetworkData's callbacks. Refresh
        // stays off, and load-more stays off until an index-0 event turns it on.
        progressDialog.show();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).commUnreadNews(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<commUnreadNews>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<commUnreadNews>(AL.instance()) {
                    @Override
                    public void onNext(commUnreadNews data) {

                        progressDialog.dismiss();
                        // As soon as the unread list arrives, the stored count is reset and 0 is
                        // broadcast to other screens through communityNumberRx.
                        SharedPreferenceUtil.saveCommentNewNumber(0);

                        communityNumberRx communityNumberRx = new communityNumberRx();

                        communityNumberRx.setNumber(0);
                        RxBus.getInstance().post(communityNumberRx);
                        // With neither unread nor read records, items stays null and the empty
                        // view unchanged.
                        if (data.getUnread_record_list().size() != 0 || data.getAlread_records_count() != 0) {
                            empty.setVisibility(View.INVISIBLE);
                            items = new Items();
                            items.addAll(data.getUnread_record_list());
                            yetReadMessageNmuber = data.getAlread_records_count();
                            if (data.getAlread_records_count() != 0) {
                                // The "" entry marks that read records exist. For example, 3
                                // unread and 7 read records give 4 rows: the 3 records followed by
                                // the "more" row.
                                items.add("");
                            }
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });
    }

    private void getMore() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page", page);
            jsonObject.put("page_size", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).commAll(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<commUnreadNews>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<commUnreadNews>(AL.instance()) {
                    @Override
                    public void onNext(commUnreadNews data) {

                        // A page shorter than pageSize is treated as the last one. For example, a
                        // page of 4 records marks no more data and, on page 2, inserts those 4
                        // rows starting at position (2-1)*10 = 10.
                        if (data.getUnread_record_list().size() != pageSize) {

                            // A zero-length last page only ends load-more and leaves the list
                            // untouched.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (data.getUnread_record_list().size() != 0) {
                                items.addAll(data.getUnread_record_list());
                                adapter.notifyItemRangeInserted((page - 1) * pageSize, data.getUnread_record_list().size());

                            }
                        } else {

                            items.addAll(data.getUnread_record_list());
                            // A full page is appended at (page-1)*pageSize. That position assumes
                            // items held exactly the earlier pages, which is true because the
                            // index-0 event cleared the list first.
                            adapter.notifyItemRangeInserted((page - 1) * pageSize, data.getUnread_record_list().size());
                            refreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // On error, load-more is ended and page is rolled back, so the next
                        // attempt requests the same page again.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadMore();

                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:

                // Deletion only runs on the positive button. The negative button just closes the
                // dialog.
                new MaterialDialog.Builder(this)
                        .title("清空消息？")
                        .content("清空后无法恢复哦，请确定是否清空")
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                        .buttonsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                clearMessage();
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
                break;

        }
    }

    /**
     * 清空消息
     */
    private void clearMessage() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Deletes all messages on the server. On success, the local list is emptied and the empty
        // view shown, whatever the response body contains.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).commDelAll(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        // the list is only created when there were unread messages
                        if (items == null) {
                            items = new Items();
                        }
                        items.clear();
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // On failure, only the progress dialog is closed and the list is left as
                        // it was.
                        progressDialog.dismiss();
                    }
                });
    }
}
