/*
 * Shows one tab of the community news feed in a pull-to-refresh RecyclerView, where the tab number
 * read from the arguments picks the request's news_type, the row binder, and whether a title row
 * with a count and banners sits at position 0 (tab 0 only). Refresh resets page to 1 and load-more
 * advances it, and setData posts that page and then either replaces or appends to the shared items
 * list the adapter displays. CommunityRx bus events addressed to this tab open message, detail or
 * web screens, send a like, patch like or comment counts in place, or flag a refresh for the next
 * resume. Bus subscriptions end at DESTROY_VIEW and network calls at DESTROY.
 */
package com.norvofen.zlh.view.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.bean.RxBean.communityNumberRx;
import com.norvofen.zlh.bean.responsebean.givelike;
import com.norvofen.zlh.bean.responsebean.showNews;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.community.DynamicDetailsActivity;
import com.norvofen.zlh.view.activity.community.MessageRecordActivity;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.community.commnityTitle;
import com.norvofen.zlh.view.binder.community.commnityTitleViewBinder;
import com.norvofen.zlh.view.binder.community.communityViewBinder;
import com.norvofen.zlh.view.binder.community.headlineViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends LazyNewFragment {
    RecyclerView list;
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;
    private View empty;
    /**
     * Next page to request, starting at 1; refresh sets it to 1, load-more increments it before
     * the request, and a failed request above page 1 steps it back so the same page is asked for
     * again.
     */
    int page = 1;
    /**
     * Handed to the adapter on the first page; later pages append to it in place, so its positions
     * are adapter positions. On tab 0, position 0 holds a commnityTitle and the rest are news
     * beans.
     */
    private Items items = new Items();
    /**
     * Tab position from the arguments (0 to 4 from the pager); compared with each event's page
     * index so only the matching tab reacts.
     */
    private int index;
    /**
     * Set by a type-5 event, then consumed and cleared in onResumeLazy to start one auto refresh.
     */
    boolean isRefrese = false;

    /**
     * Packs the tab index and a lazy-load flag into the arguments; only the index key is read in
     * this class.
     */
    public static CommunityFragment newInstance(int index, boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.d("TAG", "onCreateViewLazy: "+index);
        // Must come before the binder choice and the event filters below, which all branch on
        // index.
        index = getArguments().getInt("index");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_community);
        list = (RecyclerView) findViewById(R.id.list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        empty = findViewById(R.id.empty);
        empty.setVisibility(View.GONE);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));

        // Tab 1 renders news with the headline binder and every other tab with the ordinary
        // community binder; both bind the same bean class, so only one is registered per tab.
        if (index == 1) {
            adapter.register(showNews.CommunityNewsListsBean.class, new headlineViewBinder());
        } else {
            adapter.register(showNews.CommunityNewsListsBean.class, new communityViewBinder());
        }
        // Only tab 0 has the title row, so only it listens for count updates; the update waits
        // until items holds at least one row, which on tab 0 is the title.
        if (index == 0) {
            RxBus.getInstance().register(communityNumberRx.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<communityNumberRx>() {
                @Override
                public void accept(communityNumberRx data) throws Exception {

                    if (items != null && items.size() > 0) {
                        ((commnityTitle) items.get(0)).setNumber(data.getNumber());
                        adapter.notifyItemChanged(0);
                    }
                }
            });
        }
        // Every tab receives every CommunityRx event; the pageIndex check drops events for other
        // tabs, and getIndex picks the action. Example: an event with pageIndex 2 and index 3
        // opens DynamicDetailsActivity with the news id and pageIndex 2.
        RxBus.getInstance().register(CommunityRx.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<CommunityRx>() {
            @Override
            public void accept(CommunityRx data) throws Exception {
                Log.d("TAG", "data.getId(): "+data.getId()+";"+"data.getEval_nums():"+data.getEval_nums());
                if (data.getPageIndex() == index) {
                    Intent intent = new Intent();
                    if (data.getIndex() == 0) {
                        LoadingTool.launchActivity(getActivity(), MessageRecordActivity.class);
                    } else if (data.getIndex() == 3 || data.getIndex() == 2) {
                        intent.putExtra("id", data.getId());
                        intent.putExtra("pageIndex", index);
                        LoadingTool.launchActivity(getActivity(), DynamicDetailsActivity.class, intent);
                    } else if (data.getIndex() == 4) {
                        intent.putExtra("url", data.getAction_url());
                        LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
                    } else if (data.getIndex() == 1) {// 点赞
                        toLike(data.getId());
                    } else if (data.getIndex() == 5) {
                        // The reload is deferred until this fragment resumes rather than started
                        // now.
                        isRefrese = true;
                    } else if (data.getIndex() == 6) {
                        // Round-trips the event through JSON so its fields fill a givelike by
                        // matching field names, then reuses the same update path as a like
                        // response.
                        Gson gson = new Gson();
                        String s = gson.toJson(data);
                        givelike bean = gson.fromJson(s, givelike.class);
                        processLike(bean);
                    }else if (data.getIndex() == 7) {

                        Log.d("TAG", "data.getId(): "+data.getId()+";"+"data.getEval_nums():"+data.getEval_nums());
                        processComment(data.getId(),data.getEval_nums());
                    }
                }
            }
        });
        // Pull-down always restarts from page 1, so setData replaces items instead of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so setData sends the next page; onError rolls it
                // back.
                page++;
                setData();
            }
        });
        // Runs after both listeners are set, so the automatic refresh goes through onRefresh and
        // loads page 1.
        refreshLayout.autoRefresh();
        // Zero change duration makes notifyItemChanged count updates redraw the row without a
        // fade.
        list.getItemAnimator().setChangeDuration(0);

    }


    /**
     * 获取
     */
    private void setData() {
        // Builds the paged request for this tab and applies the response to items on the main
        // thread.
        JSONObject jsonObject = new JSONObject();
        int news_type = 1;
        // Maps tab position to the request's news_type: 0 gives 4, 1 gives 5, 2 gives 1, 3 gives
        // 2, 4 gives 3; any other index keeps the default 1.
        switch (index) {
            case 0:
                news_type = 4;
                break;
            case 1:
                news_type = 5;
                break;
            case 2:
                news_type = 1;
                break;
            case 3:
                news_type = 2;
                break;
            case 4:
                news_type = 3;
                break;
            default:
                break;
        }
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Page size 20 is also the full-page test in onNext: any shorter page ends load-more.
            jsonObject.put("page_size", 20);
            jsonObject.put("page", page);
            jsonObject.put("news_type", news_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is observed on the main thread because onNext touches views; the
        // subscription is dropped at DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .commShowNews(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<showNews>(AL.instance()) {
                    @Override
                    public void onNext(showNews data) {
                        // An empty first page drops the listed news (tab 0 keeps its title row) and
                        // shows the empty view; a later empty page just closes the footer and
                        // keeps page advanced.
                        if (data.getCommunity_news_lists() == null || data.getCommunity_news_lists().size() == 0) {
                            if (page == 1) {
                                items.subList(index == 0 && items.size() > 0 ? 1 : 0, items.size()).clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                            return;
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        // Each bean is stamped with this tab's index before it is bound.
                        for (showNews.CommunityNewsListsBean item : data.getCommunity_news_lists()) {
                            item.setIndexPage(index);
                        }
                        // Insert offset for appended rows: the current list size, which on tab 0
                        // already counts the title row.
                        int start = items.size();
                        // The first page rebuilds the list: on tab 0 the title row is recreated
                        // with the stored new-comment count and the response's banner list, and
                        // the news rows follow.
                        if (page == 1) {
                            items.clear();
                            if (index == 0) {
                                adapter.register(commnityTitle.class, new commnityTitleViewBinder());
                                commnityTitle commnityTitle1 = new commnityTitle();
                                commnityTitle1.setNumber(SharedPreferenceUtil.getCommentNewNumber());
                                commnityTitle1.setBaner_list(data.getBaner_list());
                                items.add(commnityTitle1);
                            }
                            items.addAll(data.getCommunity_news_lists());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        } else {
                            // Later pages append, and only the new range is announced. Example: on
                            // tab 0 with 21 rows (title plus 20), a page of 20 inserts at
                            // positions 21 to 40.
                            items.addAll(data.getCommunity_news_lists());
                            adapter.notifyItemRangeInserted(start, data.getCommunity_news_lists().size());
                            refreshLayout.finishLoadMore();
                        }
                        // Example: a page of 13 rows marks the end of the feed; a last page of
                        // exactly 20 leaves load-more on, and the next, empty, response just
                        // closes the footer.
                        if (data.getCommunity_news_lists().size() != 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // Example: a load-more for page 3 fails, page drops to 2, and the next
                        // load-more asks for page 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });

    }

    /**
     * 点赞
     */
    private void toLike(int id) {
        // Sends a like for the news id with id_type 1 and merges the counts returned by the server
        // into the matching row.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", id);
            jsonObject.put("id_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .givelike(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<givelike>(AL.instance()) {
                    @Override
                    public void onNext(givelike data) {
                        processLike(data);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Finds the first row whose news_id equals the id, sets its like count and like state, and
     * redraws only that row; no match leaves items unchanged. Tab 0 starts at 1 to skip the title
     * row, which is not a news bean.
     */
    private void processLike(givelike data) {
        if (items != null) {
            int start = 0;
            if (index == 0) {
                start = 1;
            }
            for (int i = start; i < items.size(); i++) {
                if (data.getId() == ((showNews.CommunityNewsListsBean) items.get(i)).getNews_id()) {
                    ((showNews.CommunityNewsListsBean) items.get(i)).setNews_like_nums(data.getLike_nums());
                    ((showNews.CommunityNewsListsBean) items.get(i)).setIs_like(data.getIs_like());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
    /**
     * Same search as processLike, but only replaces the comment count with the number carried by
     * the event.
     */
    private void processComment(int id,int number) {
        if (items != null) {
            int start = 0;
            if (index == 0) {
                start = 1;
            }
            for (int i = start; i < items.size(); i++) {
                if (id == ((showNews.CommunityNewsListsBean) items.get(i)).getNews_id()) {
                    ((showNews.CommunityNewsListsBean) items.get(i)).setNews_eval_nums(number);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Cleared before refreshing so one type-5 event causes one reload.
        if (isRefrese) {
            isRefrese = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Log.e("TAG", "onDestroyViewLazy: "+index );
    }
}
