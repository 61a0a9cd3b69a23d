/*
 * Shows one post's order screen as a single list: a header row for the post, a row for its
 * enterprise, then one row per candidate, all loaded by setData with the post_id argument. setData
 * fills the MultiTypeAdapter and also keeps a converted copy of the post for the "more info"
 * pop-up. Tapping a candidate's text button sends an answer through isInvite, either straight away
 * or after a confirmation pop-up, and a successful answer reloads the list through setData. A
 * "PositionOrder" broadcast also reloads it. Header actions arrive as HrPositionRx bus events and
 * are dispatched by their index.
 */
package com.norvofen.zlh.view.fragment.counselor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HrPositionRx;
import com.norvofen.zlh.bean.databean.PostID;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.positionDetailorder;
import com.norvofen.zlh.bean.responsebean.postDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionProcessActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.Sevice.PositionOrderContentViewBinder;
import com.norvofen.zlh.view.binder.Sevice.PositionOrderEnterpriseViewBinder;
import com.norvofen.zlh.view.binder.Sevice.PositionOrderTileViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.ComfirmInterViewPopView;
import com.norvofen.zlh.view.popupwindow.OrderMoreInfoPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come from getInstance, so the post id lives in the argument bundle rather than in a
 * constructor.
 */
public class PositionOrderFragment extends BaseLayoutFragment {
    private MultiTypeAdapter adapter;
    private RecyclerView list;
    private MyReceiver receiver;
    /**
     * Read from the arguments in initView and sent as "post_id" in every setData request.
     */
    private int post_id;
    /**
     * Null until the first setData succeeds, then replaced on each successful reload by a
     * Gson-converted copy of the response's post.
     */
    private postDetail.PostBean postBean;
    /**
     * Built on the first index-0 bus event and reused after that, so it is given the postBean that
     * is current when it is first built.
     */
    OrderMoreInfoPopView popView;

