/*
 * Loads the user list from the entrustuser endpoint for the receiver uid in the launching intent,
 * 20 rows per page, and lets the user check up to three rows. Row actions arrive as
 * ResumeCommissionRx events on RxBus, and those events keep the uid set hs in step with the
 * checkboxes. Submit sends hs to the hrsendresume endpoint and writes the reply back into this
 * activity's own intent as its result. When the intent carried push=true, the reply is also held
 * in postId and datas and a private chat is opened; a later index 4 event then forwards the reply
 * as a RongRx and finishes.
 */
package com.norvofen.zlh.view.activity.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCommissionRx;
import com.norvofen.zlh.bean.RxBean.RongRx;
import com.norvofen.zlh.bean.responsebean.entrustuser;
import com.norvofen.zlh.bean.responsebean.hrsendresume;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Empty;
import com.norvofen.zlh.view.binder.EmptyViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeCommissionViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashSet;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeCommissionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sumbit)
    TextView sumbit;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.local_resume)
    RelativeLayout localResume;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. It starts at 1, is set back to 1 by pull-to-refresh, is raised by
     * load-more, and drops by one when a later page fails.
     */
    int page = 1;
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    /**
     * Uids of the checked rows. Because this is a set, a uid checked twice counts once toward the
     * limit of three. Its iteration order sets the order of the uids array in the submit request.
     */
    HashSet<String> hs = new HashSet();
    /**
     * Read once from the "push" extra, with false as the default. It decides whether a successful
     * submit finishes at once or opens a chat and waits for an index 4 event.
     */
    private boolean push;
    /**
     * Post id from the last push-mode submit, copied into the RongRx by an index 4 event.
     */
    private int postId;
    /**
     * Filled only by a successful push-mode submit. It is cleared once an index 4 event forwards
     * it, so a repeated index 4 event does nothing.
     */
    ArrayList<hrsendresume.ResumeListBean> datas;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_commission;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        push = getIntent().getBooleanExtra("push", false);
        title.setText("简历推荐");
        adapter = new MultiTypeAdapter();
        // Rows are drawn by type: list beans use the checkable row binder, and an Empty item shows
        // the placeholder for an empty first page.
        adapter.register(entrustuser.UserEntrustListBean.class, new ResumeCommissionViewBinder());
        adapter.register(Empty.class, new EmptyViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                setData();
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                setData();
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through the same page=1
        // path as a manual pull.
        refreshLayout.autoRefresh();
        // Handling runs on the main thread because it touches views, and the subscription ends at
        // DESTROY. Index codes are: 0 views that uid's resume, 1 checks a row, 2 unchecks it, 3
        // closes, and 4 forwards a stored push-mode reply. Any other index is ignored.
        RxBus.getInstance().register(ResumeCommissionRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ResumeCommissionRx>() {
                    @Override
                    public void accept(ResumeCommissionRx o) throws Exception {
                        Intent data = new Intent();
                        if (o.getIndex() == 0) {
                            data.putExtra("uid", o.getUid());
                            LoadingTool.launchActivity(ResumeCommissionActivity.this, ResumeLookActivity.class, data);
                        } else if (o.getIndex() == 1) {
                            // The limit is tested before adding. With hs={a,b,c}, checking d shows
                            // the toast, finds d's bean, sets its check to false and redraws only
                            // that position.
                            if (hs.size() >= 3) {
                                showToast("一次最多推荐三位哦");
                                // Uncheck the item that exceeded the limit
                                for(int i1=0; i1<items.size(); i1++){

                                    if (items.get(i1) instanceof entrustuser.UserEntrustListBean)

                                    { entrustuser.UserEntrustListBean bean = (entrustuser.UserEntrustListBean) items.get(i1);

                                        if (bean.getUid().equals(o.getUid())) {

                                            ((entrustuser.UserEntrustListBean) items.get(i1)).setCheck(false);

                                            adapter.setItems(items);

                                            adapter.notifyItemChanged(i1);

                                            break;

                                        }

                                    }
                                }
                                // Returning here keeps the refused uid out of hs.
                                return;
                            }
                            hs.add(o.getUid());
                        } else if (o.getIndex() == 2) {
                            hs.remove(o.getUid());
                        }else if (o.getIndex() == 3) {
                            finish();
                        }else if (o.getIndex() == 4) {
                            if (datas != null) {
                                RongRx rx=new RongRx();
                                rx.setPost_id(postId);
                                // The sender is the receiver uid from the launching intent. Index
                                // 13 is the same number sent as the broadcast type after a
                                // push-mode submit.
                                rx.setSender_uid(getIntent().getStringExtra("uid"));
                                rx.setUser_info(datas);
                                rx.setIndex(13);
                                RxBus.getInstance().post(rx);
                                datas = null;
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the request for the current value of page and merges the reply into items. The
     * refresh or load-more listener sets page before calling this.
     */
    private void setData() {

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page_size",20);
            jsonObject.put("page",page);
            // If a put fails, the exception is only printed, and the request still goes out with
            // the fields put so far.
            jsonObject.put("receiver_uid",getIntent().getStringExtra("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseSubscriber<entrustuser> baseSubscriber = new BaseSubscriber<entrustuser>(AL.instance()) {
            @Override
            public void onNext(entrustuser data) {
                // On an empty page 1, the list is replaced by the placeholder. Later empty pages
                // just stop the loading indicator.
                if (data.getUser_entrust_list() == null || 0 == data.getUser_entrust_list().size()) {
                    if (page == 1) {
                        items.clear();
                        items.add(new Empty("您还没有委托人"));
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                        refreshLayout.closeHeaderOrFooter();
                    return;
                }
                // Start index of the new rows in the adapter; for example, page 3 gives (3-1)*20 =
                // 40. This holds because load-more stays enabled only after full pages of 20.
                int position = (page - 1)*20;
                if (page == 1) {
                    items.clear();
                    items.addAll(data.getUser_entrust_list());
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    // Once the first page has loaded, pull-to-refresh is turned off, so further
                    // loads come only from load-more.
                    refreshLayout.setEnableRefresh(false);
                } else {
                    items.addAll(data.getUser_entrust_list());
                    adapter.notifyItemRangeInserted(position,data.getUser_entrust_list().size());
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than 20 ends loading; for example, 13 rows stop load-more. A full
                // page leaves load-more on, and if the next page is empty the footer is just
                // closed.
                if (data.getUser_entrust_list().size() != 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Rolling back page makes the next load-more request the same page again. Page 1
                // is never decremented.
                if (page > 1) {
                    page--;
                }
                refreshLayout.closeHeaderOrFooter();
            }

        };

        // The request runs on the io scheduler and its callbacks run on the main thread. Callbacks
        // are dropped once the activity reaches DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).entrustuser(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResumeCommissionActivity.this.<entrustuser>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(baseSubscriber);
    }


    /**
     * With nothing checked, only a toast is shown. Otherwise the checked uids are sent, and the
     * progress dialog stays up until the reply or the error arrives.
     */
    private void sumbit() {
        if (hs.size() == 0) {
            showToast("您尚未选择人才");
        }
        else {
            progressDialog.show();

            JSONObject jsonObject=new JSONObject();
            JSONArray array=new JSONArray();
            for (String s:hs){
                array.put(s);
            }
            try {
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("uids", array);
                jsonObject.put("receiver_uid",getIntent().getStringExtra("uid"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseSubscriber<hrsendresume> baseSubscriber = new BaseSubscriber<hrsendresume>(AL.instance()) {
                @Override
                public void onNext(hrsendresume data) {
                    progressDialog.dismiss();
                    // The reply is stored in this activity's own intent, which is then passed to
                    // setResult with result code 0. The caller therefore receives post_id and
                    // user_info.
                    getIntent().putExtra("post_id",data.getPost_id());
                    setResult(0,getIntent().putParcelableArrayListExtra("user_info", (ArrayList<? extends Parcelable>) data.getResume_list()));
                    showToast("发送成功");
                    // In push mode the activity stays open. The reply is kept for an index 4
                    // event, a FRIEND_STATUS broadcast with type 13 goes out for the receiver uid,
                    // and a private chat opens with that uid and the "name" extra.
                    if(push){
                        postId = data.getPost_id();
                        datas = (ArrayList<hrsendresume.ResumeListBean>) data.getResume_list();
                        Intent messageintent=new Intent("FRIEND_STATUS");
                        messageintent.putExtra("uid",getIntent().getStringExtra("uid"));
                        messageintent.putExtra("type",13);
                        AL.instance().sendBroadcast(messageintent);
                        RongIM.getInstance().startPrivateChat(ResumeCommissionActivity.this, getIntent().getStringExtra("uid"), getIntent().getStringExtra("name"));
                    }else
                        finish();
                }
                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    // On error only the dialog is closed. hs is kept, so the same selection can be
                    // submitted again.
                    progressDialog.dismiss();
                }

            };

            ServiceFactory.getInstacne().getProxy(RetrofitService.class).hrsendresume(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ResumeCommissionActivity.this.<hrsendresume>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(baseSubscriber);
        }
    }

    @OnClick({R.id.back, R.id.sumbit, R.id.local_resume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sumbit:
                sumbit();
                break;
            case R.id.local_resume:
                // The launching intent is passed on unchanged, so the file picker receives the
                // same extras, including uid.
                LoadingTool.launchActivity(this, FilePickerActivity.class, getIntent());
                break;
        }
    }


}
