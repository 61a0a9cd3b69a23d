/*
 * Shows the payment records of one order as plain text. processNetworkData posts the token,
 * order_id and, when present, candidates_uid. It then builds one string: the optional "content"
 * extra first, then for each list entry the post title and a block for each payment stage present,
 * written by line. The text is trimmed and shown in a single TextView.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PayStatus;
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
 * Payment details of an order opened from the H5 pages ("order_id", optionally "candidates_uid" and
 * "content"): each order lists its deposit, hire and final payments with amount, status and time.
 */
public class PayDeatilsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_deatils;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("支付详情");
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("order_id", getIntent().getStringExtra("order_id"));
            // Checked with hasExtra so that the key is left out entirely rather than sent as null.
            if (getIntent().hasExtra("candidates_uid"))
                jsonObject.put("candidates_uid", getIntent().getStringExtra("candidates_uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userAgree(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<PayStatus>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<PayStatus>(AL.instance()) {
                    @Override
                    public void onNext(PayStatus data) {
                        progressDialog.dismiss();
                        StringBuilder text = new StringBuilder();
                        String extra = getIntent().getStringExtra("content");
                        // A blank line separates the caller's text from the payment blocks.
                        if (!TextUtils.isEmpty(extra)) text.append(extra).append("\n\n");
                        // If the list is null, only the extra text is shown, or nothing at all.
                        if (data.getList() != null) {
                            for (PayStatus.ListBean bean : data.getList()) {
                                PayStatus.ListBean.FirstBean first = bean.getFirst();
                                PayStatus.ListBean.SecondBean second = bean.getSecond();
                                PayStatus.ListBean.ThirdBean third = bean.getThird();
                                // The post title is written only together with the first stage, so
                                // an entry with only later stages shows their blocks with no
                                // title.
                                if (first != null) {
                                    text.append(first.getPost_title()).append("\n");
                                    line(text, "定金", first.getFirst_money(), first.getFirst_payment_status(), first.getFirst_order_no(), first.getPlace_first_ordertime());
                                }
                                if (second != null)
                                    line(text, "录用款", second.getSecond_money(), second.getSecond_payment_status(), second.getSecond_order_no(), second.getPlace_second_ordertime());
                                if (third != null)
                                    line(text, "尾款", third.getThird_money(), third.getThird_payment_status(), third.getThird_order_no(), third.getPlace_third_ordertime());
                                // A blank line separates one order entry from the next.
                                text.append("\n");
                            }
                        }
                        // trim removes the trailing newlines left by the last entry.
                        content.setText(text.toString().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Appends a three-line block. For name "定金", money "100" and status "已支付", the first line
     * reads "定金：￥100  已支付", followed by the order number and order time lines. A null value is
     * appended by StringBuilder as the text "null".
     */
    private static void line(StringBuilder text, String name, String money, String status, String orderNo, String time) {
        text.append(name).append("：￥").append(money).append("  ").append(status)
                .append("\n订单编号：").append(orderNo).append("\n下单时间：").append(time).append("\n");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
