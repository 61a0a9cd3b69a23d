/*
 * Shows the main list tab from a data-binding layout whose MainFragmentModel signals loading state
 * and errors. When the view is created, the fragment sets up a vertical RecyclerView with
 * MainListAdapter and a divider. It maps the model's isShowLoading to the swipe spinner and shows
 * errorMessage as a toast. On every resume, initData replaces the adapter's items with four fixed
 * MainData rows after a 100 ms delay, and the server_message view opens WebActivity at a fixed
 * URL.
 */
package com.norvofen.zlh.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.MainData;
import com.norvofen.zlh.databinding.FragmentMainBinding;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.WebActivity;
import com.norvofen.zlh.view.adapter.MainListAdapter;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.custom.MyDecoration;
import com.norvofen.zlh.viewmodel.fragment.MainFragmentModel;

/**
 * 首页
 */

public class MainFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private final String TAG = getClass().getName();

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView list;
    private FragmentMainBinding binding;
    private MainFragmentModel viewModel;
    private MainListAdapter adapter;

    private boolean msgLoaded = false;

    /**
     * Packs the tab index and the lazy-load flag into the arguments bundle, using the same keys as
     * HrMainFragment.newInstance.
     */
    public static MainFragment newInstance(int index, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every resume, so each return to this tab reloads the four rows into the adapter's
     * items.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        initData();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        //执行onCreateView，fragment创建视图
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        setContentView(binding.getRoot());
        // The model is created with the binding before the property callbacks below are attached,
        // so its fields exist when they are observed.
        viewModel = new MainFragmentModel(this, binding);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        list = (RecyclerView) findViewById(R.id.swipe_target);
        adapter = new MainListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new MyDecoration(getContext(), 1));
        // Only the server_message id is handled; a click on any other view bound to this listener
        // does nothing.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.server_message:
                        Intent intent1 = new Intent();
                        // The page is opened in WebActivity with the order_details string as its
                        // title.
                        intent1.putExtra("url", "http://www.portal.example/home/systemMessage");
                        intent1.putExtra("title", getString(R.string.order_details));
                        LoadingTool.launchActivity(getActivity(), WebActivity.class, intent1);
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The spinner follows the model's flag in both directions.
                if (viewModel.isShowLoading.get()) {
                    swipeToLoadLayout.setRefreshing(true);
                } else {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }
        });
        //errorMessage的回调
        viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The message is cleared after the toast so that setting the same text again still
                // fires this callback, and the empty check keeps that reset from showing an empty
                // toast.
                if (!TextUtils.isEmpty(viewModel.errorMessage.get())) {
                    Toast.makeText(getApplicationContext(), viewModel.errorMessage.get(),
                            Toast.LENGTH_SHORT).show();
                    viewModel.errorMessage.set("");
                }
            }
        });
    }

    public void initData() {
        // The spinner shows at once, and the rows are swapped in 100 ms later on the main thread
        // through the layout's postDelayed.
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing first means repeated resumes leave four rows, not a growing list of
                // duplicates.
                adapter.getItems().clear();
                adapter.getItems().add(new MainData("", getString(R.string.xiaozhi), "你在干嘛", "12:45", "0", false));
                adapter.getItems().add(new MainData("", "tony", "你在干嘛", "12:45", "0", false));
                adapter.getItems().add(new MainData("", "刘德华", "你在干嘛", "12:45", "1", true));
                adapter.getItems().add(new MainData("", "吴彦祖", "你在干嘛", "12:45", "12", true));
                // The spinner is stopped only after all four rows have been added.
                swipeToLoadLayout.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
