/*
 * Shows a paged list of users for the enterprise home tab, fetched 20 per request and driven by a
 * pull-to-refresh layout. Refresh resets page to 1 and load-more increments it, and both then call
 * the no-argument onRefresh, whose response either replaces or appends to the shared items list.
 * An automatic refresh runs on the first resume after the view is built, after a SelectHr event
 * with index 5, or after the view is destroyed and rebuilt. A prompt appears when the response
 * says the enterprise data is not filled in, and tapping a user opens that user's resume.
 */
package com.norvofen.zlh.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.mainPager.PersonViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseTanletFragment extends LazyNewFragment implements OnRefreshLoadMoreListener{
    /**
     * One-based page number sent with each request; the list offset is derived from it on the
     * assumption of 20 users per page.
     */
    int page=1;

    @BindView(R.id.id_btn_retry)
    Button idBtnRetry;
    @BindView(R.id.errorStateContentTextView)
    TextView errorStateContentTextView;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.need_complete)
    View needComplete;
    private Unbinder unbinder;
    private MultiTypeAdapter adapter;
    private PersonViewBinder personViewBinder;
    /**
     * False means the next resume should start an automatic refresh; it is reset by
     * onDestroyViewLazy and by a SelectHr event with index 5.
     */
    private boolean initData=false;
    /**
     * Becomes true after the first successful response and is never reset, so later failures keep
     * the list on screen instead of covering it with the error view.
     */
    private boolean showErrorSwith=false;



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_enterprise_tanlet);
        unbinder=ButterKnife.bind(this,getContentView());
        empty.setVisibility(View.INVISIBLE);
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        needComplete.setVisibility(View.INVISIBLE);

        refreshLayout.setEnableLoadMore(true);
        adapter=new MultiTypeAdapter();
        personViewBinder=new PersonViewBinder();
        // Opens the resume screen for the tapped user, passing the uid and name plus the fixed
        // extras collect=true and isFillinfo=1.
        personViewBinder.setOnItemClickListener(new PersonViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(String uid, int resume_id,String name) {
                Intent personalintent=new Intent();
                personalintent.putExtra("uid",uid);
                personalintent.putExtra("collect",true);
                personalintent.putExtra("name",name);
                personalintent.putExtra("isFillinfo",1);
                LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class,personalintent);
            }
        });
        adapter.register(enterprisehome.UserListBean.class,personViewBinder);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0,0,getResources().getDimensionPixelSize(R.dimen.y20),false));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Listens for SelectHr events until the fragment is destroyed; an event with index 5 marks
        // the data stale, so the next onResumeLazy refreshes again.
        RxBus.getInstance().register(SelectHr.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<SelectHr>() {
                    @Override
                    public void accept(SelectHr data) throws Exception {
                        if(data.getIndex()==5){
                            initData=false;
                        }
                    }
                });
    }
    /**
     * Backing list shared with the adapter after setItems, so appending to it and then notifying a
     * range is enough to show a new page.
     */
    Items items=new Items();

    protected void onRefresh() {
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page",page);
            jsonObject.put("page_size",20);
            jsonObject.put("user_type",0);
            jsonObject.put("sort_type",0);
            jsonObject.put("is_online",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and is delivered on the main thread; it is dropped
        // when the view is destroyed, so the callbacks never touch unbound views.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .enterprisehome(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<enterprisehome>(AL.instance()) {
                    @Override
                    public void onNext(enterprisehome data) {
                        showErrorSwith=true;
                        refreshLayout.closeHeaderOrFooter();
                        if(errorStateRelativeLayout.getVisibility()==View.VISIBLE){
                            errorStateRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                        // Any value other than 1 skips the list update and shows the
                        // complete-your-data prompt; tapping it opens the enterprise data screen.
                        if(data.getIs_fillinfo()==1) {
                            int dataSize=data.getUser_list().size();
                            needComplete.setVisibility(View.INVISIBLE);
                            if (dataSize != 0) {
                                empty.setVisibility(View.INVISIBLE);
                                // Position of the first new row. For example, page 3 gives (3 - 1)
                                // * 20 = 40, so 7 returned users are announced as inserted at
                                // positions 40 to 46.
                                int start = (page - 1) * 20;
                                // The first page replaces everything, because a pull-to-refresh
                                // must drop rows left over from earlier pages.
                                if (page == 1) {
                                    items.clear();
                                    items.addAll(data.getUser_list());
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    items.addAll(data.getUser_list());
                                    adapter.notifyItemRangeInserted(start, dataSize);
                                }
                                // A page shorter than 20 is taken as the last one, so load-more is
                                // switched off; a full page of exactly 20 leaves it on, and the
                                // next request may come back empty.
                                if (dataSize != 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // In this branch dataSize is 0, so only page 1 clears the list and
                                // shows the empty view; an empty later page keeps the rows already
                                // loaded.
                                if (page == 1&dataSize==0) {
                                    items.clear();
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                    empty.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.closeHeaderOrFooter();
                                // Since dataSize is 0 here, this always ends load-more.
                                if (dataSize != 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }else{
                            needComplete.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made by onLoadMore, so for example a failed page 2
                        // sets page back to 1 and the next load-more asks for page 2 again.
                        if(page>1){
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        // The error view appears only while no response has ever succeeded.
                        if(!showErrorSwith){
                            errorStateRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advance first so the shared request method sends the next page number.
        page++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reset to 1 so the response handler clears and replaces the list.
        page=1;
        onRefresh();
    }

    @OnClick({R.id.id_btn_retry, R.id.need_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_retry:
                // Starts the layout's refresh, which calls onRefresh(RefreshLayout) and so reloads
                // from page 1.
                refreshLayout.autoRefresh();
                break;
            case R.id.need_complete:
                LoadingTool.launchActivity(getActivity(),EnterpriseDataActivity.class);
                break;
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs at most once until initData is cleared again; passing 20 to autoRefresh delays the
        // start of the refresh.
        if(!initData){
            refreshLayout.autoRefresh(20);
            initData=true;
        }
    }
    @Override
    protected void onDestroyViewLazy() {
        // Clears the flag so a rebuilt view loads its data again; the item binder is released
        // before the views are unbound.
        initData=false;
        personViewBinder.relese();
        unbinder.unbind();
        super.onDestroyViewLazy();
    }
}
