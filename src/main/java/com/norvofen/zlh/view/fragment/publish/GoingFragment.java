/*
 * Shows a paged list of posts that the manageReq endpoint returns for recruit_way 1, 20 per page,
 * in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both paths then call the no-argument onRefresh, which either replaces the
 * list or appends to it depending on page. A GoingFragmentData event on RxBus either asks for a
 * reload or opens a screen chosen by recruit_process. If the fragment is not in front, the reload
 * is held in needRefresh until onResume runs it. page, items, isFront and needRefresh are shared
 * by the bus, lifecycle and network callbacks, and all of them run on the main thread.
 */
package com.norvofen.zlh.view.fragment.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.GoingFragmentData;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.manageReq;
import com.norvofen.zlh.bean.responsebean.reqlist;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.CheckPositionDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.publish.GoingPositionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class GoingFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * This is the 1-based page number sent as "page". onLoadMore increments it before the request,
     * and onError steps it back, so a failed load-more asks for the same page again next time.
     */
    int page = 1;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;
    Unbinder unbinder;
    private MultiTypeAdapter adapter;
    private GoingPositionViewBinder going;
    /**
     * This is the single backing list handed to the adapter on page 1. Later pages append to this
     * same instance, so the positions passed to notifyItemRangeInserted match what the adapter
     * holds.
     */
    private Items items = new Items();
    /**
     * This guard makes processNetworkData start a fetch only once per fragment instance.
     */
    private boolean initData = false;
    /**
     * isFront is true between onResume and onPause. needRefresh records a reload event that
     * arrived while the fragment was not in front.
     */
    boolean isFront = false;
    boolean needRefresh = false;

    /**
     * Stores the flag under "isGoing" in the arguments, where initView reads it back.
     */
    public static GoingFragment newInstance(boolean isGoing) {
        Bundle args = new Bundle();
        GoingFragment fragment = new GoingFragment();
        args.putBoolean("isGoing", isGoing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        getArguments().getBoolean("isGoing");
        View view = inflater.inflate(R.layout.fragment_going, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new MultiTypeAdapter();
        // The binder is built with a null argument and registered only for manageReq.PostDataBean,
        // so that is the one item type this adapter renders.
        going = new GoingPositionViewBinder(null);
        adapter.register(manageReq.PostDataBean.class, going);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        empty.setVisibility(View.GONE);
        // This animates the header and fires onRefresh(RefreshLayout), which sets page to 1 and
        // loads the first page.
        refreshLayout.autoRefresh();
        // The subscription lasts until the fragment's view is destroyed.
        RxBus.getInstance().register(GoingFragmentData.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<GoingFragmentData>() {
            @Override
            public void accept(GoingFragmentData data) throws Exception {
                // Index 0 means reload. page is reset before the isFront check, so a refresh
                // deferred to onResume also loads page 1 rather than the last page loaded.
                if (data.getIndex() == 0) {
                    page = 1;
                    if (isFront) {
                        onRefresh();
                    } else {
                        needRefresh = true;
                    }
                } else {
                    // Any other index opens a screen for the post. Process 1 reopens it as a draft
                    // in PublishNewActivity for a result with request code 1025. Process 2 goes to
                    // CheckPositionDetailActivity, processes 3 and 4 both go to
                    // PositionDetailActivity, and 5 only shows a toast. Any other value does
                    // nothing.
                    switch (data.getRecruit_process()) {
                        case 1:
                            Intent intent = new Intent();
                            intent.putExtra("post_id", data.getPost_id());
                            intent.putExtra("isDraft", true);
                            intent.putExtra("isCounselor", true);
                            LoadingTool.launchResultActivity(getActivity(), PublishNewActivity.class, intent, 1025);
                            break;
                        case 2:
                            Intent intent2 = new Intent();
                            intent2.putExtra("post_id", data.getPost_id());
                            LoadingTool.launchActivity(getActivity(), CheckPositionDetailActivity.class, intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent();
                            intent3.putExtra("post_id", data.getPost_id());
                            LoadingTool.launchActivity(getActivity(), PositionDetailActivity.class, intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent();
                            intent4.putExtra("post_id", data.getPost_id());
                            LoadingTool.launchActivity(getActivity(), PositionDetailActivity.class, intent4);
                            break;
                        case 5:
                            showToast("该职位已过期");
                            break;
                    }
                }
            }
        });
        return view;
    }


    /**
     * Runs a reload that was held while the fragment was in the background, then clears the flag
     * so it runs once per event.
     */
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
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

    /**
     * Starts the first load only the first time this hook is called, because initData stays true
     * afterwards.
     */
    @Override
    protected void processNetworkData() {
        if (!initData) {
            initData = true;
            onRefresh();
        }
    }

    /**
     * Asks for confirmation before cancelling. The positive button calls Cancel with the same post
     * id and closes the dialog. The negative button only closes the dialog.
     */
    private void cancelOrder(int postid) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.tip)
                .content(getString(R.string.cancel_order))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(getActivity(), R.color.greyblack))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Cancel(postid);
                        dialog.dismiss();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends the token and post_id to cancelAudit while the progress dialog is shown. On success it
     * removes the first row whose post_id matches and animates only that removal. If nothing
     * matches, the list stays as it is. The dialog is dismissed on both success and error.
     */
    private void Cancel(int postid) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever fields
        // were already put.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", postid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler, the result is handled on the main thread, and
        // bindToLifecycle disposes the subscription with the fragment lifecycle.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).cancelAudit(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseReopenseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
            @Override
            public void onNext(BaseReopenseBean data) {
                progressDialog.dismiss();
                List<reqlist.RequirementListBean> listBeans = (List<reqlist.RequirementListBean>) adapter.getItems();
                int index = -1;
                for (reqlist.RequirementListBean item : listBeans) {
                    if (item.getPost_id() == postid) {
                        index = listBeans.indexOf(item);
                        break;
                    }
                }
                if (index >= 0) {
                    adapter.getItems().remove(index);
                    adapter.notifyItemRemoved(index);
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
     * This is the shared loader for both refresh and load-more. It reads the current page, so
     * callers must set page before calling it.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("recruit_way", 1);
            jsonObject.put("page", page);
            jsonObject.put("page_size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on io and is delivered on the main thread. bindToLifecycle ends the
        // subscription with the lifecycle, so a late reply does not touch views after teardown.
        com.norvofen.zlh.net.ServiceFactory.getInstacne().getProxy(com.norvofen.zlh.net.RetrofitService.class).manageReq(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<manageReq>bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<manageReq>(AL.instance()) {
            @Override
            public void onNext(manageReq data) {
                // An empty or null first page clears the list and shows the empty view.
                // Otherwise it just closes the header or footer, for example when the previous
                // page held exactly 20 items.
                if (data.getPost_data() == null || data.getPost_data().size() == 0) {
                    // An empty later page keeps the rows already shown and leaves the empty view
                    // as it is.
                    if (page == 1) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                        empty.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    empty.setVisibility(View.GONE);
                    // This is the adapter position where the new page begins: the current size
                    // of the list, taken before the append.
                    int start = items.size();
                    // Page 1 replaces the whole content and re-sets the adapter's items. A later
                    // page is appended and notified as an inserted range; for example, 20 rows
                    // plus 20 new ones inserts positions 20 to 39.
                    if (page == 1) {
                        items.clear();
                        items.addAll(data.getPost_data());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    } else {
                        items.addAll(data.getPost_data());
                        adapter.notifyItemRangeInserted(start, data.getPost_data().size());
                        refreshLayout.finishLoadMore();
                    }
                    // Any page whose size is not 20 is treated as the last. For example, 7 rows
                    // disable further load-more.
                    if (data.getPost_data().size() != 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the increment that onLoadMore made. For example, if loading page 3
                // fails, page goes back to 2 and the next pull asks for 3 again. A failure on page
                // 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * The library calls this on a load-more pull. The next page number is set first, then the
     * shared loader runs.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        onRefresh();
    }

    /**
     * The library calls this on a pull-to-refresh and on autoRefresh. Resetting to 1 makes the
     * shared loader replace the list instead of appending.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        onRefresh();
    }

    /**
     * Releases the ButterKnife view bindings made in initView once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Opens PublishNewActivity with no extras, unlike the draft path, which passes a post_id.
     */
    @OnClick(R.id.layout_btn_published)
    public void onViewClicked() {
        LoadingTool.launchActivity(getActivity(), PublishNewActivity.class);
    }
}