    /**
     * The "post_id" key written here must match the key initView reads back with getInt.
     */
    public static PositionOrderFragment getInstance(int post_id) {
        PositionOrderFragment positionOrderFragment = new PositionOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", post_id);
        positionOrderFragment.setArguments(bundle);
        return positionOrderFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Same "post_id" key that getInstance writes into the bundle.
        post_id = getArguments().getInt("post_id");
        View view = inflater.inflate(R.layout.fragment_position_order, container, false);
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds a vertical gap of the y20 dimension between rows.
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));

        // Passed to the title and enterprise binders, and clicks on those rows do nothing here.
        View.OnClickListener tileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        View.OnClickListener enterpriseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        /*****
         * 候选人
         */
        View.OnClickListener candidateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextView clicks carry a PostID tag and answer a service step. Any other clicked
                // view must carry an Integer order id tag and opens the process screen.
                if (v instanceof TextView) {
                    final PostID bean = (PostID) v.getTag();
                    // When getInex() is 0 the user is asked first and the pop-up supplies the
                    // answer value. Any other value sends answer 1 at once.
                    if (bean.getInex() == 0) {
                        int[] scr = new int[2];
                        v.getLocationOnScreen(scr);
                        // Moves the pop-up anchor left of the button by the x56 dimension. For
                        // example, a button at screen x 300 with x56 = 56 px gives an anchor x of
                        // 244.
                        scr[0] = (int) (scr[0] - getResources().getDimension(R.dimen.x56));
                        ComfirmInterViewPopView comfirmInterViewPopView = new ComfirmInterViewPopView(v.getContext(), v) {
                            @Override
                            public void onTopButtonClick(int entable) {
                                isInvite(bean, entable);
                            }
                        };
                        comfirmInterViewPopView.popUpMyOverflow(scr);
                    } else {
                        isInvite(bean, 1);
                    }
                } else {
                    // The tag is unboxed from an Integer, so a view tagged with anything else
                    // throws here.
                    int order_id = (int) v.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("order_id", order_id);
                    LoadingTool.launchActivity(getActivity(), PositionProcessActivity.class, intent);

                }
            }
        };
        adapter.register(positionDetailorder.PostBean.class, new PositionOrderTileViewBinder(tileClickListener));
        adapter.register(positionDetailorder.EnterpriseBean.class, new PositionOrderEnterpriseViewBinder(enterpriseClickListener));
        adapter.register(positionDetailorder.CandidatesBean.class, new PositionOrderContentViewBinder(candidateClickListener));
        // Only broadcasts with the "PositionOrder" action reach MyReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PositionOrder");
        // The field outlives the view, so the null check registers the receiver once per fragment
        // even when initView runs again for a new view. Senders need
        // Constant.BROADCAST_PERMISSION, and onDestroy unregisters the receiver.
        if (receiver == null) {
            receiver = new MyReceiver();
            getActivity().registerReceiver(receiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
        }
        // Bus events drive the header actions; the subscription ends at DESTROY_VIEW so no events
        // reach a dead view.
        RxBus.getInstance().register(HrPositionRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HrPositionRx>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<HrPositionRx>() {
                    @Override
                    public void accept(HrPositionRx hrPositionRx) throws Exception {
                        // Index 0 opens the more-info pop-up, 1 opens the enterprise page for the
                        // event's uid, and 2 and 3 both start a chat. Any other index is ignored.
                        switch (hrPositionRx.getIndex()) {
                            case 0:
                                if (popView == null) {
                                    // The empty anonymous subclass builds the pop-up over the
                                    // activity's root decor view.
                                    popView = new OrderMoreInfoPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView(), postBean) {
                                    };
                                }
                                popView.show();
                                break;
                            case 1:
                                Intent intent = new Intent();
                                intent.putExtra("uid", hrPositionRx.getUid());
                                LoadingTool.launchActivity(getActivity(), EnterpriseInfoActivity.class, intent);
                                break;
                            case 2:
                                // With no uid there is nobody to chat with, so a network-error
                                // toast is shown instead.
                                if (TextUtils.isEmpty(hrPositionRx.getUid()))
                                    showToast(getString(R.string.net_error));
                                else {
                                    // The chat target is stored in preferences before RongIM opens
                                    // the private chat by uid and display name.
                                    PreferencesUtility.getInstance().setIMtargtID(hrPositionRx.getUid());
                                    RongIM.getInstance().startPrivateChat(getActivity(), hrPositionRx.getUid(), hrPositionRx.getName());
                                }
                                break;
                            case 3:
                                if (TextUtils.isEmpty(hrPositionRx.getUid()))
                                    showToast(getString(R.string.net_error));
                                else {
                                    // Same as case 2: store the target, then open the chat.
                                    PreferencesUtility.getInstance().setIMtargtID(hrPositionRx.getUid());
                                    RongIM.getInstance().startPrivateChat(getActivity(), hrPositionRx.getUid(), hrPositionRx.getName());
                                }
                                break;
                        }
                    }
                });
        return view;
    }

    /****
     * 提交候选人服务流程的答复
     */
    private void isInvite(final PostID bean, int entable) {
        // Posts the candidate's answer with the token, service_process and order_id to
        // changeProcess while the progress dialog shows. On success it reloads the whole list.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever keys were
        // put before it.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("service_process", bean.getProcess());
            jsonObject.put("order_id", bean.getOrder_id());
            jsonObject.put("answer", entable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .changeProcess(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("操作成功");
                        // Reloads the whole order so every candidate row shows the new process
                        // state.
                        setData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the dialog is closed.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void setData() {
        // Shows the loading state, then requests the order detail for post_id and rebuilds the
        // whole item list from the response.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .positionDetailorder(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<positionDetailorder>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<positionDetailorder>(AL.instance()) {
                    @Override
                    public void onNext(positionDetailorder data) {
                        mLoadingAndRetryManager.showContent();
                        // Row order is post, enterprise, candidates. Each type maps to one of the
                        // three binders registered in initView.
                        Items items = new Items();
                        items.add(data.getPost());
                        items.add(data.getEnterprise());
                        // The index counts only candidates, starting at 0. For example, three
                        // candidates get 0, 1 and 2, even though they sit at list positions 2 to
                        // 4.
                        int index = 0;
                        // A null candidate list leaves just the two header rows.
                        if (data.getCandidates() != null) {
                            for (positionDetailorder.CandidatesBean bean : data.getCandidates()) {
                                bean.setIndex(index);
                                items.add(bean);
                                index++;
                            }
                        }
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // The Gson round trip turns positionDetailorder.PostBean into
                        // postDetail.PostBean by matching JSON field names. Fields the target
                        // lacks are dropped.
                        Gson gson = new Gson();
                        String json = gson.toJson(data.getPost());
                        postBean = gson.fromJson(json, postDetail.PostBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismisses the progress dialog as well, then switches the layout to its
                        // retry state.
                        progressDialog.dismiss();
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The receiver is non-null only after initView has registered it.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Every matching broadcast reloads the order through setData.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    }
}
