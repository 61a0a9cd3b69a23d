/*
 * Runs a search screen. Each non-empty edit sends the typed text to a preload request, and the
 * suggestions are shown only if the echoed word still matches the box. A separate hot-search
 * request fills the history list. Row taps arrive as SearchRx events on RxBus and are dispatched
 * by index: 0 and 2 open the detail search, 1 opens an enterprise page by uid, and 3 deletes a
 * history entry. The search button and the field's search click both reach doSearch, which records
 * history and hands off to toSearchDetailPage. All requests run on the io scheduler, deliver on
 * the main thread, and are disposed at DESTROY.
 */
package com.norvofen.zlh.view.activity.Search;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.searchHot;
import com.norvofen.zlh.bean.responsebean.searchPreload;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.search.ResultEmpty;
import com.norvofen.zlh.view.binder.search.ResultEmptyViewBinder;
import com.norvofen.zlh.view.binder.search.ResultEnterprise;
import com.norvofen.zlh.view.binder.search.ResultEnterpriseDetailViewBinder;
import com.norvofen.zlh.view.binder.search.ResultEnterpriseViewBinder;
import com.norvofen.zlh.view.binder.search.ResultPost;
import com.norvofen.zlh.view.binder.search.ResultPostViewBinder;
import com.norvofen.zlh.view.binder.search.historySearchViewBinder;
import com.norvofen.zlh.view.custom.IconCenterEditText;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.action_search)
    TextView actionSearch;
    @BindView(R.id.searchView)
    IconCenterEditText searchView;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    @BindView(R.id.enterprise_list)
    TagFlowLayout enterpriseList;
    @BindView(R.id.post_list)
    TagFlowLayout postList;
    @BindView(R.id.hot_enterprise)
    TextView hotEnterprise;
    @BindView(R.id.hot_post)
    TextView hotPost;
    @BindView(R.id.history_list)
    RecyclerView historyList;
    @BindView(R.id.history_search)
    TextView historySearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    private TagAdapter<String> postAdapter;
    /**
     * Filled by setKey from the hot-search reply and stays null until then. It is handed to
     * historyAdapter, and doSearch and the delete event change it in place, each followed by a
     * notify call at the matching position.
     */
    private ArrayList<String> historyListData;
    private MultiTypeAdapter searchAdapter;
    private TagAdapter<String> enterpriseAdapter;
    private MultiTypeAdapter historyAdapter;
    /**
     * The "word" extra from the launching intent. When it is non-empty, toSearchDetailPage returns
     * the chosen word as a result instead of starting a new detail page.
     */
    private String word;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        word = getIntent().getStringExtra("word");

        // Binding must happen before any @BindView field below is touched.
        ButterKnife.bind(this);

        historyAdapter = new MultiTypeAdapter();
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setHasFixedSize(true);
        historyList.setAdapter(historyAdapter);
        // History rows are plain strings, so String is the only registered type.
        historyAdapter.register(String.class, new historySearchViewBinder());

        searchAdapter = new MultiTypeAdapter();
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setHasFixedSize(true);
        searchList.setAdapter(searchAdapter);
        // The result list mixes five item classes, and each needs a registered binder. An item
        // whose class is not registered here cannot be bound.
        searchAdapter.register(Gap20.class, new Gap20ViewBinder());
        searchAdapter.register(ResultPost.class, new ResultPostViewBinder());
        searchAdapter.register(searchPreload.EnterpriseDataListBean.class, new ResultEnterpriseDetailViewBinder());
        searchAdapter.register(ResultEnterprise.class, new ResultEnterpriseViewBinder());
        searchAdapter.register(ResultEmpty.class, new ResultEmptyViewBinder());


        searchView.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                doSearch();
            }
        });

        searchView.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the result panel with INVISIBLE, so it keeps its layout
                // space. Every non-empty change issues its own request, and stale replies are
                // dropped later in onNext.
                if (TextUtils.isEmpty(s)) {
                    llSearch.setVisibility(View.INVISIBLE);
                } else {
                    preload(s.toString());
                }
            }
        });

        BindSchemaRXBus();

        // The text is set in a posted runnable, and the cursor moves to its end. setText also
        // fires the text watcher, so a second preload for the same word follows the direct call
        // below.
        if (!TextUtils.isEmpty(word)) {
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setText(word);
                    searchView.setSelection(word.length());
                }
            });
            preload(word);
        }

        // The hint follows the stored role; any role other than these three keeps the layout's
        // default hint.
        if (PreferencesUtility.getInstance().getRole().equals("hr")) {
            searchView.setHint(R.string.search_tip_hr);
        } else if (PreferencesUtility.getInstance().getRole().equals("person")) {
            searchView.setHint(R.string.search_tip_person);
        } else if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {
            searchView.setHint(R.string.search_tip_enterprise);
        }

    }

    /**
     * Sends the token and the text, then rebuilds the result list from the reply. The reply is
     * applied only when its word equals the current box text, so an answer to an older keystroke
     * is ignored.
     */
    private void preload(final String text) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("word", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).searchPreload(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<searchPreload>(AL.instance()) {
                    @Override
                    public void onNext(searchPreload searchPreload) {
                        if (searchPreload.getWord().equals(searchView.getText().toString())) {
                            llSearch.setVisibility(View.VISIBLE);
                            final Items items = new Items();
                            // Position matches come first. When there are none, each enterprise
                            // detail bean is wrapped by Gap20 spacers. For example, 0 positions
                            // and 2 enterprises give Gap20, E1, Gap20, E2, Gap20, which is five
                            // items. Otherwise the enterprise name list follows, and the detail
                            // list is not shown.
                            items.addAll(searchPreload.getExpect_position_list());
                            if (searchPreload.getExpect_position_list().size() == 0) {
                                for (searchPreload.EnterpriseDataListBean bean : searchPreload.getEnterprise_data_list()) {
                                    items.add(new Gap20());
                                    items.add(bean);
                                }
                                items.add(new Gap20());
                            } else {
                                items.addAll(searchPreload.getEnterprise_name_list());
                            }

                            // The empty check counts all three lists. When all are empty, the loop
                            // above has already added one trailing Gap20, so the list becomes
                            // Gap20 followed by ResultEmpty.
                            if (searchPreload.getExpect_position_list().size() + searchPreload.getEnterprise_data_list().size() +
                                    searchPreload.getEnterprise_name_list().size() == 0) {
                                items.add(new ResultEmpty(searchPreload.getWord()));
                            }
                            searchAdapter.setItems(items);
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    // Errors from preload are dropped without calling super.onError, unlike the
                    // other requests in this class.
                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    /**
     * Override of the BaseActivity hook that loads screen data. It asks for hot searches and
     * history with only the token, and setKey handles the reply.
     */
    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).searchHot(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<searchHot>(AL.instance()) {
                    @Override
                    public void onNext(searchHot searchHot) {
                        setKey(searchHot);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Tells the server to delete one history word. The local list has already been updated by the
     * caller, and the reply body is not used.
     */
    private void delHistory(String word) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).delHistory(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean searchHot) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Takes the history list from the reply. An empty list hides both the list and its header.
     * Otherwise the data goes to historyAdapter and a full refresh follows.
     */
    private void setKey(searchHot searchHot) {
        historyListData = (ArrayList<String>) searchHot.getSearch_historys().getData();
        if (historyListData.size() == 0) {
            historyList.setVisibility(View.GONE);
            historySearch.setVisibility(View.GONE);
        } else {
            historyAdapter.setItems(historyListData);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subscribes for the activity's lifetime to SearchRx events posted by the row binders and
     * handles each one on the main thread.
     */
    private void BindSchemaRXBus() {
        RxBus.getInstance().register(SearchRx.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<SearchRx>() {
            @Override
            public void accept(SearchRx data) throws Exception {
                // Created for every event but used only by case 1.
                Intent intent = new Intent();
                switch (data.getIndex()) {
                    case 0:
                        toSearchDetailPage(data.getWord());
                        break;
                    case 2:
                        toSearchDetailPage(data.getWord());
                        break;
                    case 3:
                        // Removes by the found position so that notifyItemRemoved targets the same
                        // row. The header is hidden once the last entry is gone.
                        int index = historyListData.indexOf(data.getWord());
                        historyListData.remove(index);
                        historyAdapter.notifyItemRemoved(index);
                        if (historyListData.size() == 0) {
                            historySearch.setVisibility(View.GONE);
                        }
                        // Schedules a relayout of the history list 300 ms later on the main
                        // thread. The subscription is disposed at DESTROY.
                        Observable.timer(300, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(@NonNull Long aLong) throws Exception {
                                        historyList.requestLayout();
                                    }
                                });

                        // The server-side delete runs after the local removal, so the row
                        // disappears without waiting for the reply.
                        delHistory(data.getWord());
                        break;

                    case 1:
                        intent.putExtra("uid", data.getEnterprise_uid());
                        LoadingTool.launchActivity(SearchActivity.this, EnterpriseInfoActivity.class, intent);
                        break;
                }

            }
        });

    }

    /**
     * Trims the word before passing it on, so "  java " becomes "java". With a launch word, it
     * returns the result with code 0. Otherwise it starts SearchDetailActivity. In both cases this
     * screen finishes.
     */
    private void toSearchDetailPage(String s) {
        Intent intent = new Intent();
        intent.putExtra("word", s.trim());
        if (!TextUtils.isEmpty(word))
            setResult(0, intent);
        else
            LoadingTool.launchActivity(this, SearchDetailActivity.class, intent);
        SearchActivity.this.finish();
    }


    @OnClick({R.id.back, R.id.action_search})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports true for this view id, the click is ignored.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_search:
                doSearch();
                break;
        }
    }

    /**
     * Blank input only shows a toast. Otherwise the untrimmed text is put at index 0 of history,
     * the list and header are made visible, and the search moves on.
     */
    public void doSearch() {
        if (TextUtils.isEmpty(searchView.getText().toString())) {
            showToast(getString(R.string.no_input_search_tip));
        } else {
            // If the history reply has not arrived yet, historyListData is still null and the add
            // throws. The catch then skips the history update while the search still goes ahead.
            try {
                historyListData.add(0, searchView.getText().toString());
                historyList.setVisibility(View.VISIBLE);
                historySearch.setVisibility(View.VISIBLE);
                historyAdapter.setItems(historyListData);
                historyAdapter.notifyItemInserted(0);
            } catch (Exception e) {

            }
            toSearchDetailPage(searchView.getText().toString());
        }
    }

    /**
     * Checks only on ACTION_DOWN. super is always called, so the touch is still delivered normally
     * after the keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText is tested. Any other focus, or none, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares the touch with the field's box in window coordinates, using strict bounds
            // so the edges count as outside. For example, a field at (40,100) sized 600x80 covers
            // x 41 to 639 and y 101 to 179, so a touch at (50,190) clears focus and returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Nothing is hidden when there is no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
