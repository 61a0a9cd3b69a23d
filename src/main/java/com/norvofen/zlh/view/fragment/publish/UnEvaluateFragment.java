/*
 * Shows posts from the manageReq request (recruit_way 2, 20 per page) in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh resets page to 1 and load-more increments it, and both then
 * call onRefresh(), whose response handler either replaces or appends items and which lowers page
 * again after a failed load-more. DirectFragmentData events from RxBus, received until DESTROY,
 * trigger a reload (index 0), navigation chosen by recruit_process (index 1), or in-place edits of
 * one row (indexes 2 and 3). onResume and onPause set isFront, so a reload requested while the
 * fragment is paused is held in needRefresh until it resumes.
 */
package com.norvofen.zlh.view.fragment.publish;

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
import com.norvofen.zlh.bean.RxBean.DirectFragmentData;
import com.norvofen.zlh.bean.responsebean.manageReq;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.publish.UnEvaluateViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class UnEvaluateFragment extends BaseFragment implements OnRefreshLoadMoreListener{

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;
    Unbinder unbinder;
    private MultiTypeAdapter adapter;
    /**
     * Kept in a field so onDestroy can call release() on the same binder that the adapter uses.
     */
    private UnEvaluateViewBinder checking;
    /**
     * The same list object is handed to the adapter by setItems, so appends here and the adapter's
     * data stay in step.
     */
    private Items items = new Items();
    /**
     * One-based page number, changed by onLoadMore, onRefresh(RefreshLayout), the index-0 bus
     * event and onError.
     */
    int page = 1;
    /**
     * True between onResume and onPause.
     */
    boolean isFront = false;
    boolean needRefresh = false;

    /**
     * Stores showHr under the "showHr" argument key.
     */
    public static UnEvaluateFragment newInstance(boolean showHr){
        Bundle b = new Bundle();
        UnEvaluateFragment frag = new UnEvaluateFragment();
        b.putBoolean("showHr",showHr);
        frag.setArguments(b);
        return frag;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View unEvaluateView = inflater.inflate(R.layout.fragment_un_evaluate, container, false);
        // Binding must come before list, refreshLayout and empty are used below; unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this,unEvaluateView);
        adapter = new MultiTypeAdapter();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClick.check filters repeated clicks on the same view id, and only a
                // click that passes opens the details screen.
                if(!NoDoubleClick.check(view.getId())){
                    Intent intent = new Intent();
                    // The view tag must hold an Integer post id; unboxing a null tag throws.
                    int tag = (int) view.getTag();
                    intent.putExtra("post_id",tag);
                    LoadingTool.launchActivity(getActivity(), DirectDetailsActivicty.class,intent);
                }
            }
        };
        checking = new UnEvaluateViewBinder(null,false);
        // Only PostDataBean rows are registered, which the casts in the bus handler rely on.
        adapter.register(manageReq.PostDataBean.class,checking);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0,0, getResources().getDimensionPixelSize(R.dimen.y20),true));
        refreshLayout.setOnRefreshLoadMoreListener(this);
         empty.setVisibility(View.GONE);
        // autoRefresh starts the header and calls the refresh listener, so page 1 loads without a
        // user gesture.
        refreshLayout.autoRefresh();
        // observeOn the main thread because the handler touches the adapter and starts activities;
        // bindUntilEvent(DESTROY) drops the subscription when the fragment is destroyed.
        RxBus.getInstance().register(DirectFragmentData.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<DirectFragmentData>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<DirectFragmentData>() {
            @Override
            public void accept(DirectFragmentData data) throws Exception {
                if(data.getIndex() == 0){
                    // Reloads the list from page 1.
                    page = 1;
                    // A paused fragment only sets the flag, and onResume runs the reload later.
                    if(isFront){
                        onRefresh();
                    }else {
                        needRefresh = true;
                    }
                }else if(data.getIndex() == 1){
                    Intent intent = new Intent();
                    intent.putExtra("post_id",data.getPost_id());
                    intent.putExtra("process",data.getRecruit_process());
                    // Values 3 and 4 open the details screen with the same extras; any value other
                    // than 1, 3, 4 or 5 does nothing.
                    switch (data.getRecruit_process()){
                        case 1://草稿
                            intent.putExtra("isDirect",true);
                            intent.putExtra("isDraft",true);
                            intent.putExtra("isCounselor",false);
                            LoadingTool.launchActivity(getActivity(), PublishNewActivity.class,intent);
                            break;
                        case 3:
                            LoadingTool.launchActivity(getActivity(),DirectDetailsActivicty.class,intent);
                            break;
                        case 4:
                            LoadingTool.launchActivity(getActivity(),DirectDetailsActivicty.class,intent);
                            break;
                        case 5://已失效
                            showToast("该职位已失效");
                            break;
                    }

                }else if(data.getIndex() == 2){
                    // Only the first row with a matching post_id is set to process 4 and redrawn,
                    // and the return stops the search; with no match the list stays unchanged.
                    for (int i = 0; i < items.size(); i++) {
                        if(((manageReq.PostDataBean) items.get(i)).getPost_id() == data.getPost_id()){
                            ((manageReq.PostDataBean) items.get(i)).setRecruit_process(4);
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }else if(data.getIndex() == 3){
                    //修改其中某一条数据
                    for (int i = 0; i < items.size(); i++) {
                        // Copies work years, education and salary from the event into the first
                        // matching row and redraws only that row.
                        if(((manageReq.PostDataBean) items.get(i)).getPost_id() == data.getPost_id()){
                            ((manageReq.PostDataBean) items.get(i)).setWork_years(data.getWork_years());
                            ((manageReq.PostDataBean) items.get(i)).setEducation(data.getEducation());
                            ((manageReq.PostDataBean) items.get(i)).setSalary(data.getSalary());
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }

                }

            }
        });
        return unEvaluateView;
    }

    @Override
    protected void processNetworkData() {
    }

    public void onRefresh() {
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("recruit_way",2);
            jsonObject.put("page",page);
            jsonObject.put("page_size",20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread; bindToLifecycle disposes it at the matching lifecycle event.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).manageReq(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<manageReq>bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<manageReq>(AL.instance()) {
            @Override
            public void onNext(manageReq data) {
                if(data.getPost_data() ==null||data.getPost_data().size() == 0){
                    // An empty first page clears the list and shows the empty view. An empty later
                    // page only closes the footer.
                    if(page == 1){
                        items.clear();
                        adapter.notifyDataSetChanged();
                        empty.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.closeHeaderOrFooter();
                }else{
                    empty.setVisibility(View.GONE);
                    // Offset of the first appended row: for page 3 the new rows start at index 40.
                    int size = (page -1)*20;
                    if(page ==1){
                        items.clear();
                        items.addAll(data.getPost_data());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }else{
                        items.addAll(data.getPost_data());
                        adapter.notifyItemRangeInserted(size,data.getPost_data().size());
                        refreshLayout.finishLoadMore();
                    }
                    // A page shorter than 20 marks the end, so 13 rows shows the no-more-data
                    // footer; a final page of exactly 20 is detected only when the next load comes
                    // back empty.
                    if(data.getPost_data().size() != 20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Closes the spinner; page is lowered after a failed load-more, so the next
                // load-more asks for that page again.
                if(page > 1){
                    page--;
                }
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, and onError lowers it again if the request fails.
        page ++;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        onRefresh();
    }

    @Override
    public void onResume() {
            super.onResume();
            isFront = true;
            // The deferred reload runs once, and then the flag is cleared.
            if(needRefresh){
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
        // The views and binder are released before super.onDestroy().
        unbinder.unbind();
        checking.release();
        super.onDestroy();
    }


    @OnClick(R.id.tv_careFor)
    public void onViewClicked() {
        // Starts PublishNewActivity with no extras, unlike the draft path, which passes the
        // isDirect, isDraft and isCounselor flags.
        LoadingTool.launchActivity(getActivity(),PublishNewActivity.class);
    }
}
