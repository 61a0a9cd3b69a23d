/*
 * Shows one unpaid order and starts paying for it. setData sends the stored post token, collect id
 * and post id list to bigorderUnpay. A successful reply fills the list with the order's posts and
 * the time, status and amount labels, and keeps the earnest and order number. The pay button shows
 * a PayPopView that is built on the first click and reused afterwards. Picking an option closes it
 * and calls pay, which sends the kept order number and a channel to getPayParas, with a progress
 * dialog up until the call ends. setData relies on postIdList and adapter, which initView sets.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PostOrder;
import com.norvofen.zlh.bean.responsebean.payParas;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.NetWorkUtil;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.PostJob.PostOrderViewBinder;
import com.norvofen.zlh.view.popupwindow.PayPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostOrderFragment extends BaseLayoutFragment {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.pay_number)
    TextView payNumber;
    private MultiTypeAdapter adapter;
    private CharSequence public_id;
    /**
     * Ids sent as the post_id_list JSON array in the load request, taken from the fragment
     * arguments.
     */
    private ArrayList<Integer> postIdList;
    Unbinder unbinder;
    private PayPopView payPopView;
    /**
     * Set only by a successful load, so it is null until the first reply arrives.
     */
    private String earnest;
    private int collect_id;
    /**
     * Taken from the loaded order, not from the order_no argument; pay sends whatever value the
     * last successful load left here.
     */
    private String orderNo;

    /**
     * The keys written here are the ones initView reads, e.g. collect_id 7 is stored with putInt
     * and read back with getInt in initView.
     */
    public static PostOrderFragment newInstance(String public_id, ArrayList<Integer> post_id_list, int collect_id, CharSequence order_no) {
        Bundle args = new Bundle();
        PostOrderFragment fragment = new PostOrderFragment();
        args.putIntegerArrayList("post_id_list", post_id_list);
        args.putCharSequence("public_id", public_id);
        args.putInt("collect_id", collect_id);
        args.putCharSequence("order_no", order_no);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        postIdList = getArguments().getIntegerArrayList("post_id_list");
        public_id = getArguments().getCharSequence("public_id");
        collect_id = getArguments().getInt("collect_id");
        View view = inflater.inflate(R.layout.fragment_post_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new MultiTypeAdapter();
        PostOrderViewBinder postOrderViewBinder = new PostOrderViewBinder();
        // Only PostListBean rows are registered, matching the list that setData passes to
        // setItems.
        adapter.register(PostOrder.PostListBean.class, postOrderViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));


        return view;
    }

    @Override
    protected void setData() {
        // The loading state stays up until one of the callbacks swaps it for content, empty or
        // retry.
        mLoadingAndRetryManager.showLoading();

        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        // Each Integer is unboxed here, so a null element in the list would throw a
        // NullPointerException.
        for (int i : postIdList) {
            array.put(i);
        }
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // The collect id goes out as a string, e.g. 7 becomes "7", while the post ids stay
            // numbers in the array.
            jsonObject.put("collect_id", String.valueOf(collect_id));
            jsonObject.put("post_id_list", array);

        } catch (JSONException e) {
            // The request is still sent, carrying any fields added before the failure.
            e.printStackTrace();
        }
        // subscribeOn puts the network call on the io scheduler; observeOn delivers onNext and
        // onError on the main thread, where views may be touched.
        ServiceFactory.getInstacne()
                .createService(RetrofitService.class)
                .bigorderUnpay(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<PostOrder>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<PostOrder>(AL.instance()) {
                    @Override
                    public void onNext(PostOrder orders) {
                        // Both the reply and its post list must be present. An empty but non-null
                        // list still shows content, with zero rows.
                        if (orders != null && orders.getPost_list() != null) {
                            mLoadingAndRetryManager.showContent();
                            adapter.setItems(orders.getPost_list());
                            adapter.notifyDataSetChanged();
                            // String concatenation turns a null field into the text "null" instead
                            // of throwing.
                            orderTime.setText("下单时间： " + orders.getOrder_time());
                            orderStatus.setText("订单状态： " + orders.getOrder_status());
                            payNumber.setText("支付金额： " + orders.getEarnest());
                            earnest = orders.getEarnest();
                            orderNo=orders.getOrder_no();
                        } else {
                            mLoadingAndRetryManager.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views bound by ButterKnife are released with the view. The order callbacks stop writing
        // to them at DESTROY_VIEW.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // One popup instance is kept for the fragment's lifetime, so later clicks only show it
        // again.
        if (payPopView != null) {
            payPopView.show();
        } else {
            payPopView = new PayPopView(getActivity(), rootView) {

                @Override
                public void onButtonClick(int selectItem) {
                    // The popup is closed first, then the chosen option index goes to pay.
                    payPopView.dismiss();
                    pay(selectItem);
                }
            };
            payPopView.show();
        }
    }

    /**
     * Builds the payment request from orderNo and the chosen option, and shows the progress
     * dialog, which the subscriber closes on success and on error.
     */
    private void pay(int selectItem) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderNo);
            // Option index maps to channel: 0 sends 1, 1 sends 2, 2 sends "upacp"; any other index
            // leaves channel out of the request.
            switch (selectItem) {
                case 0:
                    jsonObject.put("channel", 1);
                    break;
                case 1:
                    jsonObject.put("channel", 2);
                    break;
                case 2:
                    jsonObject.put("channel", "upacp");
                    break;

            }
            jsonObject.put("currency", "cny");
            // The device IP from NetWorkUtil is sent as client_ip.
            jsonObject.put("client_ip", NetWorkUtil.getIp(getContext()));
            jsonObject.put("body", "支付定金");
            jsonObject.put("method_payment", "True");
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("phase", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne()
                .createService(RetrofitService.class)
                .getPayParas(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<payParas>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<payParas>(AL.instance()) {
                    @Override
                    public void onNext(payParas ps) {
                        Gson gson = new Gson();
                        // Success only closes the progress dialog opened at the start of pay.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
