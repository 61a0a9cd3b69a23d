/*
 * Shows search results in one RecyclerView whose MultiTypeAdapter draws resume-batch items or
 * person-search items, picking the binder by each element's class. Results and status codes come
 * in through three RxJava consumers that the host gets from the getters and feeds. The consumers
 * are built in onViewCreated, so the getters return null before then. Status codes move the
 * LoadingAndRetryManager between its retry, empty and loading states. The empty layout's text
 * depends on the isEmpty flag and on the stored role. Item clicks open detail screens, and users
 * who are not authenticated get a popup asking them to complete their info.
 */
package com.norvofen.zlh.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.SearchActivity;
import com.norvofen.zlh.view.activity.person.PostDetailsActivity;
import com.norvofen.zlh.view.activity.server.ResumeEditActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.PersonSearchViewBinder;
import com.norvofen.zlh.view.binder.SearchResumeBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.loadandretry.LoadingAndRetryManager;
import com.norvofen.zlh.view.loadandretry.OnLoadingAndRetryListener;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchLayoutFragment extends BaseFragment {


    /**
     * Built in setDataObserver as a consumer of List<resumeBatch>. It is declared raw, so
     * getConsumer hands it out untyped and callers must pass a list of that element type.
     */
    private Consumer consumer;
    private Consumer<List<PersonSearch.ResumesBean>> consumerPerson;
    /**
     * Takes Integer status codes; see setDataObserver for how each code maps to a state.
     */
    private Consumer consumerStatus;
    private SwipeToLoadLayout swipeToLoadLayout;
    private MultiTypeAdapter adapter;
    private PersonSearchViewBinder personSearchViewBinder;
    private SearchResumeBinder mSearchResumeBinder;
    /**
     * Set only by a 401 status and cleared by setEmptyEvent, so the "no content" text is used for
     * one empty-view setup at a time.
     */
    private boolean isEmpty;
    CompletePersonInfoPopView completePersonInfoPopView;
    LoadingAndRetryManager mLoadingAndRetryManager;

    public SearchLayoutFragment() {
    }

    /**
     * The arguments bundle stays empty; it is never read in this class.
     */
    public static SearchLayoutFragment newInstance() {
        Bundle args = new Bundle();
        SearchLayoutFragment fragment = new SearchLayoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        RecyclerView list = rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        adapter = new MultiTypeAdapter();
        mSearchResumeBinder = new SearchResumeBinder();
        personSearchViewBinder = new PersonSearchViewBinder();
        // Registering by class lets the adapter route each element to its binder, so lists of
        // either bean type can be set directly.
        adapter.register(resumeBatch.ResumesBean.class, mSearchResumeBinder);
        adapter.register(PersonSearch.ResumesBean.class, personSearchViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        mSearchResumeBinder.setOnItemClickListener(new SearchResumeBinder.MyItemClickListener() {
            @Override
            public void onItemClick(String uid, int resID) {
                Intent intent = new Intent();
                intent.putExtra("url", "https://app.example/#/personal/preArchivesPer?uid=" + resID + "&role_type=person");
                intent.putExtra("resumeId", resID);
                // Only the "hr" role gets review=true; every other role omits the extra.
                if (PreferencesUtility.getInstance().getRole().equals("hr"))
                    intent.putExtra("review", true);
                intent.putExtra("uid", uid);
                LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class, intent);

            }
        });
        personSearchViewBinder.setOnItemClickListener(new PersonSearchViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, String Id) {


                // Authenticated users go straight to the post details with the clicked post id.
                // Everyone else first sees the completion popup.
                if (UserInfo.instance().isAuth()) {
                    Intent intent = new Intent();
                    intent.putExtra("url", "https://app.example/#/personal/preArchivesPer");
                    intent.putExtra("postId", Id);
                    LoadingTool.launchActivity(getActivity(), PostDetailsActivity.class, intent);
                } else {
                    // The popup is anchored to the activity's root decor view. It is kept in a
                    // field so onUpdateClick can dismiss it before opening the resume editor with
                    // the current user's uid.
                    completePersonInfoPopView = new CompletePersonInfoPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {

                        @Override
                        public void onUpdateClick() {
                            completePersonInfoPopView.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("uid", UserInfo.instance().getUid());
                            intent.putExtra("isPerson", true);
                            intent.putExtra("url", "https://app.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                            LoadingTool.launchActivity(getActivity(), ResumeEditActivity.class, intent);
                        }
                    };
                    completePersonInfoPopView.show();
                }

            }
        });
        // Both gestures are switched off, so the setRefreshing(false) calls in the consumers only
        // reset state and never end a user-started refresh.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(this, new OnLoadingAndRetryListener() {

            /**
             * 设置重试按钮点击事件
             */
            @Override
            public void setRetryEvent(View retryView) {
                SearchLayoutFragment.this.setRetryEvent(retryView);
            }

            /**
             * 设置空布局提示文字
             */
            @Override
            public void setEmptyEvent(View emptyView) {
                SearchLayoutFragment.this.setEmptyEvent(emptyView);
            }
        });
        // The screen starts on the empty layout until a consumer switches it to content, retry or
        // loading.
        mLoadingAndRetryManager.showEmpty();
        // Must run after the manager is created, because every consumer calls into
        // mLoadingAndRetryManager.
        setDataObserver();
    }

    private void setDataObserver() {
        // Replaces the adapter's whole item list rather than appending to it, so each delivery
        // discards the earlier results.
        consumer = new Consumer<List<resumeBatch>>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull List<resumeBatch> list) throws Exception {
                swipeToLoadLayout.setRefreshing(false);
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                mLoadingAndRetryManager.showContent();
            }
        };
        // Uses the same steps as consumer, so the adapter shows whichever result type arrived
        // last.
        consumerPerson = new Consumer<List<PersonSearch.ResumesBean>>() {
            @Override
            public void accept(List<PersonSearch.ResumesBean> list) throws Exception {
                swipeToLoadLayout.setRefreshing(false);
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                mLoadingAndRetryManager.showContent();
            }
        };
        // The code is mapped as follows: 400 gives retry, and 401 gives a toast, sets isEmpty and
        // shows empty. Any other value, for example 200, shows loading and leaves setRefreshing
        // untouched.
        consumerStatus = new Consumer<Integer>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                if (integer == 400) {
                    swipeToLoadLayout.setRefreshing(false);
                    mLoadingAndRetryManager.showRetry();
                } else if (integer == 401) {
                    showToast("暂无内容，换个词试试吧");
                    swipeToLoadLayout.setRefreshing(false);
                    isEmpty = true;
                    mLoadingAndRetryManager.showEmpty();
                }else {
                    mLoadingAndRetryManager.showLoading();
                }
            }
        };
    }


    /**
     * The cast requires the host to be a SearchActivity; tapping retry reruns that activity's
     * doSearch.
     */
    public void setRetryEvent(View retryView) {
        View view = retryView.findViewById(R.id.id_btn_retry);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) getActivity()).doSearch();
            }
        });
    }

    /**
     * When isEmpty is set, the text reads "no content, try another word" and the flag is cleared.
     * Otherwise the "person" role gets a hint to search for jobs and every other role a hint to
     * search for talent.
     */
    public void setEmptyEvent(View emptyView) {
        TextView tv = emptyView.findViewById(R.id.tv);
        if (isEmpty) {
            tv.setText("暂无内容，换个词试试吧");
            isEmpty = false;
        } else {
            if (PreferencesUtility.getInstance().getRole().equals("person"))
                tv.setText("您可以用关键字去搜索心仪的职位哦");
            else
                tv.setText("您可以用关键字去搜索优秀的人才哦");
        }
    }

    /**
     * Returns null until onViewCreated has run setDataObserver.
     */
    public Consumer getConsumer() {
        return consumer;
    }

    /**
     * Returns null until onViewCreated has run setDataObserver.
     */
    public Consumer getConsumerStatus() {
        return consumerStatus;
    }

    /**
     * Returns null until onViewCreated has run setDataObserver.
     */
    public Consumer<List<PersonSearch.ResumesBean>> getConsumerPerson() {
        return consumerPerson;
    }

    @Override
    public void onDestroy() {
        // Both binders built in initView get their relese call before the base class teardown
        // runs.
        personSearchViewBinder.relese();
        mSearchResumeBinder.relese();
        super.onDestroy();
    }
}
