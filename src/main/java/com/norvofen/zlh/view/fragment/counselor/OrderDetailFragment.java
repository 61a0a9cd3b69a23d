/*
 * Loads one post's order details by id and fills a header, two horizontal avatar strips for
 * candidates and advisers, and a countdown of the remaining time. initView reads the id, binds the
 * views and sets up both adapters. setData requests the post, and on success it fills the views,
 * hides each "more" entry whose count is zero and starts the countdown. startTime ticks once a
 * second on the main thread. When the time runs out, or is already zero, overdue sets isOver,
 * switches the header to its expired look and notifies the host activity. Clicks open the
 * candidate list, open the adviser list (passing isOver) or show a popup built from the loaded
 * post bean.
 */
package com.norvofen.zlh.view.fragment.counselor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.postDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.CounselorListActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionCandidateListActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.publish.Avater;
import com.norvofen.zlh.view.binder.publish.AvaterViewBinder;
import com.norvofen.zlh.view.popupwindow.OrderMoreInfoPopView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseLayoutFragment {


    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.trade)
    TextView trade;
    @BindView(R.id.earn)
    TextView earn;
    @BindView(R.id.adviser_num)
    TextView adviserNum;
    @BindView(R.id.candidate_num)
    TextView candidateNum;
    @BindView(R.id.person_list)
    RecyclerView personList;
    Unbinder unbinder;
    @BindView(R.id.guwen_list)
    RecyclerView guwenList;
    @BindView(R.id.person_more)
    View personMore;
    @BindView(R.id.no)
    View no;
    @BindView(R.id.guwen_more)
    View guwenMore;
    private MultiTypeAdapter personAdapter;
    private MultiTypeAdapter guwenAdapter;
    private int post_id;
    private OrderMoreInfoPopView popView;
    private postDetail.PostBean postBean;

    /**
     * The id is stored in the arguments under "post_id", the same key initView reads back.
     */
    public static OrderDetailFragment newInstance(int post_id) {
        Bundle args = new Bundle();
        args.putInt("post_id", post_id);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set to true only in overdue, and sent to the adviser list so that screen knows whether the
     * order has expired.
     */
    private boolean isOver = false;

    @Override
    protected void setData() {

        // The loading view stays up until the response switches to content, or an error switches
        // to retry.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler with results delivered on the main thread; the
        // subscription ends when the fragment is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).postDetail(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<postDetail>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<postDetail>(AL.instance()) {

                    @Override
                    public void onNext(postDetail data) {
                        mLoadingAndRetryManager.showContent();
                        // The remaining time is counted in seconds, because startTime ticks with
                        // TimeUnit.SECONDS; a value of 0 expires the order at once.
                        startTime(data.getRemain_time());
                        logo.setImageURI(data.getEnterprise_logo());
                        enterpriseName.setText(data.getEnterprise_name());
                        // Kept in a field because the popup built in onViewClicked reads it.
                        postBean = data.getPost();
                        position.setText(postBean.getTitle());
                        salary.setText(postBean.getSalary());
                        trade.setText(postBean.getTrade());
                        earn.setText(data.getCommission()+"元");
                        adviserNum.setText("已有"+data.getAdviser_num()+"位顾问候选人");
                        candidateNum.setText("已有"+data.getCandidate_num()+"位职位候选人");
                        // With no candidates or no advisers, the matching "more" entry is made
                        // INVISIBLE rather than GONE, so it keeps its space in the layout.
                        if(data.getCandidate_num()==0){
                            personMore.setVisibility(View.INVISIBLE);
                        }
                        if(data.getAdviser_num()==0){
                            guwenMore.setVisibility(View.INVISIBLE);
                        }
                        // Each candidate or adviser string becomes one Avater item in its own
                        // list, replacing that list's earlier contents.
                        Items items = new Items();
                        for (String candidate : data.getCandidate()) {
                            items.add(new Avater(candidate));
                        }
                        personAdapter.setItems(items);
                        personAdapter.notifyDataSetChanged();
                        Items guwens = new Items();
                        for (String candidate : data.getAdviser()) {
                            guwens.add(new Avater(candidate));
                        }
                        guwenAdapter.setItems(guwens);
                        guwenAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }

                });


    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // setData sends this value, and post_id stays 0 until it is read here.
        post_id = getArguments().getInt("post_id");
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        personAdapter = new MultiTypeAdapter();
        personAdapter.register(Avater.class, new AvaterViewBinder());
        personList.setAdapter(personAdapter);
        personList.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        // Every candidate avatar except the last gets a negative right offset of the x8 dimension,
        // so neighbours overlap by that amount.
        personList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) != personAdapter.getItems().size() - 1) {
                    outRect.right = (int) -(view.getContext().getResources().getDimension(R.dimen.x8));
                }
            }
        });

        guwenAdapter = new MultiTypeAdapter();
        guwenAdapter.register(Avater.class, new AvaterViewBinder());
        guwenList.setAdapter(guwenAdapter);
        guwenList.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        // Applies the same overlap rule to advisers, checked against guwenAdapter's own item count
        // so the last adviser keeps its edge.
        guwenList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) != guwenAdapter.getItems().size() - 1) {
                    outRect.right = (int) -(view.getContext().getResources().getDimension(R.dimen.x8));
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }


    @OnClick({R.id.person_more, R.id.more, R.id.guwen_more})
    public void onViewClicked(View view) {
        // One empty intent is shared, and each case puts only the extras its target screen needs.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.more:
                // The popup is created lazily with the post bean held at the first click, then
                // reused.
                if (popView == null) {
                    popView = new OrderMoreInfoPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView(), postBean) {
                    };
                }
                popView.show();
                break;
            case R.id.person_more:
                intent.putExtra("post_id", post_id);
                LoadingTool.launchActivity(getActivity(), PositionCandidateListActivity.class, intent);
                break;
            case R.id.guwen_more:
                intent.putExtra("post_id", post_id);
                // The adviser list gets the post id, noShow set to true and the current isOver
                // flag, which stays false until the countdown has ended.
                intent.putExtra("noShow",true);
                intent.putExtra("isOver",isOver);
                LoadingTool.launchActivity(getActivity(), CounselorListActivity.class, intent);
                break;
        }
    }

    /**
     * Holds the countdown subscription; bindUntilEvent also ends the timer when the fragment is
     * destroyed.
     */
    private Disposable mdDisposable;

    /**
     * Counts down from totalTima. intervalRange emits 0 to totalTima-1, the first at once and then
     * one per second, and each tick shows totalTima minus the tick as minutes:seconds. With 125,
     * the first tick shows 125 seconds as "2:5", the last tick (124) shows 1 second as "0:1", and
     * completion then calls overdue. A total of zero skips the timer and expires the order
     * straight away.
     */
    private void startTime(int totalTima) {
        if (totalTima != 0) {
            mdDisposable = Flowable.intervalRange(0, totalTima,
                    0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    // 可以在倒计时的过程中，对UI做一些修改
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            int currentSecond = (int) (totalTima - aLong);
                            time.setText((currentSecond / 60) + ":" + (currentSecond % 60));
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            overdue();
                        }
                    }).compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe();
        } else {
            overdue();
        }
    }

    /**
     * Marks the order as expired: sets isOver, replaces the time text with the expired message,
     * swaps the status icon and header colour, removes the "no" view and calls overdue on the
     * host. The host must be an OrderDetailActivity, or the cast fails.
     */
    private void overdue() {//已经过期
        isOver = true;
        time.setText("订单已过期");
        statusIv.setImageResource(R.drawable.homepage_finished);
        llTime.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
        no.setVisibility(View.GONE);
        ((OrderDetailActivity) (getActivity())).overdue();
    }


}
