/*
 * Shows an enterprise's published posts as a paged list, fetched over the network and appended as
 * the user pulls up to load more. newInstance stores the enterprise id in the arguments, and
 * initView reads it, binds the views and sets up an adapter that picks one of two binders for each
 * post. processNetworkData sends the current page and page size, then appends the returned posts
 * to the shared items list and closes the load-more footer. The page counter is shared between the
 * load-more listener, which raises it, and the error handler, which lowers it again.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.publicedPost;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.UserCenter.EnterpriseEturstViewBinder;
import com.norvofen.zlh.view.binder.UserCenter.EnterprisePositionViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterprisePositionFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as page_size in each request; also used to find where new rows go and whether a page
     * was the last one.
     */
    int page_size = 20;
    private MultiTypeAdapter adapter;
    /**
     * One-based page number; the first request asks for page 1.
     */
    int page = 1;
    Items items = new Items();
    private String enterpriseId;

    public static EnterprisePositionFragment newInstance(String enterprise_id) {
        Bundle args = new Bundle();
        args.putString("enterprise_id", enterprise_id);
        EnterprisePositionFragment fragment = new EnterprisePositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(final LayoutInflater inflater, ViewGroup container) {
        // Needs the fragment to be built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        enterpriseId = getArguments().getString("enterprise_id");
        View view = inflater.inflate(R.layout.fragment_enterprise_position, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden until the first page comes back empty.
        empty.setVisibility(View.GONE);
        adapter = new MultiTypeAdapter();
        adapter.register(publicedPost.PostListBean.class)
                .to(new EnterprisePositionViewBinder(),
                        new EnterpriseEturstViewBinder())
                .withClassLinker(new ClassLinker<publicedPost.PostListBean>() {
                    @Override
                    @NonNull
                    public Class<? extends ItemViewBinder<publicedPost.PostListBean, ?>> index(@NonNull publicedPost.PostListBean companyInfo) {
                        // A recruit_way of 1 selects EnterpriseEturstViewBinder; any other value,
                        // including 0, selects EnterprisePositionViewBinder.
                        return companyInfo.getRecruit_way() == 1 ? EnterpriseEturstViewBinder.class : EnterprisePositionViewBinder.class;
                    }
                });
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(getContext(), 0));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent. A failed request steps it back,
                // so the next pull asks for the same page again.
                page++;
                processNetworkData();
            }
        });

        return view;
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever fields
            // were added before the failure.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("enterprise_uid", enterpriseId);
            jsonObject.put("page", page);
            jsonObject.put("page_size", page_size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .publicedPost(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<publicedPost>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<publicedPost>(AL.instance()) {
                    @Override
                    public void onNext(publicedPost data) {
                        // Only an empty first page shows the empty view. An empty later page takes
                        // the else branch: nothing is added, and since 0 is less than 20 the
                        // footer reports no more data.
                        if (page == 1 && data.getPost_list().size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.INVISIBLE);
                        } else {
                            empty.setVisibility(View.INVISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            items.addAll(data.getPost_list());
                            adapter.setItems(items);
                            // The start position assumes every earlier page was full. For example,
                            // page 3 with 20 per page inserts from row 40.
                            adapter.notifyItemRangeInserted((page - 1) * page_size, data.getPost_list().size());
                            // A short page, such as 7 of 20, is taken as the end of the list, so
                            // the footer stops offering to load more.
                            if (data.getPost_list().size() < page_size) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Page 1 is never lowered, so a failed first load retries page 1.
                        if (page > 1) {
                            page--;
                        }
                        // Ends the footer animation even on failure, so the user can pull again.
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the bound views are released only when the view is being torn down.
        unbinder.unbind();
    }


}
