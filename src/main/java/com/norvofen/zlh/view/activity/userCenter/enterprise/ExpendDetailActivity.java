/*
 * Shows the details of one payment order identified by the "order_no" launch extra. The details
 * are post title, trade, address, salary range, amount, order number, creation and payment times,
 * and status. The request runs in the processNetworkData override rather than in initView, with a
 * progress dialog shown until it succeeds or fails. Back simply finishes the activity.
 */
package com.norvofen.zlh.view.activity.userCenter.enterprise;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.entrust;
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

public class ExpendDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.status)
    TextView status;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expend_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Only the title is set here, and the data fields are filled when the network response
        // arrives.
        title.setText("支出");
    }

    @Override
    protected void processNetworkData() {
        // The dialog stays up until onNext or onError dismisses it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // getStringExtra yields null when the extra is absent, and JSONObject.put with a null
            // value removes the key, so the request then goes out without order_no.
            jsonObject.put("order_no", getIntent().getStringExtra("order_no"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is observed on the main thread for view updates, work runs on io, and the
        // result is discarded after DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).entrust(jsonObject).observeOn
                (AndroidSchedulers.mainThread())
                .compose(this.<entrust>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<entrust>(AL.instance()) {
                    @Override
                    public void onNext(entrust data) {
                        progressDialog.dismiss();
                        position.setText(data.getTitle());
                        category.setText(data.getTrade());
                        address.setText(data.getAddress());
                        // Builds a monthly range from the two bounds. For example, min 10 and max
                        // 20 give "10-20K/月".
                        salary.setText(data.getMin_salary()+"-"+data.getMax_salary()+"K/月");
                        // Shows the order amount with a yuan prefix. For example, 500 gives
                        // "¥500".
                        recommendNumber.setText("¥"+data.getAmount());
                        orderNo.setText(data.getOrder_no());
                        // The creation and payment times are shown exactly as the server sends
                        // them.
                        createTime.setText(data.getPlace_time());
                        payTime.setText(data.getPay_time());
                        // The order status text comes straight from the response with no mapping.
                        status.setText(data.getOrder_status());
                    }

                    // The base handler runs first, then the dialog is closed so it does not stay
                    // on screen.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Back finishes the screen, and a request still in flight is dropped by the DESTROY
        // binding.
        finish();
    }
}
