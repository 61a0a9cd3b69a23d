/*
 * Shows a paged, pull-to-refresh list of HR entries fetched from the enterprise home endpoint,
 * with two drop-down panels that choose an online filter and a sort order. Both panels share one
 * option RecyclerView: isShowIndex picks which label set setOptionView fills it with, isShow
 * tracks whether it is slid down, and pickUp slides it above its own height and hides the dimming
 * bg view. Selections, panel toggles and row actions arrive as SelectHr events on the RxBus. A
 * selection stores the index, resets page to 1 and calls onRefresh, which posts token, filters and
 * page and fills the shared items list. onResumeLazy starts the first load once, and the bus and
 * request subscriptions end at DESTROY_VIEW.
 */
package com.norvofen.zlh.view.fragment.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.bean.responsebean.enterprisehome;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.Empty;
import com.norvofen.zlh.view.binder.EmptyViewBinder;
import com.norvofen.zlh.view.binder.enterprise.enterprisehomeViewBinder;
import com.norvofen.zlh.view.binder.mainPager.enterpriseTitleMenuViewBinder;
import com.norvofen.zlh.view.binder.publish.SelectOption;
import com.norvofen.zlh.view.binder.publish.SelectOptionViewBinder;
import com.norvofen.zlh.view.custom.SearchTabView;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SmartRefreshLayout calls onRefresh(RefreshLayout) and onLoadMore through this listener, which is
 * registered at the end of onCreateViewLazy.
 */
public class EnterpriseRecommandFragment extends LazyNewFragment implements OnRefreshLoadMoreListener {


