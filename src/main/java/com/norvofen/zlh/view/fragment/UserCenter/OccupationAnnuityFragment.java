/*
 * Shows a card whose texts and button action depend on tabIndex. On tab 0 the button opens
 * EarningTipActivity, and on any other tab it opens a share popup. When the view is created, the
 * fragment requests wxCoin data with the post token and keeps the result in info. The share
 * handlers build their link from info's fields and share nothing while info is still null.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.wxCoin;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.EarningTipActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.popupwindow.SharePopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class OccupationAnnuityFragment extends BaseFragment {

    @BindView(R.id.root_view)
    CardView rootView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.button)
    TextView button;
    Unbinder unbinder;
    private SharePopView sharePopView;
    /**
     * Only tab 1 changes the card's texts, and only tab 0 opens the earnings screen. Any other
     * value keeps the layout's texts but still shares when the button is tapped.
     */
    private int tabIndex;
    /**
     * Null until the wxCoin response arrives. The error handler is empty, so info stays null after
     * a failed request.
     */
    private wxCoin info;

    public static OccupationAnnuityFragment newInstance(int tabIndex) {
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        OccupationAnnuityFragment fragment = new OccupationAnnuityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Read before inflating, because the texts set below depend on it.
        tabIndex = getArguments().getInt("tabIndex");
        View view = inflater.inflate(R.layout.fragment_occupation_annuity, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (tabIndex == 1) {
            title.setText("秀一下");
            button.setText("分享");
        }
        // The request starts while the view is being created and is bound until DESTROY, so a
        // response that arrives after destroy is dropped.
        setData();
        return view;
    }

    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No loading or error UI is shown; the only result of this call is the info field.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .wxCoin(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<wxCoin>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<wxCoin>(AL.instance()) {
                    @Override
                    public void onNext(wxCoin data) {
                        info = data;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        if (tabIndex == 0) {
            LoadingTool.launchActivity(getActivity(), EarningTipActivity.class);
        } else {
            // The popup is built on the first tap and reused afterwards.
            if (sharePopView == null) {
                sharePopView = new SharePopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                    @Override
                    public void onTopButtonClick() {
                        sharePopView.dismiss();
                        // The popup is dismissed before this check, so a tap made before the data
                        // arrives closes it without sharing anything.
                        if (info == null) {
                            return;
                        }
                        // The link's parameter joins days, xm_coin, medals, recommend_count and
                        // service_enterprise_count with underscores, in that order; for example,
                        // the values 3, 10, 1, 2 and 5 give 3_10_1_2_5.
                        shareUtils.instance(OccupationAnnuityFragment.this.getContext())
                                .shareToWXSceneSession(
                                        "http://share.example/820/2.html?d=" + info.getDays() + "_" + info.getXm_coin() + "_" + info.getMedals() + "_" + info.getRecommend_count() + "_" + info.getService_enterprise_count(),
                                        "简历资源赚钱神器", "一键上传，百分百获得收益~");
                    }

                    @Override
                    public void onBottomButtonClick() {
                        sharePopView.dismiss();
                        if (info == null) {
                            return;
                        }
                        // Builds the same link as the session share, and also passes an image URL
                        // to the timeline share.
                        shareUtils.instance(OccupationAnnuityFragment.this.getContext())
                                .shareToWXSceneTimeline("http://share.example/820/2.html?d=" + info.getDays() + "_" + info.getXm_coin() + "_" + info.getMedals() + "_" + info.getRecommend_count() + "_" + info.getService_enterprise_count(),
                                        "简历资源赚钱神器", "一键上传，百分百获得收益~", "http://cdn.example/logo.png");
                    }
                };
                sharePopView.show();
            } else {
                sharePopView.show();
            }
        }
    }
}
