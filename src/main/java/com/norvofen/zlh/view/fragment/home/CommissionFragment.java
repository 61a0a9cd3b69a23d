/*
 * Shows the user's entrust screen: a horizontal HR list, entrust counts, and a vertical list that
 * two tab labels switch between recommended and new entrusts. processData posts the stored token
 * and fills the counts and lists only when both fill-info flags in the response are 1; otherwise
 * it reveals the complete-profile panel. The lists from the last complete response are kept in
 * fields, so tab clicks swap the vertical list without a new request. Pull-to-refresh, the retry
 * button and RxBus event index 2 all call processData again.
 */
package com.norvofen.zlh.view.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.userentrust;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpectActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.person.PublishCommssionPersonActivity;
import com.norvofen.zlh.view.activity.person.RecommandDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.EmptyText;
import com.norvofen.zlh.view.binder.EmptyTextViewBinder;
import com.norvofen.zlh.view.binder.person.CommentHrViewBinder;
import com.norvofen.zlh.view.binder.person.NewEntrustViewBinder;
import com.norvofen.zlh.view.binder.person.RecommendEntrustViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are built in onCreateViewLazy and unbound in onDestroyViewLazy, so the ButterKnife fields
 * can only be touched between those two calls.
 */
public class CommissionFragment extends LazyNewFragment {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.publish)
    FrameLayout publish;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.need_complete)
    FrameLayout needComplete;
    @BindView(R.id.total_comm)
    TextView totalComm;
    @BindView(R.id.finish_comm)
    TextView finishComm;
    @BindView(R.id.total_talent)
    TextView totalTalent;
    @BindView(R.id.menu_total)
    TextView menuTotal;
    @BindView(R.id.menu_new)
    TextView menuNew;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.other_list)
    RecyclerView otherList;
    /**
     * adapter holds the HR row list. otherAdapter holds either one entrust list or a single
     * EmptyText placeholder.
     */
    private MultiTypeAdapter adapter;
    private MultiTypeAdapter otherAdapter;

    /**
     * Lists from the last complete response. The tab clicks read them, and they stay null until
     * such a response arrives.
     */
    private List<userentrust.NewEntrustBean> newEntrust;
    private List<userentrust.RecommendEntrustBean> recommendEntrust;

    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;
    /**
     * Becomes true after the first successful response and is never reset. From then on onError
     * leaves the error panel hidden, so a failed refresh keeps the earlier content on screen.
     */
    private boolean showErrorSwith = false;


    Unbinder unbinder;
    /**
     * Copied from every response, complete or not. The to_complete click uses them to pick the
     * profile screen, and they stay 0 until a response arrives.
     */
    private int isFillInfo;
    private int isExpectFillInfo;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_commission);
        unbinder = ButterKnife.bind(this, getContentView());
        // The error and complete-profile panels start hidden. Only processData's callbacks reveal
        // them.
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        needComplete.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);
        title.setText("委托");
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        // Each HrListBean row is drawn by CommentHrViewBinder. The response's HR list must hold
        // only this type.
        adapter.register(userentrust.HrListBean.class, new CommentHrViewBinder());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        otherAdapter = new MultiTypeAdapter();
        otherList.setAdapter(otherAdapter);
        // Every item put into otherAdapter, here or in the tab clicks, is one of these three
        // registered classes.
        otherAdapter.register(EmptyText.class, new EmptyTextViewBinder());
        otherAdapter.register(userentrust.NewEntrustBean.class, new NewEntrustViewBinder());
        otherAdapter.register(userentrust.RecommendEntrustBean.class, new RecommendEntrustViewBinder());
        otherList.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y1), false));
        otherList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Other screens post CommissionRx events here. Index 0 opens an HR homepage, 1 opens an
        // entrust detail, and 2 reloads the data. Any other index is ignored. The subscription
        // ends on DESTROY_VIEW and is made again when the view is recreated.
        RxBus.getInstance().register(CommissionRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommissionRx>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommissionRx>() {
                    @Override
                    public void accept(CommissionRx data) throws Exception {
                        Intent intent = new Intent();
                        if (data.getIndex() == 0) {
                            intent.putExtra("uid", data.getUid());
                            intent.putExtra("contact", true);
                            LoadingTool.launchActivity(getActivity(), HrHomepageActivity.class, intent);
                        } else if (data.getIndex() == 1) {
                            intent.putExtra("entrust_id", data.getEntrust_id());
                            LoadingTool.launchActivity(getActivity(), RecommandDetailActivity.class, intent);
                        } else if (data.getIndex() == 2) {
                            processData();
                        }
                    }
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    processData();
            }
        });
        // The first load runs as soon as the view is built, with the loading view covering the
        // content.
        processData();

    }

    public void processData() {
        // Shown for every request, and hidden again in both onNext and onError.
        loadingView.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries only the token from preferences.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread. It is
        // disposed on DESTROY_VIEW, so a late reply never touches unbound views.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .userentrust(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<userentrust>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<userentrust>(AL.instance()) {
                    @Override
                    public void onNext(userentrust data) {
                        loadingView.setVisibility(View.GONE);
                        // Stored before the completeness check, so a to_complete click always sees
                        // the latest flags.
                        isFillInfo = data.getIs_fillinfo();
                        isExpectFillInfo = data.getIs_expect_fillinfo();
                        if (errorStateRelativeLayout.getVisibility() == View.VISIBLE) {
                            errorStateRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                        showErrorSwith = true;
                        // Both flags at 1 mean the profile is complete. In the else branch the
                        // counts and lists keep whatever the previous complete load set.
                        if (data.getIs_fillinfo() == 1 && data.getIs_expect_fillinfo() == 1) {
                            needComplete.setVisibility(View.INVISIBLE);
                            totalComm.setText(String.valueOf(data.getAll_count()));
                            finishComm.setText(String.valueOf(data.getOver_count()));
                            adapter.setItems(data.getHr_list());
                            adapter.notifyDataSetChanged();
                            newEntrust = data.getNew_entrust();
                            recommendEntrust = data.getRecommend_entrust();
                            // After each complete load the vertical list shows the recommended
                            // entrusts, with the placeholder for an empty list. The tab label
                            // colours and underline are not changed here.
                            Items items = new Items();
                            if (recommendEntrust.size() > 0) {
                                items.addAll(recommendEntrust);
                            } else {
                                items.add(new EmptyText());
                            }
                            otherAdapter.setItems(items);
                            otherAdapter.notifyDataSetChanged();
                        } else {
                            needComplete.setVisibility(View.VISIBLE);
                        }
                        // Called on success and in onError so the pull-to-refresh spinner stops
                        // either way.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        // The error panel shows only while nothing has loaded successfully.
                        // Example: the first load fails and the panel appears; after one success,
                        // later failures leave it hidden.
                        if (!showErrorSwith){
                            errorStateRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unbinds the views. The RxBus and request subscriptions end on DESTROY_VIEW.
        unbinder.unbind();
        super.onDestroyViewLazy();
    }


    @OnClick({R.id.publish, R.id.id_btn_retry, R.id.to_complete, R.id.total_talent, R.id.menu_total, R.id.menu_new})
    public void onViewClicked(View view) {
        // When the check reports the click as a repeat of this id, it is dropped before any work.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        // The underline for the selected tab. setCompoundDrawables draws nothing without bounds,
        // so the bounds are set to the drawable's minimum size. The drawable is built on every
        // click, even for ids that don't use it.
        Drawable drawable = getResources().getDrawable(R.drawable.title_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Items items = new Items();
        switch (view.getId()) {
            case R.id.publish:
                LoadingTool.launchActivity(getActivity(), PublishCommssionPersonActivity.class);
                break;
            case R.id.id_btn_retry:  // 重试按钮
                processData();
                break;
            case R.id.to_complete:
                // Base info comes first: it opens when isFillInfo is 0, whatever the expect flag
                // is. The work-expect screen opens only once base info is filled, and with both
                // flags nonzero the click does nothing.
                if (isFillInfo == 0) {
                    LoadingTool.launchActivity(getActivity(), ResumeBaseInfoActivity.class);
                } else if (isExpectFillInfo == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isComplete", true);
                    LoadingTool.launchActivity(getActivity(), WorkExpectActivity.class, intent);
                }
                break;
            case R.id.total_talent:
                LoadingTool.launchActivity(getActivity(), SelectHrActivity.class);
                break;
            case R.id.menu_total:
                // recommendEntrust and newEntrust are null until a complete load succeeds, and
                // until then these tab branches show the placeholder. As in the loader, an
                // empty list shows the EmptyText placeholder.
                if (recommendEntrust != null && recommendEntrust.size() > 0) {
                    items.addAll(recommendEntrust);
                } else {
                    items.add(new EmptyText());
                }
                otherAdapter.setItems(items);
                otherAdapter.notifyDataSetChanged();
                // The selected tab gets sub_color_first and the underline. The other tab gets
                // sub_color_second and loses its drawable.
                menuTotal.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                menuNew.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                menuTotal.setCompoundDrawables(null, null, null, drawable);
                menuNew.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.menu_new:
                // Mirrors the menu_total branch, with the new-entrust list and the two labels'
                // styles swapped.
                if (newEntrust != null && newEntrust.size() > 0) {
                    items.addAll(newEntrust);
                } else {
                    items.add(new EmptyText());
                }
                otherAdapter.setItems(items);
                otherAdapter.notifyDataSetChanged();
                menuTotal.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                menuNew.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                menuNew.setCompoundDrawables(null, null, null, drawable);
                menuTotal.setCompoundDrawables(null, null, null, null);
                break;
        }
    }
}
