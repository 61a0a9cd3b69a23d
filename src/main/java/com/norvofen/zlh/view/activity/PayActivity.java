/*
 * Starts a payment. The button shows a PayPopView, and the item picked there chooses a payment
 * channel. pay() then builds a JSON charge request and sends it through
 * RetrofitService.getPayParas. The popup is created on the first tap and reused afterwards. The
 * request runs on an io thread, its result arrives on the main thread, and the subscription ends
 * when the activity is destroyed.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.payParas;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.NetWorkUtil;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.PayPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    /**
     * Channel codes for the request's "channel" field; popup item indexes 0, 1 and 2 map to them
     * in that order.
     */
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_UPACP = "upacp";
    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.button)
    Button button;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    private PayPopView payPopView;

    @OnClick(R.id.button)
    public void onViewClicked() {
        // The popup is built once and kept, so later taps only show it again.
        if (payPopView != null) {
            payPopView.show();
        } else {
            payPopView = new PayPopView(this, rootView) {
                @Override
                public void onButtonClick(int selectItem) {
                    // Dismissed before pay() so the popup is already closed while the request
                    // runs.
                    payPopView.dismiss();
                    pay(selectItem);
                }
            };
            payPopView.show();
        }
    }

    private void pay(int selectItem) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", "123456789");
            jsonObject.put("amount", 1);
            // Only indexes 0 to 2 set a channel; any other index sends the request with no
            // "channel" key.
            switch (selectItem) {
                case 0:
                    jsonObject.put("channel", CHANNEL_ALIPAY);
                    break;
                case 1:
                    jsonObject.put("channel", CHANNEL_WECHAT);
                    break;
                case 2:
                    jsonObject.put("channel", CHANNEL_UPACP);
                    break;
            }
            jsonObject.put("currency", "cny");
            jsonObject.put("client_ip", NetWorkUtil.getIp(this));
            jsonObject.put("body", "支付定金");
            jsonObject.put("subject", "为智猎服务支付定金");
            jsonObject.put("uid", UserInfo.instance().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn still moves the network call to the io scheduler although it comes after
        // observeOn, because it acts on the source wherever it sits; observeOn delivers onNext and
        // onError on the main thread.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .getPayParas(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<payParas>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<payParas>(AL.instance()) {
                    @Override
                    public void onNext(payParas payParas) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
