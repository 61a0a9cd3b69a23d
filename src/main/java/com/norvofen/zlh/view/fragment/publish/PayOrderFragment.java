/*
 * Shows one payment order and starts payment for it. setData sends pay_id, post_id and phase from
 * the arguments to payOrder. The reply fills in the order number, the amount and a phase-dependent
 * status line, saves pjj_order_no and posts CompeleEmploy on RxBus. Clicks choose a channel in
 * selectItem, and submit calls pay(), which sends the saved pjj_order_no to getPayParas. Depending
 * on the reply, pay() either sends a WeChat PayReq or runs an Alipay AuthTask on a background
 * thread, whose result returns to the main thread through mHandler. Phases other than 2 and 3 show
 * a countdown, and when it ends the order is marked overdue and the submit button is hidden.
 */
package com.norvofen.zlh.view.fragment.publish;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CompeleEmploy;
import com.norvofen.zlh.bean.responsebean.payParas;
import com.norvofen.zlh.bean.responsebean.placeOrder;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.NetWorkUtil;
import com.norvofen.zlh.utils.PayResult;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.PayOrderActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderFragment extends BaseLayoutFragment {

    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.meney)
    TextView meney;
    @BindView(R.id.iv_zfb_pay)
    ImageView ivZfbPay;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;

    private Unbinder bind;
    /**
     * This is set only when setData succeeds. pay sends whatever value it holds as "order_no", so
     * paying before the order loads sends no number from the server.
     */
    private String pjj_order_no;
    /**
     * This holds the countdown subscription, which is also bound to end at DESTROY.
     */
    private Disposable mdDisposable;
    @BindView(R.id.sumbit)
    View sumbit;
    private int post_id;
    private int phase;
    private String post_title;

    /**
     * Packs the order and post identifiers into the arguments. initView unpacks them before
     * setData uses them.
     */
    public static PayOrderFragment newInstance(int pay_id, String order_no, int phase, String post_title, int post_id) {
        PayOrderFragment fragment = new PayOrderFragment();
        Bundle args = new Bundle();
        args.putInt("pay_id", pay_id);
        args.putString("order_no", order_no);
        args.putInt("phase", phase);
        args.putString("post_title", post_title);
        args.putInt("post_id", post_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        pay_id = getArguments().getInt("pay_id");
        post_id = getArguments().getInt("post_id");
        phase = getArguments().getInt("phase");
        post_title = getArguments().getString("post_title");
        View view = inflater.inflate(R.layout.fragment_pay_order, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    private int pay_id;

    /**
     * This is the channel choice: 0 for Alipay, 1 for WeChat. It starts at 1, so WeChat is used if
     * the user never taps a channel.
     */
    private int selectItem = 1;

    /**
     * Shows the loading state and then either the content or the retry view, depending on how the
     * payOrder request ends.
     */
    @Override
    protected void setData() {
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("pay_id", pay_id);
            jsonObject.put("post_id", post_id);
            jsonObject.put("phase", phase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).payOrder(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.<placeOrder>bindUntilEvent(FragmentEvent.DESTROY)).
                subscribeOn(Schedulers.io()).
                subscribe(new BaseSubscriber<placeOrder>(AL.instance()) {
                    @Override
                    public void onNext(placeOrder data) {
                        mLoadingAndRetryManager.showContent();
                        orderNumber.setText("订单编号：" + data.getOrder_no());
                        // Phase 3 shows a final-payment notice with the post title, and phase 2
                        // shows a fixed label. Every other phase starts a countdown from
                        // remain_time, taken as seconds.
                        if (phase == 3) {
                            time.setText("您招聘的职位：\"" + data.getTitle() + "\"尾款已出单。");
                        } else if (phase == 2) {
                            time.setText("支付录用款");
                        } else {
                            startTime(data.getRemain_time());
                        }
                        meney.setText("￥" + data.getDeposit_part_amount());
                        pjj_order_no = data.getPjj_order_no();
                        // CompeleEmploy with this post_id is posted after each successful load,
                        // including one after a retry.
                        RxBus.getInstance().post(new CompeleEmploy(post_id));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @OnClick({R.id.sumbit, R.id.wx_pay, R.id.zfb_pay})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the click is dropped before any
        // branch runs.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.zfb_pay:
                selectItem = 0;
                ivZfbPay.setImageResource(R.drawable.openvip_icon_pay_s);
                ivWxPay.setImageResource(R.drawable.openvip_icon_pay_n);
                break;
            case R.id.wx_pay:
                selectItem = 1;
                ivZfbPay.setImageResource(R.drawable.openvip_icon_pay_n);
                ivWxPay.setImageResource(R.drawable.openvip_icon_pay_s);
                break;
            case R.id.sumbit:
                pay();
                break;
        }
    }


    private void pay() {
        progressDialog.show();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("order_no", pjj_order_no);

            // Maps the UI choice to the server channel code: 0 sends 1 and 1 sends 2.
            switch (selectItem) {
                case 0:    //支付宝
                    jsonObject.put("channel", 1);
                    break;
                case 1:     //微信
                    jsonObject.put("channel", 2);
                    break;
                case 2:      //银行卡
                    jsonObject.put("channel", "upacp");
                    break;
            }
            jsonObject.put("currency", "cny");
            jsonObject.put("client_ip", NetWorkUtil.getIp(getContext()));
            jsonObject.put("body", "支付");//用途
            jsonObject.put("recharges", 2);
            jsonObject.put("balance_payment", 2);//是否余额
            jsonObject.put("phase", phase);//订单期数
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Although observeOn comes first, subscribeOn still moves the request to io, and the
        // callbacks run on the main thread.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getPayParas(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<payParas>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<payParas>(AL.instance()) {

                    @Override
                    public void onNext(payParas ps) {
                        progressDialog.dismiss();
                        // An empty order_ali selects WeChat, whose PayReq is filled field by field
                        // from order_string. Otherwise the order_ali string goes to the Alipay
                        // SDK.
                        if (TextUtils.isEmpty(ps.getOrder_ali())) {
                            payParas.OrderStringBean data = ps.getOrder_string();
                            PayReq request = new PayReq();
                            request.appId = data.getAppid();
                            request.nonceStr = data.getNonce_str();
                            request.packageValue = data.getPackageX();
                            request.partnerId = data.getMch_id();
                            request.prepayId = data.getPrepay_id();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            shareUtils.instance(AL.instance()).getIwxapi().sendReq(request);
                        } else {
                            // authV2 returns its result only when it finishes, so it runs on a new
                            // thread and hands the result map to mHandler as a message with what =
                            // 1.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    AuthTask alipay = new AuthTask(getActivity());
                                    Map<String, String> result = alipay.authV2(ps.getOrder_ali(), true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * This Handler is tied to the looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread and not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The result is dropped if the fragment is no longer attached, because the
                    // toast and the activity call both need getActivity().
                    if (getActivity() == null) {
                        break;
                    }
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success result calls paySucess on the host, so this fragment must be
                        // hosted by PayOrderActivity, or the cast fails.
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        ((PayOrderActivity) getActivity()).paySucess();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * intervalRange emits 0 up to totalTima−1, starting at once and then once a second, so the
     * display counts from totalTima down to 1. For example, 125 first shows "2:5", since seconds
     * are not zero-padded, and ends at "0:1". After that doOnComplete calls overdue. A zero value
     * goes straight to overdue.
     */
    private void startTime(int totalTima) {
        if (totalTima != 0) {
            mdDisposable = Flowable.intervalRange(0, totalTima, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            int currentSecond = (int) (totalTima - aLong);
                            time.setText("支付剩余时间" + currentSecond / 60 + ":" + currentSecond % 60);
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            overdue();
                        }
                    })
                    .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe();
        } else {
            overdue();
        }
    }


    /**
     * INVISIBLE hides the submit button but keeps its space in the layout, so the screen does not
     * shift when the order expires.
     */
    private void overdue() {
        time.setText("支付已超时");
        time.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        sumbit.setVisibility(View.INVISIBLE);
    }


    /**
     * Releases the view bindings here, in onDestroy, so the network and countdown callbacks bound
     * to DESTROY can still reach the views until then.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
