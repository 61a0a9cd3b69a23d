/*
 * Shows the user's collected resumes as a paged list with pull-to-refresh and load-more, and
 * carries out actions posted from the list rows. onRefresh and onLoadMore set page, then
 * processNetworkData requests that page with collect type 1. Its response replaces items on page 1
 * and appends to them on later pages. ResumeColletRx events on RxBus open a resume, toggle its
 * collect state through a collectStore request, patch one row's is_collect, or empty the list. An
 * add button opens the search screen, and canClear reports whether any rows are loaded. items,
 * page and the adapter are shared by all these paths, and responses and bus events are handled on
 * the main thread.
 */
package com.norvofen.zlh.view.fragment.collet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeColletRx;
import com.norvofen.zlh.bean.responsebean.collectCollections;
import com.norvofen.zlh.bean.responsebean.collectStore;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.Collect.CollectResumeViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeColletFragment extends BaseFragment implements OnRefreshLoadMoreListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    View empty;
    Unbinder unbinder;
    private MultiTypeAdapter adapter;
    private String uid;
    /**
     * Rows requested per page. A response with any other count is treated as the last page, so 5
     * rows ends paging while exactly 20 leaves load-more open.
     */
    int page_size = 20;
    /**
     * One-based page number read by the next list request. onRefresh resets it to 1, onLoadMore
     * raises it, and a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Rows currently shown, in server order. Page 1 replaces them and later pages append. Bus
     * events and collect toggles find rows here by trimmed uid, and canClear reads the size.
     */
    ArrayList<collectCollections.ResumeListBean> items = new ArrayList<>();
    /**
     * Puts uid in the arguments bundle, which Android keeps across fragment recreation; initView
     * reads it back under the same key.
     */
    public static ResumeColletFragment newInstance(String uid) {

        Bundle args = new Bundle();
        args.putString("uid",uid);
        ResumeColletFragment fragment = new ResumeColletFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // getArguments is non-null here only when the fragment was built through newInstance.
        uid = getArguments().getString("uid");
        View view =  inflater.inflate(R.layout.fragment_resume_collet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The empty view starts hidden and is shown only after a response or a clear event leaves
        // no rows.
        empty.setVisibility(View.GONE);
        adapter = new MultiTypeAdapter();
        adapter.register(collectCollections.ResumeListBean.class, new CollectResumeViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Row spacing is read from the y20 dimension, converted to pixels.
        list.addItemDecoration(new SpacesItemDecoration(0,0,getResources().getDimensionPixelSize(R.dimen.y20),true));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh fires onRefresh, so the first page loads through the same path as a
        // pull-down.
        refreshLayout.autoRefresh();
        // The subscription ends at DESTROY_VIEW, so each recreated view holds only its own
        // subscription and no event touches views whose bindings are gone.
        RxBus.getInstance().register(ResumeColletRx.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ResumeColletRx>() {
                    @Override
                    public void accept(ResumeColletRx data) throws Exception {
                        Intent intent = new Intent();
                        // getIndex selects the action, and an index outside 0 to 3 does nothing.
                        switch (data.getIndex()){
                            case 0://查看简历
                                // The resume screen receives the uid, a collect flag that is
                                // always true, the current is_collect value and the name as
                                // extras.
                                intent.putExtra("uid",data.getUid());
                                intent.putExtra("collect",true);//是否收藏
                                intent.putExtra("is_collect",data.getIs_collect());
                                intent.putExtra("name", data.getName());
                                LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class,intent);
                                break;
                            case 1: //切换喜爱状态
                                // The toggle goes to the server, and the row changes only when the
                                // response reaches toLike.
                                toLike(data.getUid());
                            break;
                            case 2://切换收藏状态
                                // Applies the event's is_collect to the row locally, with no
                                // request. The loop stops at the first uid match, so a repeated
                                // uid further down is left unchanged.
                                for (collectCollections.ResumeListBean item : items) {
                                    if (item.getUid().trim().equals(data.getUid().trim())){
                                        int index = items.indexOf(item);
                                        items.get(index).setIs_collect(data.getIs_collect());
                                        adapter.notifyItemChanged(index);
                                        break;
                                    }
                                }
                                break;
                            case 3://清空
                                // Removes every loaded row and shows the empty view, after which
                                // canClear returns false. page is left as it is until the next
                                // refresh.
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });


        return view;
    }

    /**
     * Builds the request from page as it stands when called. onRefresh sets it to 1 before
     * calling, and onLoadMore raises it by one.
     */
    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page",page);
            jsonObject.put("page_size",page_size);
            jsonObject.put("collect_type",1);//简历参数是1
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Bound to DESTROY_VIEW, so a response that arrives after the view is gone is disposed of
        // and never touches unbound views.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).collectCollections(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<collectCollections>(AL.instance()) {
                               @Override
                               public void onNext(collectCollections data) {
                                   // A null list counts as zero rows, so both a null list and an
                                   // empty one take the else branch.
                                   int dataSize = data.getResume_list() == null ? 0 : data.getResume_list().size();
                                   if (data.getResume_list()!=null&&dataSize!=0){
                                       empty.setVisibility(View.INVISIBLE);
                                       // The new rows begin at the current size of the list,
                                       // taken before they are appended.
                                       int start = items.size();
                                       // Page 1 replaces the whole list, redraws it and closes the
                                       // pull-down header.
                                       if (page==1){//下拉刷新
                                           items.clear();
                                           items.addAll(data.getResume_list());
                                           adapter.setItems(items);
                                           adapter.notifyDataSetChanged();
                                           refreshLayout.finishRefresh();
                                       }else{//上拉加载，刷新不闪
                                           // Later pages append and report only the new range.
                                           // With 20 rows shown and 5 new ones, this calls
                                           // notifyItemRangeInserted(20, 5), and since 5 is not
                                           // 20, paging then ends.
                                           items.addAll(data.getResume_list());
                                           adapter.notifyItemRangeInserted(start,dataSize);
                                           refreshLayout.finishLoadMore();
                                       }
                                       if (dataSize!=page_size){//少于需要展示的数据，证明到底了
                                           refreshLayout.finishLoadMoreWithNoMoreData();
                                       }
                                   }else{
                                       // dataSize is always 0 in this branch. On an empty refresh
                                       // over an already empty list, this block and the next one
                                       // both run.
                                       if (page==1&&items.size()==0){//如果列表本身没数据，那么刷新页不需要隐藏，否则上拉的时候会导致无数据页面隐藏掉
                                           empty.setVisibility(View.VISIBLE);
                                           adapter.setItems(items);
                                           adapter.notifyDataSetChanged();

                                       }
                                       // Holds on every empty page-1 response, so a refresh that
                                       // returns nothing also removes rows that were shown before
                                       // it.
                                       if (page==1&&dataSize==0){
                                           items.clear();
                                           empty.setVisibility(View.VISIBLE);
                                           adapter.setItems(items);
                                           adapter.notifyDataSetChanged();
                                       }
                                       // An empty response can come from either a refresh or a
                                       // load-more, so whichever header or footer is open gets
                                       // closed.
                                       refreshLayout.closeHeaderOrFooter();
                                       // dataSize is 0 here, so this always puts the footer in its
                                       // no-more-data state after an empty response.
                                       if (dataSize!=page_size){//少于需要展示的数据，证明到底了
                                           refreshLayout.finishLoadMoreWithNoMoreData();
                                       }
                                   }
                               }


                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // If the request fails, any open header or footer is closed.
                                   // page is rolled back, so the next load-more asks for it again.
                                   if (page>1){
                                       // Page 1 is never lowered, so a failed refresh still asks
                                       // for page 1 the next time.
                                       page--;
                                   }
                                   refreshLayout.closeHeaderOrFooter();
                               }
                           }
                );

    }
    /**
     * 点击喜爱
     */
    private void toLike(final String uid) {
        // Posts the token and the given resume uid to collectStore. A JSONException while building
        // the body is only printed, and the request is sent anyway.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid",uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request and dismissed in both onNext and onError, so either outcome
        // closes it.
        progressDialog.show();
        // Unlike the list request, this call is bound to DESTROY rather than DESTROY_VIEW.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).collectStore(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<collectStore>(AL.instance()) {
                               @Override
                               public void onNext(collectStore data) {
                                   progressDialog.dismiss();
                                   // -1 means no loaded row matched the uid in the response, and
                                   // then the failure toast is shown. The row is found by the
                                   // response uid, not by the argument.
                                   int index = -1;
                                   for (collectCollections.ResumeListBean item : items) {
                                       if (item.getUid().trim().equals(data.getUid().trim())){
                                           index = items.indexOf(item);
                                           items.get(index).setIs_collect(data.getIs_collect());
                                           adapter.notifyItemChanged(index);
                                           break;
                                       }
                                   }
                                   if (index<0){
                                       showToast(getString(R.string.operte_failur));
                                   }else{
                                       // is_collect 0 means the resume is no longer collected and
                                       // gets the cancel message. Any other value gets the success
                                       // message.
                                       if (data.getIs_collect()==0){
                                           showToast(getString(R.string.cancel_collect));
                                       }else {
                                           showToast(getString(R.string.success_collect));
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   progressDialog.dismiss();
                               }
                           }
                );
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request. A failed request undoes it.
        page++;
        processNetworkData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the next response replace items instead of appending to them.
        page = 1;
        processNetworkData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }

    /**
     * The add button opens the search screen with no extras.
     */
    @OnClick(R.id.add)
    public void onViewClicked() {
        LoadingTool.launchActivity(getActivity(), SearchActivity.class);
    }

    /**
     * Returns true once at least one row is loaded. A clear event, or a page-1 response with no
     * rows, empties items and makes it return false.
     */
    public boolean canClear(){
        return items.size()>0;
    }
}
