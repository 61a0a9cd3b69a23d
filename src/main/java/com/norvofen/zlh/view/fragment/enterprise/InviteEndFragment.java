/*
 * Lists the enterprise's interviews of type 2 in pages of 20, with pull-to-refresh and load-more
 * from a SmartRefreshLayout. One page counter is shared: a refresh resets it to 1, load more
 * raises it, and a failed load more lowers it again. The response handler either replaces the list
 * or appends to it. InviteEndRx bus events either open an interview's detail screen or flag the
 * list for a reload, which runs on the next onResume.
 */
package com.norvofen.zlh.view.fragment.enterprise;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.InviteEndRx;
import com.norvofen.zlh.bean.responsebean.revokeInterview;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvatationEnterpriseSeeActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.enterprise.InviteEndViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteEndFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * The 1-based page sent with the next request. It is changed by the two listener callbacks, by
     * onError and by the bus reload event.
     */
    int page = 1;
    private MultiTypeAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.empty)
    View empty;
    /**
     * The same list object is handed to the adapter on page 1, so later pages appended to it line
     * up with notifyItemRangeInserted.
     */
    private Items items = new Items();
    boolean isFront = false;
    /**
     * Set by index-1 bus events and cleared once onResume has reloaded.
     */
    boolean needRefresh = false;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.base_smart_refresh_loodmore_and_empty, container, false);
        // Fills the @BindView fields, so it must run before list, refreshLayout and empty are used
        // below.
        unbinder = ButterKnife.bind(this, view);
        adapter = new MultiTypeAdapter();
        // Every row is an InvitedDataBean drawn by InviteEndViewBinder.
        adapter.register(revokeInterview.InvitedDataBean.class, new InviteEndViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Hidden until a first page comes back empty.
        empty.setVisibility(View.GONE);
        // Starts the first load through the refresh listener, which resets page to 1.
        refreshLayout.autoRefresh();
        RxBus.getInstance().register(InviteEndRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<InviteEndRx>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<InviteEndRx>() {
                    @Override
                    public void accept(InviteEndRx inviteEndRx) throws Exception {
                        // The intent is only used for the detail case.
                        Intent intent = new Intent();
                        //跳转到详情
                        if (inviteEndRx.getIndex() == 0) {
                            intent.putExtra("interview_id", inviteEndRx.getInterview_id());
                            LoadingTool.launchActivity(getActivity(), InterviewInvatationEnterpriseSeeActivity.class, intent);
                        }
                        //刷新
                        else if (inviteEndRx.getIndex() == 1) {
                            // Nothing is fetched here. The reload waits until onResume sees
                            // needRefresh.
                            page = 1;
                            needRefresh = true;
                        }
                    }
                });
        return view;
    }

    /**
     * Fetches whatever page is currently set, so callers set page first. Both listener callbacks
     * and onResume call it.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Type 2 picks this list's interviews. The page_size of 20 must match the full-page
            // check in onNext.
            jsonObject.put("interview_type", 2);
            jsonObject.put("page", page);
            jsonObject.put("page_size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .revokeInterview(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<revokeInterview>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<revokeInterview>(AL.instance()) {
                    @Override
                    public void onNext(final revokeInterview data) {
                        // An empty result on the first page clears the list and shows the empty
                        // view; on later pages it just closes the footer.
                        if (data.getInvited_data() == null || data.getInvited_data().size() == 0) {
                            // Only an empty first page clears the rows. An empty later page leaves
                            // the loaded rows in place.
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                            return;
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        // Position where the new page starts: the number of items already listed.
                        int start = items.size();
                        // Page 1 replaces everything, which also covers a reload after the bus
                        // event.
                        if (page == 1) {
                            items.clear();
                            items.addAll(data.getInvited_data());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        } else {
                            // For example, with 20 rows listed, a second page of 5 is announced as
                            // 5 rows inserted at position 20.
                            items.addAll(data.getInvited_data());
                            adapter.notifyItemRangeInserted(start, data.getInvited_data().size());
                            refreshLayout.finishLoadMore();
                        }
                        // A page shorter than 20 ends load-more. For example, 13 rows disables the
                        // footer, while an exactly full last page leaves load-more enabled until
                        // an empty page arrives.
                        if (data.getInvited_data().size() != 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from onLoadMore. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // Closes whichever header or footer started the request.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request and lowered again on failure, so a failed load more retries
        // that page next time.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-to-refresh restarts at page 1, and onNext then replaces the list.
        page = 1;
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        // A reload requested by the bus while the screen was away runs once on return, and the
        // flag is then cleared.
        if (needRefresh) {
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
    public void onDestroy() {
        // Releases the ButterKnife view bindings when the fragment is destroyed.
        unbinder.unbind();
        super.onDestroy();
    }
}
