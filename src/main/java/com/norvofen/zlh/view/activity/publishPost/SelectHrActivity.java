/*
 * Shows a paged, pull-to-refresh list of HR entries for the post id in the launching intent, with
 * two drop-down filters (online status and sort order) that share one option list. Tapping a
 * filter bar rebuilds that shared list for the filter and slides it in or out over a dimming
 * background view. Picks and row actions arrive as SelectHr events over RxBus: index 0 applies a
 * filter and reloads from page 1, index 1 opens an HR homepage, and index 2 starts a private chat.
 * onRefresh sends one request per page, and the captured filterSeq and page let its callback drop
 * stale replies and choose between replacing and appending rows.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.bean.responsebean.hrList;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.SelectHRGuideActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.person.PersonGuideActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.SelectHrViewBinder;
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

public class SelectHrActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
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
    @BindView(R.id.option_list)
    RecyclerView optionList;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg)
    View bg;
    /**
     * Labels for the sort filter; the picked position is stored in sortIndex and sent as
     * sort_type, so the order of entries is the value the request carries.
     */
    private static final String[] sortIndexs = new String[]{"智能排序", "按服务排序", "按好评度排序", "按经验排序"};
    /**
     * Labels for the online filter; the picked position is stored in showIndex and sent as
     * is_online.
     */
    private static final String[] showIndexs = new String[]{"显示全部", "只看在线的伯乐", "只看离线的伯乐"};
    private MultiTypeAdapter adapter;
    private int sortIndex = 0;
    private int showIndex = 0;
    /**
     * Which filter the shared option list currently shows: true for the online filter, false for
     * sort. An index 0 RxBus pick updates whichever filter this names.
     */
    private boolean isShowIndex = true;
    /**
     * Whether the option list is slid into view; it is flipped when a bar is tapped while the
     * other tab is closed, and reset by setOptionClickEvent.
     */
    Boolean isShow = false;
    /**
     * Rows behind adapter; cleared and refilled on page 1 and appended to on later pages, so
     * positions line up with (page - 1) * 20 as long as each earlier page returned 20 rows.
     */
    Items items = new Items();
    /**
     * Next page to request: the pull-to-refresh path sets it to 1, and onLoadMore increments it
     * before sending.
     */
    int page = 1;
    /**
     * Bumped whenever a filter is picked, so responses to requests sent under the old filters are
     * dropped.
     */
    private int filterSeq = 0;
    private MultiTypeAdapter optionAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_hr;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("选伯乐");
        actionTitleSub.setText("引导");
        adapter = new MultiTypeAdapter();
        adapter.register(hrList.HrListBean.class, new SelectHrViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));

        optionAdapter = new MultiTypeAdapter();
        optionAdapter.register(SelectOption.class, new SelectOptionViewBinder());
        optionList.setAdapter(optionAdapter);
        optionList.setHasFixedSize(true);
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Delayed so the option list has been laid out first; before layout its height is 0, and
        // pickUpFirst would then translate it by nothing and leave it showing.
        optionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                pickUpFirst();
            }
        }, 10);
        // isShowIndex starts true, so the option list is first filled with the online-filter
        // labels.
        setOptionView();

        // Observed on the main thread because every branch touches views or starts activities; the
        // subscription ends when the activity is destroyed.
        RxBus.getInstance().register(SelectHr.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<SelectHr>() {
                    @Override
                    public void accept(SelectHr data) throws Exception {
                        Intent intent = new Intent();
                        switch (data.getIndex()) {
                            // Filter pick: getSelectindex is used directly as an index into the
                            // open filter's label array. The tabs are closed, filterSeq is bumped
                            // so in-flight replies are ignored, and the list reloads from page 1.
                            // When autoRefresh returns false and so does not start a refresh, the
                            // request is sent directly so the new filter still loads.
                            case 0:
                                if (isShowIndex) {
                                    showIndex = data.getSelectindex();
                                    categoryTv.setText(showIndexs[data.getSelectindex()]);
                                } else {
                                    sortIndex = data.getSelectindex();
                                    optionTv.setText(sortIndexs[data.getSelectindex()]);
                                }
                                setOptionClickEvent();
                                filterSeq++;
                                page = 1;
                                if (!refreshLayout.autoRefresh()) {
                                    onRefresh();
                                }
                                break;
                            // Opens the HR homepage for the tapped uid, with the contact flag set.
                            case 1:
                                intent.putExtra("contact", true);
                                intent.putExtra("uid", data.getUid());
                                LoadingTool.launchActivity(SelectHrActivity.this, HrHomepageActivity.class, intent);
                                break;
                            case 2:
                                // Stores the uid as the IM target before opening the private chat
                                // with that uid and name.
                                PreferencesUtility.getInstance().setIMtargtID(data.getUid());
                                RongIM.getInstance().startPrivateChat(SelectHrActivity.this, data.getUid(), data.getName());
                                break;
                        }
                    }
                });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Initial load: autoRefresh triggers onRefresh(RefreshLayout), which resets page to 1.
        refreshLayout.autoRefresh(20);
    }

    /**
     * Sends one page request built from the current filters and page. The callback branches on
     * the page the request was sent with.
     */
    protected void onRefresh() {
        // Filter sequence and page are captured, because a later load-more or filter pick can
        // change both fields before this reply arrives. Example: a load-more sends page 3 with seq
        // 0, the user then picks a filter (filterSeq becomes 1), and the page-3 reply is dropped.
        final int seq = filterSeq;
        final int requestPage = page;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // post_id falls back to 0 when the intent does not carry one.
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
            jsonObject.put("sort_type", sortIndex);
            jsonObject.put("page", page);
            // The page size of 20 must match the 20 used in onNext to compute the insert position
            // and to detect the last page.
            jsonObject.put("page_size", 20);
            jsonObject.put("is_online", showIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread; both stop
        // once the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .hrList(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<hrList>(AL.instance()) {
                    @Override
                    public void onNext(hrList data) {
                        // A reply sent under older filters only clears the spinner and leaves the
                        // rows untouched.
                        if (seq != filterSeq) {
                            refreshLayout.closeHeaderOrFooter();
                            return;
                        }
                        int dataSize = data.getHr_list().size();
                        if (dataSize != 0) {
                            empty.setVisibility(View.INVISIBLE);
                            // First adapter position for this page's rows; for example,
                            // requestPage 3 gives (3 - 1) * 20 = 40.
                            int start = (requestPage - 1) * 20;
                            // Page 1 replaces all rows and ends the header refresh; later pages
                            // append and announce only the inserted range, ending the footer load.
                            if (requestPage == 1) {
                                items.clear();
                                items.addAll(data.getHr_list());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                items.addAll(data.getHr_list());
                                adapter.notifyItemRangeInserted(start, dataSize);
                                refreshLayout.finishLoadMore();
                            }
                            // A short page means the server has no more rows. For example, 7 rows
                            // instead of 20 marks the footer as finished, and further load-more
                            // stops.
                            if (dataSize != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // An empty first page clears the list and shows the empty view. An
                            // empty later page keeps the rows already shown.
                            if (requestPage == 1 && dataSize == 0) {
                                empty.setVisibility(View.VISIBLE);
                                items.clear();
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }
                            refreshLayout.closeHeaderOrFooter();
                            // An empty reply on any page marks the list as having no more data.
                            if (dataSize != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clears the header or footer spinner on failure so the user can retry.
                        // A failed load-more steps page back, so a retry asks for the same page.
                        if (seq == filterSeq && requestPage > 1) {
                            page = requestPage - 1;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * Returns early when NoDoubleClick.check reports true for the tapped view id.
     */
    @OnClick({R.id.back, R.id.action_title_sub, R.id.category_ll, R.id.bg, R.id.option_ll})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Writes isFirst false into this activity's own intent and passes that intent on,
                // so the guide screen also receives post_id and the other extras. The user type
                // read from preferences chooses which guide opens.
                getIntent().putExtra("isFirst",false);
                if (PreferencesUtility.getInstance().getType() == 5) {
                    LoadingTool.launchActivity(SelectHrActivity.this, SelectHRGuideActivity.class, getIntent());
                } else {
                    LoadingTool.launchActivity(SelectHrActivity.this, PersonGuideActivity.class, getIntent());
                }

                break;
            // Switches the shared list to the online-filter labels and toggles its tab's colour.
            // If the sort tab was open, it is only closed and the list stays in view with the new
            // labels. Otherwise the list slides in or out according to isShow.
            case R.id.category_ll:
                isShowIndex = true;
                setOptionView();
                if (categoryTabview.toggle()) {
                    categoryTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.colorPrimary));
                } else {
                    categoryTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.sub_color_first));
                }
                if (optionTabview.isOpen()) {
                    optionTabview.close();
                    optionTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.sub_color_first));
                } else {
                    if (!isShow) {
                        // Animates the list from its current offset back to 0, bringing it into
                        // view, and shows bg so a tap outside it closes the drop-down.
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), 0);
                        translationY.start();
                        bg.setVisibility(View.VISIBLE);
                    } else {
                        pickUp();
                    }
                    isShow = !isShow;
                }
                break;
            // A tap on the dimmed background closes both tabs and hides the list without changing
            // any filter.
            case R.id.bg:
                setOptionClickEvent();
                Log.e(TAG, "setOptionClickEvent: ");
                break;
            // Mirrors the category branch for the sort filter, closing the category tab instead.
            case R.id.option_ll:
                isShowIndex = false;
                setOptionView();
                if (optionTabview.toggle()) {
                    optionTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.colorPrimary));
                } else {
                    optionTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.sub_color_first));
                }
                if (categoryTabview.isOpen()) {
                    categoryTabview.close();
                    categoryTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.sub_color_first));
                } else {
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
        }
    }

    /**
     * Closes both tabs, restores both label colours and slides the option list away; it is used
     * both after a pick and on a background tap.
     */
    private void setOptionClickEvent() {
        categoryTabview.close();
        categoryTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.sub_color_first));
        optionTabview.close();
        optionTv.setTextColor(ContextCompat.getColor(SelectHrActivity.this, R.color.sub_color_first));
        isShow = false;
        pickUp();
    }

    private void pickUp() {
        // Moves the list up by its own height so it sits just above its laid-out position, then
        // hides the background.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), -optionList.getHeight());
        translationY.start();
        bg.setVisibility(View.GONE);
    }

    private void setOptionView() {
        // A local list, separate from the items field, holds one SelectOption per label for the
        // open filter. Only the entry at the current index is marked selected.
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

    private void pickUpFirst() {
        // Same motion as pickUp, but with a 10 ms duration so the list is hidden almost at once
        // when the screen first opens.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(optionList, "translationY", optionList.getTranslationY(), -optionList.getHeight());
        translationY.setDuration(10);
        translationY.start();
        bg.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances to the next page before sending; if the request fails, onError steps page back
        // so a retry asks for the same page.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always starts again from page 1.
        page = 1;
        onRefresh();
    }
}
