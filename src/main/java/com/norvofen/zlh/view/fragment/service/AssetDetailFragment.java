/*
 * Shows a vertical list of asset detail entries loaded for the stored post token. initView builds
 * the RecyclerView. Its MultiTypeAdapter renders assetGetDetail.PostListBean items through
 * AssetDetailViewBinder. setData shows the loading state and sends the token. On the main thread
 * it then switches mLoadingAndRetryManager to the empty page, the filled list or the retry state.
 * setData relies on the adapter and list that initView creates.
 */
package com.norvofen.zlh.view.fragment.service;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.assetGetDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.assets.AssetDetailViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetDetailFragment extends BaseLayoutFragment {
    RecyclerView list;
    private MultiTypeAdapter adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the view is returned to the caller rather than
        // added to container here.
        View root = inflater.inflate(R.layout.fragment_asset_detail, container, false);
        list = (RecyclerView) root.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        // This is the one item type the list can render.
        adapter.register(assetGetDetail.PostListBean.class, new AssetDetailViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
        // getDimension returns a float in pixels, so the default_margin value is truncated to int
        // before it reaches the decoration.
        MyDecoration myDecoration = new MyDecoration(getContext(), 0,
                (int) getResources().getDimension(R.dimen.default_margin),true);
        list.addItemDecoration(myDecoration);
        return root;
    }

    @Override
    protected void setData() {
        // Loading is shown before the request, so the screen stays in a known state until onNext
        // or onError replaces it.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its result arrives on the main thread.
        // bindUntilEvent(DESTROY) disposes the subscription if the fragment is destroyed first, so
        // the callbacks do not run after that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .assetGetDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<assetGetDetail>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<assetGetDetail>(AL.instance()) {
                    @Override
                    public void onNext(assetGetDetail data) {
                        // A null response, a null list and an empty list all end on the empty
                        // page. The empty layout is set each time, just before showEmpty.
                        if (data == null || data.getPost_list() == null || data.getPost_list().size() == 0) {
                            mLoadingAndRetryManager.mLoadingAndRetryLayout.setEmptyView(R.layout.base_empty_page);
                            mLoadingAndRetryManager.showEmpty();
                        } else {
                            mLoadingAndRetryManager.showContent();
                            adapter.setItems(data.getPost_list());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error replaces the loading view with the retry state.
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }
}
