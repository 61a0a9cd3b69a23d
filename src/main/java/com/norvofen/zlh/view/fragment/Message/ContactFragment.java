/*
 * Shows the user's contacts page by page with pull-to-refresh and keeps the invite counters and
 * each row's state in step with server replies and broadcasts. initView binds the views, builds
 * the adapter and registers a receiver; setData then asks for an automatic refresh and sets init,
 * which onRefresh requires before it fetches. onRefresh and onLoadMore set the shared page field
 * before getData sends it, and the reply handler and onError read that same field to choose
 * between replacing, appending or rolling back. The datas list and the isTotalInvite count are
 * shared by getData, the two refreshDataFor methods and the broadcast receiver.
 */
package com.norvofen.zlh.view.fragment.Message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ContactRx;
import com.norvofen.zlh.bean.responsebean.friendMailList;
import com.norvofen.zlh.bean.responsebean.inviteMail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.message.ContactViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact list screen that loads friends page by page, shows invite progress, and updates rows
 * when a "FRIEND_STATUS" broadcast arrives.
 */
public class ContactFragment extends BaseLayoutFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView swipeTarget;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Doubles as the invite-all button; it is made visible once a non-empty page arrives, and its
     * text and colour follow isTotalInvite.
     */
    @BindView(R.id.invate_total)
    View invateTotal;
    @BindView(R.id.total_number)
    TextView totalNumber;
    @BindView(R.id.current_number)
    TextView currentNumber;
    @BindView(R.id.invate_yet_num)
    TextView invateYetNum;
    @BindView(R.id.invate_total_num)
    TextView invateTotalNum;
    @BindView(R.id.person_bg)
    View personBg;
    @BindView(R.id.hr_bg)
    View hrBg;
    @BindView(R.id.publish)
    View publish;


    Unbinder unbinder;
    private MultiTypeAdapter adapter;
    private List<Map<String, Object>> list;
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * Read from the fragment arguments in initView; only decides whether actionTitleSub is shown.
     */
    private boolean isFirst;
    /**
     * Number of loaded contacts with an empty uid and is_invite 0. It is reset on page 1, grows
     * with each later page, and refreshDataForInvate lowers it but never below 0.
     */
    private int isTotalInvite;

    /**
     * 1-based page of the latest request; onLoadMore raises it before fetching, and onError lowers
     * it again on failure.
     */
    int page = 1;

    /**
     * The one list handed to the adapter, so an index here is also the row position used by
     * notifyItemChanged in the refreshDataFor methods.
     */
    private List<friendMailList.FriendListBean> datas = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The arguments bundle must be set before this runs; a bundle without the flag reads as
        // false.
        isFirst = getArguments().getBoolean("isFirst", false);
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (isFirst) {
            actionTitleSub.setVisibility(View.VISIBLE);
        } else {
            actionTitleSub.setVisibility(View.INVISIBLE);
        }
        // Role "hr" hides personBg and any other role hides hrBg, so exactly one of the two stays
        // visible.
        if (PreferencesUtility.getInstance().getRole().equals("hr")){
            personBg.setVisibility(View.GONE);
        }else {
            hrBg.setVisibility(View.GONE);
        }
        adapter = new MultiTypeAdapter();
        adapter.register(friendMailList.FriendListBean.class, new ContactViewBinder());
        swipeTarget.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.VERTICAL, false));
        swipeTarget.setAdapter(adapter);
        swipeTarget.setHasFixedSize(true);

        // Hidden until the first reply decides whether the list is empty.
        empty.setVisibility(View.INVISIBLE);

        mBroadcastReceiver = new MyBroadcastReceiver();
        //动态注册：
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FRIEND_STATUS");
        // Only broadcasts from senders holding Constant.BROADCAST_PERMISSION are delivered;
        // onDestroy unregisters this same receiver.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        return view;
    }

    @Override
    protected void setData() {
        // The request is started through the refresh layout, so onRefresh does the fetch; init is
        // set here and onRefresh fetches only once it is true.
        mLoadingAndRetryManager.showContent();
        refreshLayout.autoRefresh();
        init = true;
    }

    @OnClick({R.id.back,R.id.action_title_sub, R.id.back2,R.id.invate_total,R.id.publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.action_title_sub:
                ActivityUtils.instance().removeBefore();
                LoadingTool.launchActivity(getActivity(), TablesActivity.class);
                break;
            case R.id.back2:
                getActivity().finish();
                break;
            case R.id.invate_total:
                // With no uninvited contacts counted, a tap does nothing; otherwise a ContactRx
                // with index 3 is posted on RxBus for whoever listens.
                if (isTotalInvite!=0) {
                    ContactRx rx = new ContactRx();
                    rx.setIndex(3);
                    RxBus.getInstance().post(rx);
                }
                break;
            case R.id.publish:

                break;
        }
    }


    /**
     * Stays false until setData runs, and onRefresh skips fetching while it is false. onLoadMore
     * does not check it.
     */
    boolean init = false;

    /**
     * 获取通讯录好友列表
     */
    private void getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", PreferencesUtility.getInstance().getPostToken());
            // A refresh starts again at page 1 and replaces the list; each load-more appends the
            // next 20 contacts.
            data.put("page", page);
            data.put("page_size", 20);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs on an io thread and its result is handled on the main thread. The
        // subscription ends at the fragment's DESTROY event, so no callback touches views after
        // that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).checkMailList(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<friendMailList>(AL.instance()) {
                    @Override
                    public void onNext(friendMailList data) {
                        mLoadingAndRetryManager.showContent();
                        totalNumber.setText(String.valueOf(data.getAssets_amount()));
                        // Remaining share is valuation minus amount, cast to int; for example 12
                        // and 5 give 7, which shows the remaining-count text, while 0 or less
                        // shows the finished text.
                        int current = (int) (data.getAssets_valuation() - data.getAssets_amount());
                        if (current <= 0) {
                            currentNumber.setText("恭喜，您已全部完成");
                        } else {
                            currentNumber.setText("尚有" + String.valueOf(current) + "份待实现");
                        }
                        // Two values are wrapped in coloured font tags and the string is rendered
                        // through Html.fromHtml so they show highlighted.
                        String text = "每邀请一位好友，可获得<font color='#ef5228'>" +
                                data.getPer_xm_coin() +
                                "</font>元职业年金，<font color='#ef5228'>" +
                                data.getPer_assets_amount() +
                                "</font>份人脉资产";
                        invateYetNum.setText(Html.fromHtml(text));
                        // Recounted from scratch on every refresh so counts from an earlier response
                        // never carry over; each further page adds its own.
                        if (page == 1) {
                            isTotalInvite = 0;
                        }
                        if (data.getFriend_list() != null && data.getFriend_list().size() != 0) {
                            empty.setVisibility(View.GONE);
                            invateTotal.setVisibility(View.VISIBLE);
                            if (PreferencesUtility.getInstance().getRole().equals("hr")){
                                publish.setVisibility(View.VISIBLE);
                            }else {
                                publish.setVisibility(View.GONE);
                            }
                            for (friendMailList.FriendListBean datum : data.getFriend_list()) {
                                // Only rows with an empty uid and is_invite 0 are counted. For
                                // example, a page with three empty-uid rows, one already invited,
                                // adds 2.
                                if (TextUtils.isEmpty(datum.getUid())) {
                                    if (datum.getIs_invite()==0) {
                                        isTotalInvite++;
                                    }
                                }
                            }

                            // Zero shows the all-invited text on ButtonDark; otherwise the count
                            // text is shown on colorPrimary.
                            if (isTotalInvite == 0) {
                                invateTotalNum.setText("已全部邀请");
                                invateTotal.setBackgroundColor(
                                        ContextCompat.getColor(ContactFragment.this.getContext(), R.color.ButtonDark));
                            } else {
                                invateTotalNum.setText("邀请全部" + isTotalInvite + "位联系人");
                                invateTotal.setBackgroundColor(
                                        ContextCompat.getColor(ContactFragment.this.getContext(), R.color.colorPrimary));
                            }

                            // Clearing only for page 1 makes a refresh replace the rows while
                            // load-more appends. setItems is given the same list object each time.
                            if (page == 1) {
                                datas.clear();
                            }
                            datas.addAll(data.getFriend_list());
                            adapter.setItems(datas);
                            adapter.notifyDataSetChanged();
                            // A page shorter than 20 is the last one.
                            if (data.getFriend_list().size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // An empty first page shows the empty placeholder and closes whichever
                            // header or footer is open.
                            empty.setVisibility(View.VISIBLE);
                            refreshLayout.closeHeaderOrFooter();
                        }
                        // Runs after every successful reply, whichever branch was taken.
                        refreshLayout.finishRefresh();


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Rolling back makes the next load-more ask for the same page again; page
                        // 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();

                    }
                });
    }


    /**
     * Scans datas for the first row whose uid equals the given one, sets its status and redraws
     * only that row. With no match nothing changes.
     */
    private void refreshDataForAddFriend(String uid, int code) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUid().equals(uid)) {
                datas.get(i).setStatus(code);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Given an invite reply, it updates the asset counters the same way getData does. It lowers
     * the pending count by one, e.g. 3 becomes 2 and the bar shows 2, while 1 becomes 0 and the
     * bar switches to all-invited. It then marks the row whose id matches the reply as invited.
     */
    public void refreshDataForInvate(inviteMail data, int id) {
        totalNumber.setText(String.valueOf(data.getAssets_amount()));
        int current = (int) (data.getAssets_valuation() - data.getAssets_amount());
        if (current <= 0) {
            currentNumber.setText("恭喜，您已全部完成");
        } else {
            currentNumber.setText("尚有" + String.valueOf(current) + "份待实现");
        }
        if (isTotalInvite > 0) {
            isTotalInvite--;
        }
        if (isTotalInvite == 0) {
            invateTotalNum.setText("已全部邀请");
            invateTotal.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.ButtonDark));
        } else {
            invateTotalNum.setText("邀请全部" + isTotalInvite + "位联系人");
            invateTotal.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId() == data.getId()) {
                datas.get(i).setIs_invite(1);
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * A full reload from page 1 through onRefresh, which also recounts isTotalInvite from scratch.
     */
    public void refreshDataForInvateAll() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {

        if (init) {
            // Resetting to page 1 here is what makes getData clear datas and reset isTotalInvite.
            page = 1;
            getData();
        }
    }

    @Override
    public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        // Raised before the fetch so getData sends the next page; onError lowers it again if the
        // request fails.
        page++;
        getData();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing uid, or a type other than 1, 2 or 3 (missing reads as 0), changes nothing.
            // Types 1, 2 and 3 set status 0, 255 and 1 on the matching row.
            String uid = intent.getStringExtra("uid");
            int type = intent.getIntExtra("type", 0);
            if (!TextUtils.isEmpty(uid)) {
                if (type == 1) {
                    refreshDataForAddFriend(uid, 0);
                } else if (type == 2) {
                    refreshDataForAddFriend(uid, 255);
                } else if (type == 3) {
                    refreshDataForAddFriend(uid, 1);
                }

            }

        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registerReceiver call made in initView, using the same activity.
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

}
