/*
 * Shows a horizontal list of VisitorHR items and a vertical list of VisitorPost items in a view
 * built lazily, and opens search when the search view is tapped. onCreateViewLazy inflates the
 * layout, binds it, gives each list its own MultiTypeAdapter and then fills both through setData.
 * onDestroyViewLazy releases the binding made there.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.VisitorHR;
import com.norvofen.zlh.bean.responsebean.VisitorPost;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.VisitorHRViewBinder;
import com.norvofen.zlh.view.binder.VisitorPostViewBinder;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class VisitorFragment extends LazyFragment {

    Unbinder unbinder;

    @BindView(R.id.hr_list)
    RecyclerView hrList;
    @BindView(R.id.post_list)
    RecyclerView postList;
    private MultiTypeAdapter adapterHR,adapterPost;
    private ArrayList<VisitorHR> HRListData = new ArrayList<>();
    private ArrayList<VisitorPost> postListData = new ArrayList<>();


    /**
     * Stores the index and the lazy-load flag in the arguments bundle of a new instance.
     */
    public static VisitorFragment newInstance(int index, boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        VisitorFragment fragment = new VisitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_visitor);
        // Binding has to follow setContentView so that contentView already holds the views looked
        // up by id.
        unbinder = ButterKnife.bind(this, contentView);

        // Each list gets its own LayoutManager: hrList a HORIZONTAL one, postList a VERTICAL one.
        LinearLayoutManager m = new LinearLayoutManager(getContext());
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        hrList.setLayoutManager(m);
        m = new LinearLayoutManager(getContext());
        m.setOrientation(LinearLayoutManager.VERTICAL);
        postList.setLayoutManager(m);
        hrList.setHasFixedSize(true);
        postList.setHasFixedSize(true);

        adapterHR = new MultiTypeAdapter();
        adapterPost = new MultiTypeAdapter();
        VisitorHRViewBinder viewBinderhr = new VisitorHRViewBinder();
        adapterHR.register(VisitorHR.class,viewBinderhr);
        VisitorPostViewBinder viewBinderpost =new VisitorPostViewBinder();
        adapterPost.register(VisitorPost.class,viewBinderpost);

        hrList.setAdapter(adapterHR);
        postList.setAdapter(adapterPost);
        // Called last because it hands items to adapterHR and adapterPost, which must exist by
        // then.
        setData();
    }

    /**
     * Fills HRListData and postListData and hands each to its own adapter.
     */
    private void setData() {
        // Each call appends one default-constructed item to each list, so one call leaves one item
        // in each list.
        HRListData.add(new VisitorHR());
        postListData.add(new VisitorPost());
        adapterHR.setItems(HRListData);
        adapterPost.setItems(postListData);
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the views bound in onCreateViewLazy, after the parent class has handled its own
        // teardown.
        unbinder.unbind();
    }

    @OnClick(R.id.search_view)
    public void onViewClicked() {
        LoadingTool.launchActivity(getActivity(), SearchActivity.class);
    }
}