    Unbinder unbinder;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.category_tabview)
    SearchTabView categoryTabview;
    @BindView(R.id.category_ll)
    RelativeLayout categoryLl;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.option_tabview)
    SearchTabView optionTabview;
    @BindView(R.id.option_ll)
    RelativeLayout optionLl;
    @BindView(R.id.swipe_target)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.option_list)
    RecyclerView optionList;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;


    private MultiTypeAdapter adapter;
    private MultiTypeAdapter optionAdapter;
    private enterpriseTitleMenuViewBinder titleMenuViewBinder;

    /**
     * Set by the first successful response and never cleared, so the full error layout appears
     * only when no request has succeeded yet.
     */
    private boolean showErrorSwith = false;
    /**
     * Index into sortIndexs, sent as sort_type.
     */
    private int sortIndex = 0;
    private static final String[] sortIndexs = {"智能排序", "按服务排序", "按好评度排序", "按经验排序"};
    /**
     * Index into showIndexs, sent as is_online, so it is 0, 1 or 2.
     */
    private int showIndex = 0;
    private static final String[] showIndexs = {"显示全部", "只看在线的伯乐", "只看离线的伯乐"};

    /**
     * true when the shared option list shows showIndexs for the category panel, false for
     * sortIndexs; it also decides which index a selection event updates.
     */
    private boolean isShowIndex = true;
    /**
     * false until onResumeLazy starts the first auto-refresh; a SelectHr event with index 5 clears
     * it so the next resume loads again.
     */
    private boolean initData;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_enterprise_recommand);
        // Must run before any bound field below is used.
        unbinder = ButterKnife.bind(this, getContentView());


        // Stays hidden until a request fails before any has succeeded.
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);

        needComplete.setVisibility(View.INVISIBLE);


        adapter = new MultiTypeAdapter();
        // Result rows are HrListBean items; an Empty item is the placeholder used when page 1
        // comes back empty.
        adapter.register(enterprisehome.HrListBean.class, new enterprisehomeViewBinder());

        adapter.register(Empty.class, new EmptyViewBinder());

        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


        SpacesItemDecoration decoration = new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false);
        list.addItemDecoration(decoration);


        optionAdapter = new MultiTypeAdapter();
        optionAdapter.register(SelectOption.class, new SelectOptionViewBinder());

        optionList.setAdapter(optionAdapter);
        optionList.setHasFixedSize(true);
        optionList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Waits briefly so optionList has been measured; pickUpFirst moves it up by its height,
        // which is zero before layout.
        optionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                pickUpFirst();
            }
        }, 10);
        // Fills the option list with the showIndexs labels first, because isShowIndex starts true.
        setOptionView();

        // Events are delivered on the main thread and the subscription ends with the view, so the
        // bound views used below are still set.
        RxBus.getInstance()
                .register(SelectHr.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SelectHr>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<SelectHr>() {
                    @Override
                    public void accept(SelectHr data) throws Exception {
                        // This reset runs even while the fragment is paused, unlike every case
                        // below.
                        if (data.getIndex() == 5) {
                            initData = false;
                        }

                        Intent intent = new Intent();
                        // Events that arrive between onPauseLazy and onResumeLazy are dropped.
                        if (!isVisiable) {
                            return;
                        }
                        switch (data.getIndex()) {
                            case 1://看主页
                                intent.putExtra("uid", data.getUid());
                                LoadingTool.launchActivity(getActivity(), HrHomepageActivity.class, intent);
                                break;
                            case 2://聊天
                                // Before opening the private chat, broadcasts the uid with type 13
                                // through AL and stores the uid as the current IM target.
                                Intent messageintent = new Intent("FRIEND_STATUS");
                                messageintent.putExtra("uid", data.getUid());
                                messageintent.putExtra("type", 13);
                                AL.instance().sendBroadcast(messageintent);
                                PreferencesUtility.getInstance().setIMtargtID(data.getUid());
                                RongIM.getInstance().startPrivateChat(getActivity(), data.getUid(), data.getName());
                                break;
                            case 3:///更新选项
                                // Acts like a tap on category_ll but leaves the tab views alone:
                                // with needProcess set, it slides the list to 0 and shows bg when
                                // hidden, otherwise picks it up, then flips isShow.
                                isShowIndex = true;
                                setOptionView();
                                if (data.isNeedProcess()) {
                                    if (!isShow) {
                                        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), 0);
                                        translationY.start();
                                        bg.setVisibility(View.VISIBLE);
                                    } else {
                                        pickUp();
                                    }
                                    isShow = !isShow;
                                }
                                break;
                            case 4:///更新选项
                                // Same as case 3 but with the sort labels.
                                isShowIndex = false;
                                setOptionView();

                                if (data.isNeedProcess()) {
                                    if (!isShow) {
                                        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), 0);
                                        translationY.start();
                                        bg.setVisibility(View.VISIBLE);
                                    } else {
                                        pickUp();
                                    }
                                    isShow = !isShow;
                                }
                                break;
                            case 0:
                                // The selected index goes to whichever panel is showing; it must
                                // be inside that array's bounds or the label lookup throws.
                                if (isShowIndex) {
                                    showIndex = data.getSelectindex();
                                    categoryTv.setText(showIndexs[data.getSelectindex()]);
                                } else {
                                    sortIndex = data.getSelectindex();
                                    optionTv.setText(sortIndexs[data.getSelectindex()]);
                                }
                                // Closes both tab views, resets their colors and slides the list
                                // up before the reload.
                                setOptionClickEvent();

                                //开始刷新
                                page = 1;
                                onRefresh();

                                break;
                        }
                    }
                });


        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    /**
     * 刷新获取数据
     */
    protected void onRefresh() {
        // Builds the request body from the current filters and page; page_size 20 is the same
        // number the response handling uses to compute offsets and detect the last page.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("sort_type", sortIndex);//排序方式

            jsonObject.put("page", page);
            jsonObject.put("user_type", 1);
            jsonObject.put("page_size", 20);//每页个数

            jsonObject.put("is_online", showIndex);//显示类型
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The call runs on the IO scheduler, its result is delivered on the main thread, and it is
        // dropped at DESTROY_VIEW.
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .enterprisehome(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<enterprisehome>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<enterprisehome>(AL.instance()) {
                    @Override
                    public void onNext(enterprisehome data) {
                        // From now on, failures only close the header or footer and keep the
                        // current list.
                        showErrorSwith = true;

                        errorStateRelativeLayout.setVisibility(View.INVISIBLE);

                        // Any is_fillinfo other than 1 leaves the list untouched and shows
                        // needComplete, whose tap opens EnterpriseDataActivity.
                        if (data.getIs_fillinfo() == 1) {
                            needComplete.setVisibility(View.INVISIBLE);

                            int length = data.getHr_list().size();

                            if (length == 0) {
                                // An empty first page replaces the list with the single Empty
                                // placeholder; an empty later page leaves items as they are.
                                if (page == 1 && length == 0) {
                                    items.clear();
                                    items.add(new Empty());
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                }

                                refreshLayout.closeHeaderOrFooter();

                                // length is 0 here, so an empty page always ends load-more.
                                if (length != 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            } else {
                                // Offset of the first new row, assuming each earlier page held 20
                                // rows: page 3 gives (3-1)*20 = 40, so rows 40 to 40+length-1 are
                                // announced as inserted.
                                int start = (page - 1) * 20;
                                if (page == 1) {
                                    items.clear();
                                    items.addAll(data.getHr_list());
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh();
                                } else {
                                    items.addAll(data.getHr_list());
                                    adapter.notifyItemRangeInserted(start, length);
                                    refreshLayout.finishLoadMore();
                                }
                                // A page shorter than 20, for example 13 rows, marks the end so
                                // the footer stops offering more.
                                if (length != 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }



                        } else {
                            // Stops the refresh header and asks for the enterprise profile instead
                            // of showing results.
                            refreshLayout.finishRefresh();
                            needComplete.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from onLoadMore so the next load-more requests the
                        // same page again; page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        if (!showErrorSwith) {
                            errorStateRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }


    @OnClick({R.id.need_complete, R.id.option_ll, R.id.bg, R.id.category_ll})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClick.check rejects is ignored.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.need_complete:
                LoadingTool.launchActivity(getActivity(), EnterpriseDataActivity.class);
                break;
            case R.id.category_ll:
                isShowIndex = true;
                setOptionView();
                // toggle returns the tab view's new open state, which here only sets the label
                // color.
                boolean toggle = categoryTabview.toggle();
                if (toggle) {
                    categoryTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                } else {
                    categoryTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sub_color_first));
                }


                // If the other panel's tab is open it is closed and the list stays where it is,
                // now showing this panel's labels, and isShow is not flipped.
                if (optionTabview.isOpen()) {
                    optionTabview.close();
                    optionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sub_color_first));
                    break;
                } else if (!isShow) {
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), 0);
                    translationY.start();
                    bg.setVisibility(View.VISIBLE);
                } else {
                    pickUp();
                }
                isShow = !isShow;
                break;
            case R.id.bg:
                // Tapping the dimmed background closes everything without changing any selection.
                setOptionClickEvent();

                break;
            case R.id.option_ll:
                // Mirrors category_ll with the roles of the two panels swapped.
                isShowIndex = false;
                setOptionView();

                toggle = optionTabview.toggle();
                if (toggle) {
                    optionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                } else {
                    optionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sub_color_first));
                }

                if (categoryTabview.isOpen()) {
                    categoryTabview.close();
                    categoryTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sub_color_first));
                    break;
                } else if (!isShow) {
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), 0);
                    translationY.start();
                    bg.setVisibility(View.VISIBLE);
                } else {
                    pickUp();
                }
                isShow = !isShow;
                break;
        }
    }

    /**
     * Returns both panels to the closed state; isShow is set to false rather than flipped, so the
     * next panel tap opens the list.
     */
    private void setOptionClickEvent() {
        categoryTabview.close();
        categoryTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sub_color_first));
        optionTabview.close();
        optionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sub_color_first));
        isShow = false;
        pickUp();
    }

    /**
     * true while optionList is slid down into view.
     */
    Boolean isShow = false;

    /**
     * Animates translationY from its current value to minus the list's height, moving it fully
     * above its top, with the default duration.
     */
    private void pickUp() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), -optionList.getHeight());
        translationY.start();
        bg.setVisibility(View.GONE);
    }


    /**
     * Rebuilds the option rows from the label array isShowIndex selects and marks the stored
     * index; for example, sortIndex 2 gives four rows with only the third selected.
     */
    private void setOptionView() {


        Items items = new Items();
        if (isShowIndex) {
            for (int i = 0; i < showIndexs.length; i++) {
                if (i == showIndex) {
                    items.add(new SelectOption(showIndexs[i], i, true));
                } else {
                    items.add(new SelectOption(showIndexs[i], i, false));
                }
            }
        } else {
            for (int i = 0; i < sortIndexs.length; i++) {
                if (i == sortIndex) {
                    items.add(new SelectOption(sortIndexs[i], i, true));
                } else {
                    items.add(new SelectOption(sortIndexs[i], i, false));
                }
            }
        }


        optionAdapter.setItems(items);
        optionAdapter.notifyDataSetChanged();

    }

    /**
     * Same move as pickUp but over 10 ms, so the list is hidden almost at once when the view first
     * appears.
     */
    private void pickUpFirst() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), -optionList.getHeight());
        translationY.setDuration(10);
        translationY.start();
        bg.setVisibility(View.GONE);
    }


    /**
     * Backing list of the result adapter, kept across pages: page 1 clears it, later pages append
     * to it.
     */
    Items items = new Items();
    /**
     * 1-based page sent by onRefresh; raised before a load-more request and lowered again if that
     * request fails.
     */
    int page = 1;


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page; the response appends to items.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down always reloads from the first page.
        page = 1;
        onRefresh();
    }



    @Override
    protected void onDestroyViewLazy() {
        // Clears the view fields. Requests still in flight are cancelled on DESTROY_VIEW, so
        // their callbacks do not run after the view is destroyed.
        unbinder.unbind();
        super.onDestroyViewLazy();
    }

    /**
     * true between onResumeLazy and onPauseLazy; RxBus events are ignored while it is false.
     */
    Boolean isVisiable = false;
    /**
     * Prompt shown when the response's is_fillinfo is not 1.
     */
    @BindView(R.id.need_complete)
    View needComplete;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (!initData) {
            // Shows the refresh header after a 20 ms delay, which leads to
            // onRefresh(RefreshLayout) and loads page 1.
            refreshLayout.autoRefresh(20);
            initData = true;
        }
        isVisiable = true;
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        isVisiable = false;
    }

}
