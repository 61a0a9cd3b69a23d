/*
 * Loads one post's details from the server by its id and fills a header plus a horizontal strip of
 * candidate avatars. newInstance puts the id into the arguments, and initView reads it back, binds
 * the views and sets up the avatar adapter. setData sends the stored token and the id, and on
 * success fills the text views and replaces the adapter's items. The loaded post bean is kept for
 * the "more" popup. The two clickable areas either open the full candidate list for the same id or
 * show that popup.
 */
package com.norvofen.zlh.view.fragment.counselor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvofen.zlh.view.activity.publishPost.PositionCandidateListActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.publish.Avater;
import com.norvofen.zlh.view.binder.publish.AvaterViewBinder;
import com.norvofen.zlh.view.popupwindow.OrderMoreInfoPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionDetailFragment extends BaseLayoutFragment {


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
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.person_list)
    RecyclerView personList;
    Unbinder unbinder;
    private MultiTypeAdapter personAdapter;
    private int post_id;
    private OrderMoreInfoPopView popView;
    private postDetail.PostBean postBean;

    /**
     * The id travels in the arguments bundle under "post_id", so it survives re-creation of the
     * fragment; initView reads it back under the same key.
     */
    public static CompetitionDetailFragment newInstance(int post_id) {
        Bundle args = new Bundle();
        args.putInt("post_id", post_id);
        CompetitionDetailFragment fragment = new CompetitionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isError = false;


    @Override
    protected void setData() {
        // The loading view stays up until onNext switches to content or onError switches to retry.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and results arrive on the main thread so views can
        // be touched; bindUntilEvent drops the subscription when the fragment is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).postDetail(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<postDetail>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<postDetail>(AL.instance()) {

                    @Override
                    public void onNext(postDetail data) {
                        mLoadingAndRetryManager.showContent();
                        logo.setImageURI(data.getEnterprise_logo());
                        enterpriseName.setText(data.getEnterprise_name());
                        // Kept in a field because the popup built in onViewClicked reads it.
                        postBean = data.getPost();
                        position.setText(postBean.getTitle());
                        salary.setText(postBean.getSalary());
                        trade.setText(postBean.getTrade());
                        earn.setText(data.getCommission()+"元");
                        nums.setText("已有"+data.getCandidate_num()+"位职位候选人");
                        // Each response replaces the whole list: every candidate string becomes
                        // one Avater item, so three strings give three avatars, and an empty list
                        // leaves the strip empty.
                        Items items = new Items();
                        for (String candidate : data.getCandidate()) {
                            items.add(new Avater(candidate));
                        }
                        personAdapter.setItems(items);
                        personAdapter.notifyDataSetChanged();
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
        View view = inflater.inflate(R.layout.fragment_competition_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        personAdapter = new MultiTypeAdapter();
        personAdapter.register(Avater.class, new AvaterViewBinder());
        personList.setAdapter(personAdapter);
        personList.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        // Every item except the last gets a negative right offset of the x8 dimension, so
        // neighbouring avatars overlap by that amount while the last keeps its default edge.
        personList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) != personAdapter.getItems().size() - 1) {
                    outRect.right = (int) -(view.getContext().getResources().getDimension(R.dimen.x8));
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView once the view hierarchy is gone.
        unbinder.unbind();
    }


    @OnClick({R.id.person_more, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_more:
                Intent intent = new Intent();
                intent.putExtra("post_id", post_id);
                LoadingTool.launchActivity(getActivity(), PositionCandidateListActivity.class, intent);
                break;
            case R.id.more:
                // The popup is built once, on the first click, with the post bean held at that
                // moment, and is reused on later clicks.
                if (popView == null) {
                    popView = new OrderMoreInfoPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView(), postBean) {
                    };
                }
                popView.show();
                break;
        }
    }
}
