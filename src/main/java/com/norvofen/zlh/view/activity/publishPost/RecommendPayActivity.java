/*
 * Shows an entrusted-post order and takes payment for it. processNetworkData sends the post
 * details from the intent to the entrust endpoint, fills the views from the reply, keeps its order
 * number in orderNo and starts a countdown to the payment deadline. The next-step button opens a
 * channel popup. pay then fetches payment parameters for orderNo and hands them either to the
 * WeChat SDK or, when an Alipay order string is present, to an Alipay AuthTask on a worker thread
 * whose result reaches mHandler. A successful PayResult event and an Alipay status of 9000 both
 * lead to paySucess, which posts PositionUnpay and opens PaySuccessActivity with the same intent.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PositionUnpay;
import com.norvofen.zlh.bean.responsebean.entrust;
import com.norvofen.zlh.bean.responsebean.payParas;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.DynamicTimeFormat;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PayResult;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.PayPopView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.recommend_number)
    TextView recommendNumber;
    @BindView(R.id.recommend_count)
    TextView recommendCount;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.next_step)
    TextView nextStep;

    /**
     * Created on the first next-step tap and reused after that, so its click handler is set up
     * once.
     */
    private PayPopView payPopView;
    /**
     * Null until the entrust reply arrives, and pay() sends whatever it holds. A pay request made
     * before that reply has no order_no field, since JSONObject.put with a null value drops the
     * key.
     */
    String orderNo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommend_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.details);
        // Fully qualified because the imported PayResult is the utils class used for Alipay
        // results. Posting this false event closes the two earlier screens of the flow, whose
        // subscribers finish on any PayResult, if they are still subscribed.
        com.norvofen.zlh.bean.RxBean.PayResult rx = new com.norvofen.zlh.bean.RxBean.PayResult(false);
        RxBus.getInstance().post(rx);
        // Registered after the post above. Even if this subscriber received that event,
        // isSuccess() is false and nothing happens; only a successful event triggers paySucess.
        RxBus.getInstance().register(com.norvofen.zlh.bean.RxBean.PayResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<com.norvofen.zlh.bean.RxBean.PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<com.norvofen.zlh.bean.RxBean.PayResult>() {
                    @Override
                    public void accept(com.norvofen.zlh.bean.RxBean.PayResult data) throws Exception {
                        if (data.isSuccess()) {
                            paySucess();
                        }
                    }
                });

    }

    @Override
    protected void processNetworkData() {
        // The order_no extra may be absent, and a null string is left out of the JSON, while
        // missing int extras are sent as 0. amount is the recommend_number picked in
        // RecommendGoldActivity.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility
                    .getInstance().getPostToken());
            jsonObject.put("max_salary", getIntent().getIntExtra("max_salary", 0));
            jsonObject.put("min_salary", getIntent().getIntExtra("min_salary", 0));
            jsonObject.put("order_no", getIntent().getStringExtra("order_no"));
            jsonObject.put("title", getIntent().getStringExtra("position"));
            jsonObject.put("trade", getIntent().getStringExtra("category"));
            jsonObject.put("province", getIntent().getStringExtra("province"));
            jsonObject.put("city", getIntent().getStringExtra("city"));
            jsonObject.put("county", getIntent().getStringExtra("county"));
            jsonObject.put("address", getIntent().getStringExtra("address"));
            jsonObject.put("amount", getIntent().getIntExtra("recommend_number", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Views are filled from the server's reply rather than from the intent, so the screen
        // shows the server's values even where they differ from the extras.
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .entrust(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<entrust>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<entrust>(AL.instance()) {
                    @Override
                    public void onNext(entrust data) {
                        progressDialog.dismiss();
                        position.setText(data.getTitle());
                        category.setText(data.getTrade());
                        address.setText(data.getAddress());
                        salary.setText(data.getMin_salary() + "-" + data.getMax_salary() + "K/月");
                        recommendNumber.setText("¥" + data.getAmount());
                        orderNo = data.getOrder_no();
                        recommendCount.setText(data.getRecommend_count());
                        createTime.setText(data.getPlace_time());
                        status.setText(data.getOrder_status());
                        // post_id is added to the intent so that PaySuccessActivity receives it
                        // when paySucess forwards this intent.
                        getIntent().putExtra("post_id", data.getPost_id());
                        // startTime uses the value from MyHelpers.getTime, given the current time
                        // in milliseconds and pay_end_time, as a count of seconds.
                        int remianTime = MyHelpers.getTime(new Date().getTime(), data.getPay_end_time());
                        startTime(remianTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.next_step:
                if (payPopView != null) {
                    payPopView.show();
                } else {
                    // The popup reports the chosen item index, which pay sends unchanged as the
                    // channel. The popup is dismissed before the request starts.
                    payPopView = new PayPopView(RecommendPayActivity.this,
                            getWindow().getDecorView().getRootView()) {
                        @Override
                        public void onButtonClick(int selectItem) {
                            payPopView.dismiss();
                            pay(selectItem);
                        }
                    };
                    payPopView.show();
                }
                break;
        }
    }


    /**
     * Depends on orderNo from the entrust reply, and order_type is always 0 here. The response
     * picks the SDK: an empty order_ali means WeChat parameters in order_string, otherwise
     * order_ali goes to Alipay.
     */
    private void pay(int selectItem) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility
                    .getInstance().getPostToken());
            jsonObject.put("order_no", orderNo);
            jsonObject.put("channel", selectItem);
            jsonObject.put("order_type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .getPayParas(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<payParas>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<payParas>(AL.instance()) {
                    @Override
                    public void onNext(final payParas ps) {
                        progressDialog.dismiss();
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
                            // The WeChat branch ends once the request is sent, and nothing here
                            // reads its outcome. This screen reacts to it only through a PayResult
                            // event with isSuccess true.
                            shareUtils.instance(AL.instance()).getIwxapi().sendReq(request);
                        } else {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // authV2 blocks until the Alipay flow returns, so it runs on
                                    // its own thread. The result map goes back to the main thread
                                    // through mHandler, with what set to 1.
                                    AuthTask alipay = new AuthTask(RecommendPayActivity.this);
                                    Map<String, String> result = alipay.authV2(ps.getOrder_ali(),
                                            true);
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


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    // Only the status string 9000 counts as success. Any other status, including a
                    // missing one, shows the failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        paySucess();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Posts PositionUnpay with index 0, then finishes and opens PaySuccessActivity with this
     * screen's intent, which now carries post_id. Calling finish() first does not stop the launch
     * that follows.
     */
    private void paySucess() {
        PositionUnpay rx = new PositionUnpay();
        rx.setIndex(0);
        RxBus.getInstance().post(rx);
        showToast("支付成功");
        finish();

        LoadingTool.launchActivity(RecommendPayActivity.this,
                PaySuccessActivity.class, getIntent());
    }

    private final void startTime(final int totalTima) {
        // Zero or a negative value takes the direct timeout branch, since intervalRange rejects a
        // negative count.
        if (totalTima > 0) {
            // intervalRange emits 0 to totalTima-1 one second apart, starting at once, so a value
            // of 3 shows 3, 2 and 1, and then the completion handler shows the timeout text.
            // Binding to DESTROY stops the ticks when the activity goes away.
            Flowable.intervalRange(0, totalTima, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            int currentSecond = (int) (totalTima - aLong);
                            time.setText(DynamicTimeFormat.secToTime(currentSecond));
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            time.setText("已超时");
                        }
                    })
                    .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe();
        } else {
            time.setText("已超时");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key goes through exit() instead of super, so it follows the same path
        // as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        //未支付需要进待支付列表
        if (TextUtils.isEmpty(getIntent().getStringExtra("order_no"))) {
            LoadingTool.launchActivity(RecommendPayActivity.this, PositionUnpayActivity.class);
        }
        finish();
    }
}
