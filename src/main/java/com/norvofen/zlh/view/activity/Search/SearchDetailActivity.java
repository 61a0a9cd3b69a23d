/*
 * Shows paged search results for a keyword passed in the launching intent, filtered by chosen
 * industries and one of three sort orders, and routes taps on results to other screens.
 * Pull-to-refresh and load-more both end in processNetworkData, which posts the keyword, sort,
 * page and industry array and merges the response into one shared Items list drawn by four row
 * binders. Changing the keyword (SearchActivity, request code 1), the industries
 * (ChooseFunctionActivity, request code 0) or the sort resets to page 1 through refreshData.
 * SearchDetailRx events from the bus carry an index that picks the target screen, and the
 * is_fillinfo flag from the latest response decides whether chat and enterprise pages open or a
 * complete-info dialog appears.
 */
package com.norvofen.zlh.view.activity.Search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchDetailRx;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.search.SearchDetailEnterpriseViewBinder;
import com.norvofen.zlh.view.binder.search.SearchDetailViewBinder;
import com.norvofen.zlh.view.binder.search.SearchEntrustViewBinder;
import com.norvofen.zlh.view.binder.search.SearchPostViewBinder;
import com.norvofen.zlh.view.custom.IconCenterEditText;
import com.norvofen.zlh.view.custom.SearchTabView;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.category_tabview)
    SearchTabView categoryTabview;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.option_tabview)
    SearchTabView optionTabview;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.searchView)
    IconCenterEditText searchView;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.smart_sort_iv)
    ImageView smartSortIv;
    @BindView(R.id.smart_sort_tv)
    TextView smartSortTv;
    @BindView(R.id.sarary_sort_iv)
    ImageView sararySortIv;
    @BindView(R.id.sarary_sort_tv)
    TextView sararySortTv;
    @BindView(R.id.time_sort_iv)
    ImageView timeSortIv;
    @BindView(R.id.time_sort_tv)
    TextView timeSortTv;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.sort_ll)
    RelativeLayout sortLl;
    @BindView(R.id.bg)
    View bg;
    private String word;
    /**
     * Used both as the requested page size and as the threshold for "no more data": a response
     * with fewer (or more) than 20 counted rows stops further load-more.
     */
    int page_size = 20;
    /**
     * One-based page number sent to the server; onRefresh and refreshData reset it to 1, load-more
     * increments it, and onError rolls a failed load-more back.
     */
    int page = 1;
    /**
     * True while the sort panel is slid down into view; flipped by the option tab and forced false
     * whenever the panel is closed through setOptionClickEvent.
     */
    Boolean isShow = false;
    /**
     * Sort code sent with each request: 0 for the smart sort, 1 for the salary or
     * recommendation-fee sort, 2 for the time sort.
     */
    private int sort = 0;
    /**
     * The same list instance is handed to the adapter, so appending to it and then notifying the
     * adapter is how later pages are shown.
     */
    Items items = new Items();
    private MultiTypeAdapter adapter;
    /**
     * Industry label from the last chooser result, passed back to ChooseFunctionActivity and
     * compared with its next result to skip reloads when nothing changed.
     */
    private String function = "";
    /**
     * isFillinfo is overwritten by every successful response and gates the enterprise and chat
     * routes; functionArray stays null until an industry is chosen, and org.json drops a key put
     * with a null value, so "trade" is left out of the request until then.
     */
    private int isFillinfo;    private JSONArray functionArray;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The launching intent must carry a "word" extra; calling trim on a missing extra would
        // throw.
        word = getIntent().getStringExtra("word").trim();
        ButterKnife.bind(this);
        // For user type 1 the salary sort entry is relabelled to sort by recommendation fee; the
        // same check sets the tab label when that sort is picked.
        if (PreferencesUtility.getInstance().getType() == 1) {
            sararySortTv.setText("按推荐金排序");
        }
        // The box is display-only: tapping it goes through onViewClicked, which opens
        // SearchActivity with request code 1 to edit the keyword.
        searchView.setCursorVisible(false);
        searchView.setFocusableInTouchMode(false);
        searchView.setText(word);
        empty.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        // MultiTypeAdapter chooses the row binder by item class, so each of the four response
        // lists renders with its own layout in one list.
        adapter.register(PersonSearch.ResumeListBean.class, new SearchDetailViewBinder());
        adapter.register(PersonSearch.EnterpriseDataListBean.class, new SearchDetailEnterpriseViewBinder());
        adapter.register(PersonSearch.PostDataListBean.class, new SearchPostViewBinder());
        adapter.register(PersonSearch.EntrustDataListBean.class, new SearchEntrustViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                processNetworkData();
            }
        });
        // The short delay lets the sort panel be laid out first, since getHeight returns 0 before
        // layout and the panel could not be moved out of view by its height.
        sortLl.postDelayed(new Runnable() {
            @Override
            public void run() {
                pickUpFirst();
            }
        }, 10);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh starts the refresh animation and fires onRefresh, which loads page 1; this
        // is the first request of the screen.
        refreshLayout.autoRefresh();
        // The subscription is disposed at DESTROY; indices other than 0 to 4 fall through the
        // switch and do nothing.
        RxBus.getInstance().register(SearchDetailRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<SearchDetailRx>() {
                               @Override
                               public void accept(SearchDetailRx data) throws Exception {
                                   Intent intent = new Intent();
                                   switch (data.getIndex()) {
                                       case 0:
                                           intent.putExtra("collect", true);
                                           intent.putExtra("is_collect", data.getIs_collect());
                                           intent.putExtra("name", data.getName());
                                           intent.putExtra("uid", data.getUid());
                                           intent.putExtra("hide", true);
                                           // The resume viewer receives the current completion
                                           // flag so it can apply the same gating.
                                           intent.putExtra("isFillinfo", isFillinfo);
                                           LoadingTool.launchActivity(SearchDetailActivity.this, ResumeLookActivity.class, intent);
                                           break;
                                       case 1:
                                           if (isFillinfo == 1) {
                                               intent.putExtra("uid", data.getUid());
                                               LoadingTool.launchActivity(SearchDetailActivity.this, EnterpriseInfoActivity.class, intent);
                                           } else {
                                               toCompleteInfo();
                                           }
                                           break;
                                       case 2:
                                           intent.putExtra(Constant.postId, data.getPost_id());
                                           intent.putExtra("isPerson", true);
                                           LoadingTool.launchActivity(SearchDetailActivity.this, DirectDetailsActivicty.class, intent);
                                           break;
                                       case 3:
                                           if (isFillinfo == 1) {
                                               RongIM.getInstance().startPrivateChat(SearchDetailActivity.this, data.getUid(), data.getName());
                                           } else {
                                               toCompleteInfo();
                                           }
                                           break;
                                       case 4:
                                           // Index 4 marks the profile as complete locally, so
                                           // chat and enterprise routes open at once; the next
                                           // response overwrites this value again.
                                           isFillinfo = 1;
                                           break;
                                   }
                               }
                           }
                );
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("word", word);
            jsonObject.put("sort", sort);
            jsonObject.put("page", page);
            jsonObject.put("page_size", page_size);
            // Keys are constant strings, so the catch only logs and the request still goes out
            // with whatever was put.
            jsonObject.put("trade", functionArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captured so onError can tell whether page still refers to the failed request or was
        // reset by a newer refresh in the meantime.
        final int requestPage = page;

        // The request runs on the io scheduler, results are delivered on the main thread, and the
        // subscription ends with the activity.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .userSearch(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<PersonSearch>(AL.instance()) {
                               @Override
                               public void onNext(final PersonSearch data) {
                                   isFillinfo = data.getIs_fillinfo();
                                   int dataSize;
                                   // Which lists count toward dataSize depends on the role:
                                   // "person" counts posts plus enterprises, "hr" counts entrusts
                                   // plus enterprises, any other role counts resumes; all four
                                   // lists are still appended below.
                                   if (PreferencesUtility.getInstance().getRole().equals("person")) {
                                       dataSize = data.getPost_data_list().size() + data.getEnterprise_data_list().size();
                                   } else if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                                       dataSize = data.getEntrust_data_list().size() + data.getEnterprise_data_list().size();
                                   } else {
                                       dataSize = data.getResume_list().size();
                                   }
                                   if (dataSize != 0) {
                                       empty.setVisibility(View.INVISIBLE);
                                       // Position of the first new row, assuming full earlier
                                       // pages; for page 3 it is (3 - 1) * 20 = 40.
                                       int start = (page - 1) * page_size;
                                       if (page == 1) {
                                           items.clear();
                                           // Lists are appended in a fixed order (entrust,
                                           // enterprise, resume, post), so rows of each kind stay
                                           // grouped within a page.
                                           items.addAll(data.getEntrust_data_list());
                                           items.addAll(data.getEnterprise_data_list());
                                           items.addAll(data.getResume_list());
                                           items.addAll(data.getPost_data_list());
                                           adapter.setItems(items);
                                           adapter.notifyDataSetChanged();
                                           refreshLayout.finishRefresh();
                                       } else {
                                           items.addAll(data.getEntrust_data_list());
                                           items.addAll(data.getEnterprise_data_list());
                                           items.addAll(data.getResume_list());
                                           items.addAll(data.getPost_data_list());
                                           // Page 2 with 13 counted rows notifies an insert of 13
                                           // rows starting at position 20.
                                           adapter.notifyItemRangeInserted(start, dataSize);
                                           refreshLayout.finishLoadMore();
                                       }
                                       // Example: 20 counted rows keep load-more enabled; 13 rows
                                       // mark the end so the footer stops asking for more.
                                       if (dataSize != page_size) {
                                           refreshLayout.finishLoadMoreWithNoMoreData();
                                       }
                                   } else {
                                       // An empty first page clears the list and shows the
                                       // placeholder; an empty later page keeps the existing rows
                                       // and stops further loading.
                                       if (page == 1) {
                                           items.clear();
                                           empty.setVisibility(View.VISIBLE);
                                           adapter.setItems(items);
                                           adapter.notifyDataSetChanged();
                                       }
                                       // Ends whichever of the refresh header or load-more footer
                                       // is spinning, since either may have started this request.
                                       refreshLayout.closeHeaderOrFooter();
                                       // dataSize is 0 here, so with a page size of 20 this always
                                       // marks the end of the results.
                                       if (dataSize != page_size) {
                                           refreshLayout.finishLoadMoreWithNoMoreData();
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // Example: loading page 3 fails, page goes back to 2, and the
                                   // next load-more asks for page 3 again; if a refresh already
                                   // set page to 1, it is left alone.
                                   if (requestPage > 1 && page == requestPage) {
                                       page = requestPage - 1;
                                   }
                                   refreshLayout.closeHeaderOrFooter();
                               }
                           }
                );
    }

    @OnClick({R.id.category_ll, R.id.bg, R.id.option_ll, R.id.smart_sort_ll, R.id.sarary_sort_ll, R.id.time_sort_ll, R.id.back, R.id.searchView})
    public void onViewClicked(View view) {
        // Handling runs only when NoDoubleClick.check returns false for this view id, so quick
        // repeated taps are ignored.
        if (NoDoubleClick.check(view.getId()) == false) {
            Intent intent = new Intent();

            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.searchView:
                    intent.putExtra("word", word);
                    LoadingTool.launchResultActivity(this, SearchActivity.class, intent, 1);
                    break;
                case R.id.category_ll:
                    // The category tab is toggled here and toggled again in onActivityResult for
                    // request 0, so its open state lasts while the chooser is shown.
                    if (categoryTabview.toggle()) {
                        categoryTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else {
                        categoryTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    }
                    intent.putExtra("category", 3);
                    intent.putExtra("function", function);
                    LoadingTool.launchResultActivity(this, ChooseFunctionActivity.class, intent, 0);
                    break;
                case R.id.bg:
                    // Tapping the dimmed backdrop closes the sort panel the same way choosing a
                    // sort does.
                    setOptionClickEvent();
                    break;
                case R.id.option_ll:
                    if (optionTabview.toggle()) {
                        optionTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else {
                        optionTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    }
                    if (isShow == false) {
                        // Slides the panel from its hidden offset back to translationY 0 and shows
                        // the backdrop behind it.
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(sortLl, "translationY", sortLl.getTranslationY(), 0);
                        translationY.start();
                        bg.setVisibility(View.VISIBLE);
                    } else {
                        pickUp();
                    }
                    isShow = !isShow;
                    break;
                case R.id.smart_sort_ll:
                    sort = 0;
                    // Each sort choice reloads from page 1 first, then closes the panel and moves
                    // the highlight and check icon to the chosen entry.
                    refreshData();
                    setOptionClickEvent();
                    optionTv.setText("智能排序");
                    smartSortIv.setVisibility(View.VISIBLE);
                    sararySortIv.setVisibility(View.INVISIBLE);
                    timeSortIv.setVisibility(View.INVISIBLE);
                    smartSortTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    sararySortTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    timeSortTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    break;
                case R.id.sarary_sort_ll:
                    sort = 1;
                    refreshData();
                    setOptionClickEvent();
                    if (PreferencesUtility.getInstance().getType() == 1) {
                        optionTv.setText("推荐金排序");
                    } else {
                        optionTv.setText("薪资排序");
                    }
                    smartSortIv.setVisibility(View.INVISIBLE);
                    sararySortIv.setVisibility(View.VISIBLE);
                    timeSortIv.setVisibility(View.INVISIBLE);
                    smartSortTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    sararySortTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    timeSortTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    break;
                case R.id.time_sort_ll:
                    sort = 2;
                    refreshData();
                    setOptionClickEvent();
                    optionTv.setText("时间排序");
                    smartSortIv.setVisibility(View.INVISIBLE);
                    sararySortIv.setVisibility(View.INVISIBLE);
                    timeSortIv.setVisibility(View.VISIBLE);
                    smartSortTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    sararySortTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
                    timeSortTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    break;
            }
        }
    }

    /**
     * Resets to page 1, empties the list at once so stale rows vanish, and starts a new request
     * while showing the refresh header.
     */
    private void refreshData() {
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
        processNetworkData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The category tab is toggled back whether or not a result came back, closing the state
        // opened in onViewClicked.
        if (requestCode == 0) {
            if (categoryTabview.toggle()) {
                categoryTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                categoryTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
            }
            if (data != null) {
                if (!function.equals(data.getStringExtra("function"))) {
                    function = data.getStringExtra("function");
                    // size is the number of chosen industries: 1 shows that industry's name, 0
                    // shows the all-industries label, and 2 or more show the multiple-industries
                    // label.
                    int size = data.getIntExtra("size", 0);
                    if (size == 1) {
                        categoryTv.setText(function);
                    } else if (size == 0) {
                        categoryTv.setText("全部行业");
                    } else {
                        categoryTv.setText("多行业");
                    }
                    // Rebuilt from scratch so the request carries exactly the latest selection,
                    // not a merge with the previous one.
                    functionArray = new JSONArray();
                    for (String s : data.getStringArrayListExtra("seceltItem")) {
                        functionArray.put(s);
                    }
                    refreshData();
                }
            }
        } else if (requestCode == 1) {
            if (data != null) {
                // The returned keyword is trimmed like the initial one, and the list reloads only
                // when it differs from the current word.
                String resultWord = data.getStringExtra("word").trim();
                if (!word.equals(resultWord)) {
                    word = resultWord;
                    searchView.setText(word);
                    refreshData();
                }
            }
        }
    }

    /**
     * Closes the sort panel and toggles the option tab back; isShow is forced false so the next
     * option tap opens the panel again.
     */
    private void setOptionClickEvent() {
        if (optionTabview.toggle()) {
            optionTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            optionTv.setTextColor(ContextCompat.getColor(this, R.color.sub_color_first));
        }
        isShow = false;
        pickUp();
    }

    private void pickUp() {
        // Moves the panel up by its own height from wherever it is now, hiding it above its
        // laid-out position, and removes the backdrop.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(sortLl, "translationY", sortLl.getTranslationY(), -sortLl.getHeight());
        translationY.start();
        bg.setVisibility(View.GONE);
    }

    private void pickUpFirst(){
        ObjectAnimator translationY = ObjectAnimator.ofFloat(sortLl, "translationY", sortLl.getTranslationY(), -sortLl.getHeight());
        // Same move as pickUp but over 10 ms, so the panel looks hidden from the start instead of
        // visibly sliding away.
        translationY.setDuration(10);
        translationY.start();
        bg.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before loading; onError moves it back if this request fails.
        page = page + 1;
        processNetworkData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        processNetworkData();
    }

    /**
     * Prompts the user to complete their profile; the positive button closes the dialog and opens
     * HRPerfectInformationActivity, and dismissing it leaves the results screen unchanged.
     */
    private void toCompleteInfo() {
        new MaterialDialog.Builder(this)
                .title("个人信息未完善")
                .content("还没有完善信息哦")
                .positiveText("完善信息")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    LoadingTool.launchActivity(SearchDetailActivity.this, HRPerfectInformationActivity.class);
                                }
                            }
                )
                .show();
    }
}
