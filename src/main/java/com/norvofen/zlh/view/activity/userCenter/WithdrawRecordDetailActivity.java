/*
 * Shows one withdrawal bill. It reads the `bill_id` extra, shows the progress dialog, and posts
 * the token and id to the detail endpoint. On the main thread it fills the amount, status, time,
 * bank and withdrawal number labels. The progress dialog is dismissed on both success and error.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.withdrawalRecordsDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录详情
 */

public class WithdrawRecordDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_record_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("账单详情");
    }

    @Override
    protected void processNetworkData() {
        // `progressDialog` comes from `BaseActivity`. Both `onNext` and `onError` dismiss it, so
        // it never outlives the request.
        progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
            // If the intent carries no `bill_id`, 0 is sent as the id.
            jsonObject.put("bill_id",getIntent().getIntExtra("bill_id",0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .withdrawalRecordsDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<withdrawalRecordsDetail>(AL.instance()) {
                    @Override
                    public void onNext(withdrawalRecordsDetail data) {
                        progressDialog.dismiss();
                        // Every label is read from `getBill()`, so the response must contain a
                        // bill object.
                        content.setText(data.getBill().getDesc());
                        // The same limit value is shown twice: as a bare number here and with a
                        // "￥" prefix in `number2`.
                        number.setText(data.getBill().getLimit()+"");
                        // Status codes map as 0 → applied, 1 → withdrawn, 2 → failed. Any other
                        // value leaves the layout's default text.
                        switch (data.getBill().getIs_pay()){
                            case 0:
                                status.setText("申请成功");
                                break;
                            case 1:
                                status.setText("提现成功");
                                break;
                            case 2:
                                status.setText("提现失败");
                                // Only the failed case recolours the status. Each screen shows a
                                // single bill, so the colour never needs resetting.
                                status.setTextColor(ContextCompat.getColor(AL.instance(), R.color.red));
                                break;
                        }
                        number2.setText("￥"+data.getBill().getLimit());
                        // `getCreate_time` is shown exactly as the server sends it, with no
                        // formatting.
                        time.setText(data.getBill().getCreate_time());
                        rank.setText(data.getBill().getBank_name());
                        orderNo.setText(data.getBill().getWithdraw_no());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
