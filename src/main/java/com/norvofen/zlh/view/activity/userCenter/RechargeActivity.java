/*
 * Collects a recharge amount and a payment channel, then asks the server for payment parameters. A
 * tap on the confirm button checks that the amount is not empty, hides the keyboard and shows a
 * PayPopView, which is built once and reused. The popup's button callback passes the chosen index
 * to recharge. recharge builds the request body and posts it through getPayParas, with the
 * progress dialog shown until a reply or an error arrives.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.payParas;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.NetWorkUtil;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.PayPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_signle)
    EditText etSignle;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.root_view)
    View rootView;
    /**
     * Created on the first confirm tap and reused after that; its onButtonClick override dismisses
     * it and then calls recharge with the selected index.
     */
    private PayPopView payPopView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.recharge);
    }


    @OnClick({R.id.back, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_register:
                // Empty text stops here, before the popup appears; text that is present but not an
                // integer is rejected later, in recharge.
                if (TextUtils.isEmpty(etSignle.getText().toString())) {
                    showToast("请先输入充值金额");
                    break;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSignle.getWindowToken(), 0); //强制隐藏键盘
                if (payPopView != null) {
                    payPopView.show();
                } else {
                    payPopView = new PayPopView(this, rootView) {
                        @Override
                        public void onButtonClick(int selectItem) {
                            payPopView.dismiss();
                            recharge(selectItem);
                        }
                    };
                    payPopView.show();
                }
                break;
        }
    }

    /**
     * Channel per index: 0 sends 1, 1 sends 2, 2 sends "upacp", and any other index leaves channel
     * out of the body. Example: amount "50" with index 1 gives recharge_amount 50, channel 2,
     * currency cny, recharges "True" and the token.
     */
    private void recharge(int selectItem) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // Integer.valueOf throws NumberFormatException on non-integer text such as "1.5". That
            // exception is not a JSONException, so it is caught separately below.
            jsonObject.put("recharge_amount", Integer.valueOf(etSignle.getText().toString()));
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
            // The body also carries the device IP as reported by NetWorkUtil.
            jsonObject.put("client_ip", NetWorkUtil.getIp(this));
            jsonObject.put("body", "充值");
            jsonObject.put("recharges", "True");
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // The dialog was shown before parsing began, so it is dismissed here. The return means
            // no request is sent for a bad amount.
            progressDialog.dismiss();
            showToast("请输入正确的充值金额");
            return;
        }
        // The request runs on the io scheduler with results on the main thread, and it is dropped
        // when the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getPayParas(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<payParas>(AL.instance()) {
                    @Override
                    public void onNext(payParas ps) {
                        Gson gson = new Gson();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to BaseSubscriber, and the dialog is then cleared
                        // so the screen is usable again.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
