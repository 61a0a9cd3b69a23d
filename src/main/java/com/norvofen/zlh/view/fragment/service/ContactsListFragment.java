/*
 * Shows a pull-to-refresh ranking list, plus a row with the current user's own rank. initView
 * binds the views with ButterKnife and routes pull-to-refresh to setData. It registers three item
 * kinds: a title tile whose click opens RankingExplainActivity, a Gap20 spacer, and ranking
 * entries split between two binders by id. setData runs on the first load and on every pull. It
 * sends the stored token to queryRanking, rebuilds the whole item list as tile, gap, then entries,
 * and fills or hides the own-rank row. onDestroyView releases the ButterKnife bindings and the
 * tile binder.
 */
package com.norvofen.zlh.view.fragment.service;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.queryRanking;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.RankingExplainActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.assets.ContactListCommonViewBinder;
import com.norvofen.zlh.view.binder.assets.ContactsListFrontViewBinder;
import com.norvofen.zlh.view.binder.assets.ContactsListTile;
import com.norvofen.zlh.view.binder.assets.ContactsListTileViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsListFragment extends BaseLayoutFragment  implements OnRefreshListener {
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv_bole_rank)
    ImageView ivBoleRank;
    @BindView(R.id.my_rank)
    LinearLayout myRank;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.sums)
    TextView sums;
    @BindView(R.id.no_my_rank)
    TextView noMyRank;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    //是否已测评
    public int is_eval=1;
    /**
     * Holds the tile, the gap and the ranking entries. setData replaces all of them on every
     * successful non-empty load.
     */
    private MultiTypeAdapter adapter;

    Unbinder unbinder;
    /**
     * Kept as a field so onDestroyView can call release on the same instance that was registered
     * with the adapter.
     */
    private ContactsListTileViewBinder contactsListTileViewBinder;

    public static ContactsListFragment newInstance() {
        // The Bundle is empty, so the factory passes no arguments.
        Bundle args = new Bundle();
        ContactsListFragment fragment = new ContactsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_contacts_list, container, false);
        // Must run before any @BindView field is used, because those fields are unset until
        // binding.
        unbinder = ButterKnife.bind(this, root);
        // Each pull calls onRefresh, which reruns setData.
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        //"排行说明"点击
      View.OnClickListener listener=  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              LoadingTool.launchActivity(getActivity(), RankingExplainActivity.class);
            }
        };
        contactsListTileViewBinder = new ContactsListTileViewBinder(listener);
        //前三binder
        ContactsListFrontViewBinder contactsListFrontViewBinder=new ContactsListFrontViewBinder();
        ContactListCommonViewBinder contactListCommonViewBinder=new ContactListCommonViewBinder();
        adapter.register(ContactsListTile.class, contactsListTileViewBinder);
        adapter.register(Gap20.class, new Gap20ViewBinder());
        //前3与其余的binder处理
        adapter.register(queryRanking.PostListBean.class)
                .to(contactsListFrontViewBinder,contactListCommonViewBinder)
                .withClassLinker(new ClassLinker<queryRanking.PostListBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<queryRanking.PostListBean, ?>> index(@NonNull queryRanking.PostListBean data) {
                        // Ids 1, 2 and 3 use the front binder. Zero, negative ids and ids of 4 and
                        // up use the common binder. For example, id 3 goes to
                        // ContactsListFrontViewBinder and id 4 to ContactListCommonViewBinder.
                        // Both classes were passed to .to(...), and the linker may only return one
                        // of them.
                        return data.getId() > 0 && data.getId() < 4 ? ContactsListFrontViewBinder.class
                                                                     : ContactListCommonViewBinder.class;
                    }
                });
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return root;
    }

    @Override
    protected void setData() {
         // Content is shown at once and the swipe layout's spinner takes the place of a loading
         // page, so the old list stays visible while a refresh runs.
         mLoadingAndRetryManager.showContent();
        // Refreshing is set by hand so the spinner also shows on the first load, not only after a
        // pull. onNext and onError both turn it off.
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Requested on the io scheduler with results delivered on the main thread. The
        // subscription ends when the fragment's view is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .queryRanking(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<queryRanking>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<queryRanking>(AL.instance()) {
                    @Override
                    public void onNext(queryRanking data) {
                        // Cleared before any other check, so the spinner stops on every response,
                        // whether empty or not.
                        swipeToLoadLayout.setRefreshing(false);
                        is_eval=data.getIs_first_evaluation();
                        if (data == null || data.getPost_list()== null || data.getPost_list().size() == 0) {
                            mLoadingAndRetryManager.showEmpty();
                        } else {
                            // 总装
                            Items items = new Items();
                            items.add(new ContactsListTile());
                            items.add(new Gap20());
                            items.addAll(data.getPost_list());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            // 自己的排行信息
                            if (data.getMy_rank() != null && data.getMy_rank().getId() > 0) {
                                // Reached only when my_rank is present and its id is positive. A
                                // missing entry or an id of 0 takes the branch that hides the row
                                // instead.
                                queryRanking.PostListBean myRankBean = data.getMy_rank();
                                ranking.setText(MyHelpers.showRank(myRankBean.getId()));
                                name.setText(myRankBean.getName());
                                header.setImageURI(myRankBean.getAvatar());
                                ivBoleRank.setBackgroundResource(MyHelpers.getLevelSmallDrawble(myRankBean.getLeval()));
                                sums.setText(MyHelpers.qianweifenge(myRankBean.getScore(),true));
                            }else {
                                // INVISIBLE keeps the row's space in the layout while hiding its
                                // contents.
                                myRank.setVisibility(View.INVISIBLE);
                            }
                         }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The retry state replaces the content state that setData showed at the
                        // start, and the spinner is stopped.
                        mLoadingAndRetryManager.showRetry();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound view fields must not be touched.
        super.onDestroyView();
        // The tile binder's release is called on the instance created in initView.
        unbinder.unbind();
        // release other resources
        contactsListTileViewBinder.release();
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the whole setData path: token lookup, request and full list rebuild.
        setData();
    }
}
