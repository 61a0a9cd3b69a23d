/*
 * Lists the enterprise's pending interviews of type 1 in pages of 20, with pull-to-refresh and
 * load-more driven by a shared page counter. A refresh sets the page to 1, load more raises it,
 * and onError rolls a failed load more back. The response handler replaces or appends rows in the
 * list the adapter shares. InvitingRx bus events either open an interview's detail screen or
 * remove one row locally by interview id, without asking the server again.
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
import com.norvofen.zlh.bean.RxBean.InvitingRx;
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
import com.norvofen.zlh.view.binder.enterprise.InvitingViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitingFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * The 1-based page number for the next request. Only the listener callbacks and onError change
     * it.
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
     * Shared with the adapter through setItems. Appends and removals on it are reported with the
     * matching notify calls.
     */
    private Items items = new Items();
    boolean isFront = false;
    /**
     * Set to true nowhere in the shown code, so the onResume reload does not run.
     */
    boolean needRefresh = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.base_smart_refresh_loodmore_and_empty, container, false);
        // Binds list, refreshLayout and empty, which the lines below rely on.
        unbinder = ButterKnife.bind(this, view);
        adapter = new MultiTypeAdapter();
        // Only InvitedDataBean rows are added, which the cast in the bus handler relies on.
        adapter.register(revokeInterview.InvitedDataBean.class, new InvitingViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        empty.setVisibility(View.GONE);
        // Triggers the first page load through onRefresh(RefreshLayout).
        refreshLayout.autoRefresh();
        RxBus.getInstance().register(InvitingRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<InvitingRx>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<InvitingRx>() {
                    @Override
                    public void accept(InvitingRx invitingRx) throws Exception {
                        Intent intent = new Intent();
                        //跳转到详情
                        if (invitingRx.getIndex() == 0) {
                            // The detail screen is opened for the interview id carried by the
                            // event.
                            intent.putExtra("interview_id", invitingRx.getInterview_id());
                            LoadingTool.launchActivity(getActivity(), InterviewInvatationEnterpriseSeeActivity.class, intent);
                        }
                        //删除
                        else if (invitingRx.getIndex() == 1) {
                            // A linear search by interview id that stops at the first match. An id
                            // that is not listed leaves the list unchanged.
                            for (int i = 0; i < items.size(); i++) {
                                revokeInterview.InvitedDataBean bean = (revokeInterview.InvitedDataBean) items.get(i);
                                if (bean.getInterview_id() == invitingRx.getInterview_id()) {
                                    // Removing a row shifts the positions of later rows.
                                    items.remove(i);
                                    // Reports one removed row so the adapter animates it instead
                                    // of rebinding the whole list.
                                    adapter.notifyItemRemoved(i);
                                    return;
                                }
                            }
                        }
                    }
                });
        return view;
    }

    /**
     * Requests the current page. The caller must set page first, as both listener callbacks do.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Type 1 selects the pending list, and page_size 20 is the value the full-page test
            // below compares with.
            jsonObject.put("interview_type", 1);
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
                        if (data.getInvited_data() == null || data.getInvited_data().size() == 0) {
                            // An empty first page shows the empty view. An empty later page only
                            // closes the footer.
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
                        // New rows are inserted after the rows already listed.
                        int start = items.size();
                        // The first page replaces all rows and finishes the pull-to-refresh.
                        if (page == 1) {
                            items.clear();
                            items.addAll(data.getInvited_data());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        } else {
                            // Later pages append, so positions before start stay valid. For
                            // example, 40 rows plus 20 new ones are inserted at 40.
                            items.addAll(data.getInvited_data());
                            adapter.notifyItemRangeInserted(start, data.getInvited_data().size());
                            refreshLayout.finishLoadMore();
                        }
                        // Fewer than 20 rows means the last page. For example, 7 rows stops
                        // further load-more.
                        if (data.getInvited_data().size() != 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Restores the page onLoadMore raised, so the next load-more asks for the
                        // same page again.
                        if (page > 1) {
                            page--;
                        }
                        // Stops the refresh or load-more indicator that was running.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Rolled back in onError when the request fails.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-to-refresh always restarts from the first page.
        page = 1;
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        // Runs one deferred reload on return, then clears the flag so later resumes do not fetch
        // again.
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
        // Drops the ButterKnife bindings made in initView.
        unbinder.unbind();
        super.onDestroy();
    }
}
