/*
 * Shows one wallet income bill fetched by the bill_id extra. initView only binds views and sets
 * the title. processNetworkData shows the progress dialog and posts the token and bill_id. In
 * onNext it fills content, amount, status, time, remark and order number from the response's bill.
 * The dialog is dismissed in onNext and in onError, and the request is tied to the DESTROY event,
 * so a response that comes after the activity ends is not delivered.
 */
package com.norvofen.zlh.view.activity.userCenter.person;

import android.os.Bundle;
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

public class WithdrawIncomeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.mark)
    TextView mark;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("入账账单详情");
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // A missing extra sends bill_id 0.
            jsonObject.put("bill_id", getIntent().getIntExtra("bill_id",0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .withdrawalRecordsDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<withdrawalRecordsDetail>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<withdrawalRecordsDetail>(AL.instance()) {
                               @Override
                               public void onNext(withdrawalRecordsDetail withdrawalRecordsDetail) {
                                    progressDialog.dismiss();
                                   content.setText(withdrawalRecordsDetail.getBill().getDesc());
                                   number.setText(withdrawalRecordsDetail.getBill().getLimit() + "");
                                   // Only is_pay 1 sets a status text; any other value leaves the
                                   // status view as the layout set it.
                                   switch (withdrawalRecordsDetail.getBill().getIs_pay()) {
                                       case 1://钱包入账
                                           status.setText("钱包入账");
                                           break;
                                   }

                                   // These calls run after the ones above and set content and
                                   // number again, so the title and the ￥-prefixed amount are what
                                   // stay on screen, e.g. a limit of 30 shows as ￥30.
                                   content.setText(withdrawalRecordsDetail.getBill().getTitle());
                                   number.setText("￥" + withdrawalRecordsDetail.getBill().getLimit());
                                   time.setText(withdrawalRecordsDetail.getBill().getCreate_time());
                                   // The description, set on content a few lines earlier, ends up
                                   // in the mark view.
                                   mark.setText(withdrawalRecordsDetail.getBill().getDesc());
                                   orderNo.setText(withdrawalRecordsDetail.getBill().getOrder_no());

                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // Runs after the shared error handling, so the dialog also
                                   // closes when the request fails.
                                   progressDialog.dismiss();
                               }
                           }
                );
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
