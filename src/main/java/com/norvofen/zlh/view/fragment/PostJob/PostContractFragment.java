/*
 * Shows a contract web page for a set of posts and lets the employer accept or decline it.
 * newInstance packs the page URL, public_id and post id list. initView joins the ids into a comma
 * string and sets up the WebView. setData loads the page and requests the contract figures, and it
 * keeps the reply in mContract or sets toCert when the server asks for enterprise certification
 * first. The ok click depends on that state: it either shows the certification popup or sends
 * acceptContract built from mContract, then moves on to PostSelectActivity.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Contract;
import com.norvofen.zlh.bean.responsebean.acceptContract;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.post.PostSelectActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.popupwindow.CompleteEnterprisePopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostContractFragment extends BaseLayoutFragment {
    /**
     * Set by ButterKnife.bind in initView and unbound in onDestroyView, so the bound WebView
     * reference does not outlive the view.
     */
    Unbinder unbinder;

    @BindView(R.id.webview)
    WebView webView;
    private CompleteEnterprisePopView completeEnterprisePopView;


    public static PostContractFragment newInstance(String url, CharSequence public_id, ArrayList<Integer> post_id_list) {
        Bundle args = new Bundle();
        PostContractFragment fragment = new PostContractFragment();
        args.putCharSequence("url", url);
        args.putCharSequence("public_id", public_id);
        args.putIntegerArrayList("post_id_list", post_id_list);
        fragment.setArguments(args);
        return fragment;
    }

    private CharSequence url;
    private CharSequence public_id;
    private String post_id_list;
    private ArrayList<Integer> list;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Only setData's error handler sets this, and the ok button branches on it.
     */
    private boolean toCert = false;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        url = getArguments().getCharSequence("url");
        public_id = getArguments().getCharSequence("public_id");
        list = getArguments().getIntegerArrayList("post_id_list");
        // Reset to an empty string before joining, because concatenating onto a null field would
        // produce "null" as text. For example, [12, 7, 30] becomes "12,7,30", one id gets no
        // comma, and an empty list stays "".
        postId = "";
        for (int i = 0; i < list.size(); i++) {
            postId += String.valueOf(list.get(i));
            if (i < list.size() - 1) {
                postId += ",";
            }
        }
        View view = inflater.inflate(R.layout.fragment_post_contract, container, false);
        // Binding must follow inflation, because webView is not available until it is bound.
        unbinder = ButterKnife.bind(this, view);
        ///设置WebView
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        return view;
    }

    @Override
    protected void setData() {
        // The page load and the contract request run side by side; the page does not wait for the
        // JSON reply.
        webView.loadUrl((String) url);
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // The post ids go to the server as the comma-joined string, not as a JSON array.
            jsonObject.put("post_list", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .contract(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<Contract>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<Contract>(AL.instance()) {
                    @Override
                    public void onNext(Contract contract) {
                        mLoadingAndRetryManager.showContent();
                        // Kept so the ok click can rebuild the acceptance payload from the same
                        // figures.
                        mContract = contract;

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A match on the enterprise-certification message shows the content
                        // instead of retry, so pressing ok opens the certification popup. Any
                        // other error shows retry.
                        if ("请先完成企业认证".equals(e.getMessage())) {
                            toCert = true;
                            mLoadingAndRetryManager.showContent();
                        } else {
                            toCert = false;
                            mLoadingAndRetryManager.showRetry();
                        }

                    }

                });
    }

    private String postId;
    private Contract mContract;
    private int collect_id;

    @OnClick({R.id.ok, R.id.not})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok:
                if (toCert) {
                    // The popup is built once and reused. Its update action opens enterprise
                    // certification and finishes the host activity.
                    if (completeEnterprisePopView == null) {
                        completeEnterprisePopView = new CompleteEnterprisePopView(getActivity(), rootView) {
                            @Override
                            public void onUpdateClick() {
                                completeEnterprisePopView.dismiss();
                                LoadingTool.launchActivity(getActivity(), EnterpriseCertActivity.class);
                                getActivity().finish();
                            }
                        };
                        completeEnterprisePopView.show();
                    } else {
                        completeEnterprisePopView.show();
                    }
                } else {

                    progressDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        // Each RMB_list entry is copied field by field into post_data. Two
                        // entries, for example, give a two-element array.
                        for (Contract.RMBListBean bean : mContract.getRMB_list()) {
                            JSONObject itemJsonObject = new JSONObject();
                            itemJsonObject.put("post_id", bean.getPost_id());
                            itemJsonObject.put("employed", bean.getEmployed());
                            itemJsonObject.put("post_title", bean.getPost_title());
                            itemJsonObject.put("commission", bean.getCommission());
                            itemJsonObject.put("advance_payment", bean.getAdvance_payment());
                            itemJsonObject.put("tail_section", bean.getTail_section());
                            itemJsonObject.put("category", bean.getCategory());
                            jsonArray.put(itemJsonObject);
                        }
                        jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                        // The agreement flag is sent as the string "True", not as a JSON boolean.
                        jsonObject.put("is_agree", "True");
                        jsonObject.put("total_advance_payment", mContract.getTotal_advance_payment());
                        jsonObject.put("total_tail_section", mContract.getTotal_tail_section());
                        jsonObject.put("total_employed", mContract.getTotal_employed());
                        jsonObject.put("total_commission", mContract.getTotal_commission());
                        // public_id is sent as it was passed to newInstance.
                        jsonObject.put("public_id", public_id);
                        jsonObject.put("post_data", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ServiceFactory.getInstacne().createService(RetrofitService.class)
                            .acceptContract(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .compose(this.<acceptContract>bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(new BaseSubscriber<acceptContract>(AL.instance()) {
                                @Override
                                public void onNext(acceptContract contract) {
                                    progressDialog.dismiss();
                                    // Listeners for the "UNPAY" action are notified before the
                                    // screen changes.
                                    Intent filterIntent = new Intent("UNPAY");
                                    getActivity().sendBroadcast(filterIntent);
                                    Intent intent = new Intent();
                                    intent.putExtra("public_id", public_id);
                                    // The original integer id list is passed on, together with the
                                    // collect id from the reply.
                                    intent.putExtra("post_id_list", list);
                                    intent.putExtra("collect_id", contract.getCollect_id());
                                    intent.putExtra("order_no", "");
                                    LoadingTool.launchActivity(getActivity(), PostSelectActivity.class, intent);
                                    // The host activity is finished, and then ActivityUtils
                                    // removes its last tracked activity.
                                    getActivity().finish();
                                    ActivityUtils.instance().removeLastAct();

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    progressDialog.dismiss();
                                }
                            });
                }

                break;
            case R.id.not:
                // Declining sends no request and only closes the host activity.
                getActivity().finish();
                break;
        }
    }
}
