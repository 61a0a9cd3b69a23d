/*
 * Hosts the wallet details screen: a TabLayout over a ViewPager holding three
 * MingXiDetailsFragment pages built with tabIndex 0, 1 and 2 and titled total, income and expend.
 * setData asks for userBalanceDetail only to decide which state the base loading manager shows.
 * That state goes from loading to empty, content or retry. The response rows are never handed to
 * the pages; each page fetches its own bills using its own index.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.MingXiDetails;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseLayoutFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 钱包明细页面
 * 明细页面用viewpager来展示，一个TabLayout，下面三个列表
 */

public class MingXiFragment extends BaseLayoutFragment {
    /**
     * Holds the ButterKnife binding from initView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<MingXiDetails.PostListBean> total_list = new ArrayList<>();//总额明细
    private List<MingXiDetails.PostListBean> income_list = new ArrayList<>();//收入明细
    private List<MingXiDetails.PostListBean> expend_list = new ArrayList<>();//支出明细
    private MainPagesAdapter adapter;
    private MingXiDetailsFragment totalFragment;
    private MingXiDetailsFragment incomeFragment;
    private MingXiDetailsFragment expendFragment;

    @BindView(R.id.tables)
    TabLayout tables;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ming_xi, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Three tabs are added, one for each of the three pages that are added to the adapter
        // below.
        tables.addTab(tables.newTab());
        tables.addTab(tables.newTab());
        tables.addTab(tables.newTab());
        tables.setupWithViewPager(viewPager);
        adapter = new MainPagesAdapter(getChildFragmentManager());
        // Indices 0, 1 and 2 become each page's detail_num, so every tab requests a different
        // list.
        totalFragment = MingXiDetailsFragment.newInstance(0);
        incomeFragment = MingXiDetailsFragment.newInstance(1);
        expendFragment = MingXiDetailsFragment.newInstance(2);
        adapter.addFragment(totalFragment, getString(R.string.total));
        adapter.addFragment(incomeFragment, getString(R.string.income));
        adapter.addFragment(expendFragment, getString(R.string.expend));
        // A limit of 3 is at least the page count, so all three pages stay alive and keep their
        // loaded lists while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        return view;
    }

    /**
     * 获取明细列表数据
     */
    @Override
    protected void setData() {
        // The loading view stays up until the response chooses the next state.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userBalanceDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<MingXiDetails>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<MingXiDetails>(AL.instance()) {
                    @Override
                    public void onNext(MingXiDetails mingXiDetails) {
                        // A null response, a null list and an empty list all lead to the empty
                        // page; setEmptyView installs base_empty_page before showEmpty shows it.
                        if (mingXiDetails == null || mingXiDetails.getPost_list() == null || mingXiDetails.getPost_list().size() == 0) {
                            mLoadingAndRetryManager.mLoadingAndRetryLayout.setEmptyView(R.layout.base_empty_page);
                            mLoadingAndRetryManager.showEmpty();
                        } else {
                            // Any non-empty list just reveals the pager, whose pages already load
                            // their own rows.
                            mLoadingAndRetryManager.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the retry view instead of the content.
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in initView once the base class has torn the view down.
        unbinder.unbind();
    }

}
