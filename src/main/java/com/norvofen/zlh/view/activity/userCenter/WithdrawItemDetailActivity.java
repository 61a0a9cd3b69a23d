/*
 * Shows one bill's details, fetched by the order number and category passed in the intent extras.
 * initView binds the views and sets the title, and processNetworkData, a BaseActivity hook, sends
 * the request. The response fills six text views on the main thread while a progress dialog covers
 * the wait.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.recordDetail;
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

public class WithdrawItemDetailActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.mark)
    TextView mark;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_item_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("账单详情");

    }

    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Without an order_no extra the key is left out of the request, since JSONObject.put
            // with null removes the mapping. A missing category sends 0.
            jsonObject.put("order_no",getIntent().getStringExtra("order_no"));
            jsonObject.put("category",getIntent().getIntExtra("category",0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).recordDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<recordDetail>(AL.instance()) {
                    @Override
                    public void onNext(recordDetail data) {
                        progressDialog.dismiss();
                        content.setText(data.getDescribe());
                        number.setText(data.getMoney());
                        // The status view shows the response's category field.
                        status.setText(data.getCategory());
                        time.setText(data.getApply_time());
                        orderNo.setText(data.getOrder_no());
                        mark.setText(data.getRemark());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Back only closes the screen, and the request's subscription ends at DESTROY.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
