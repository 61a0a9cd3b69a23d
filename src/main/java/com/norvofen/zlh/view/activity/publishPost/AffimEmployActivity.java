/*
 * Shows one order's details and leads on to payment in PayOrderActivity. initView reads the ids,
 * phase and the is_compete and expend flags from the intent, then sets the title and button text.
 * processNetworkData fetches the details, fills the views, and stores orderId and payStatus. The
 * submit handler checks those two fields, then either forwards straight to payment or first calls
 * enterTalent to get a pay_id.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PayID;
import com.norvofen.zlh.bean.responsebean.showAcceptdetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AffimEmployActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_position)
    TextView orderPosition;
    @BindView(R.id.order_salary)
    TextView orderSalary;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_enter_time)
    TextView orderEnterTime;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.hr_name)
    TextView hrName;
    @BindView(R.id.hr_level)
    ImageView hrLevel;
    @BindView(R.id.hr_id)
    TextView hrId;
    @BindView(R.id.person_header)
    SimpleDraweeView personHeader;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_position)
    TextView personPosition;
    @BindView(R.id.person_ID)
    TextView personID;
    @BindView(R.id.order_meney)
    TextView orderMeney;
    @BindView(R.id.sumbit)
    TextView sumbit;
    @BindView(R.id.bottom)
    View bottom;
    private String uid;
    private int post_id;
    private String enter_time;
    private boolean is_compete;
    private int pay_id;
    /**
     * Stays 0 until the details response arrives, and the submit handler refuses to act while it
     * is 0.
     */
    private int orderId;
    /**
     * Starts at 2, the only status the submit handler accepts, so before the details load it is
     * the orderId check that blocks submission.
     */
    private int payStatus = 2;
    /**
     * Defaults to 2; it is sent in the details request and forwarded to PayOrderActivity on the
     * is_compete path.
     */
    private int phase;
    /**
     * When true, the screen uses showTotalAcceptdetail, hides the bottom bar, replaces the title
     * and overrides the HR fields from the nested hr object.
     */
    private boolean expend;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_affim_employ;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("uid");
        post_id = getIntent().getIntExtra("post_id", 0);
        pay_id = getIntent().getIntExtra("pay_id", 0);
        enter_time = getIntent().getStringExtra("enter_time");
        is_compete = getIntent().getBooleanExtra("is_compete", false);
        phase = getIntent().getIntExtra("phase", 2);
        expend = getIntent().getBooleanExtra("expend", false);
        ButterKnife.bind(this);
        // The title chosen here is overwritten below when expend is set, so expend takes
        // precedence over is_compete.
        if (is_compete)
            title.setText("订单详情");
        else
            title.setText("确认订单");


        if (is_compete)
            sumbit.setText("立即支付");

        if (expend) {
            title.setText("支出详情");
            bottom.setVisibility(View.GONE);
        }

    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        // A JSONException from put is only printed; the request is still sent with whatever keys
        // were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
            jsonObject.put("uid", uid);
            jsonObject.put("phase", phase);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<showAcceptdetail> observable;
        // Both endpoints take the same body and emit showAcceptdetail, so the subscriber below
        // serves both.
        if (expend)
            observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .showTotalAcceptdetail(jsonObject);
        else
            observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .showAcceptdetail(jsonObject);

        // The fetch runs on the io scheduler, the views are updated on the main thread, and the
        // stream is disposed at DESTROY.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<showAcceptdetail>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<showAcceptdetail>(AL.instance()) {
                    @Override
                    public void onNext(showAcceptdetail data) {
                        progressDialog.dismiss();
                        orderType.setText(data.getOrder_type());
                        orderTime.setText(data.getPlace_time());
                        orderPosition.setText(data.getTitle());
                        orderSalary.setText(data.getSalary());
                        orderStatus.setText("￥" + data.getEmployment_payment());
                        // A non-empty enter_time from the intent wins over the server's
                        // entry_time.
                        orderEnterTime.setText(TextUtils.isEmpty(enter_time) ? data.getEntry_time() : enter_time);
                        header.setImageURI(data.getHr_avatar());
                        hrName.setText(data.getHr_name());
                        hrLevel.setImageResource(MyHelpers.getLevelSmallDrawble(data.getHr_level()));
                        hrId.setText("认证id号：" + data.getHr_onlycode());
                        personHeader.setImageURI(data.getUser_avatar());
                        personName.setText(data.getUser_name());
                        personPosition.setText(data.getTitle());
                        personID.setText("认证id号：" + data.getUser_onlycode());
                        orderMeney.setText("￥" + data.getEmployment_payment());
                        orderId = data.getOrder_id();
                        // The stored status drives both the submit guard and the button: 1 shows a
                        // paid label on ButtonDark, 2 a pay label, and 3 and 4 red labels. Any
                        // other value leaves the button as initView set it.
                        payStatus = data.getPayed();
                        switch (data.getPayed()) {
                            case 1:
                                sumbit.setText("您已支付");
                                sumbit.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.ButtonDark));
                                break;
                            case 2:
                                sumbit.setText("立即支付");
                                break;
                            case 3:
                                sumbit.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.red));
                                sumbit.setText("订单取消");
                                break;
                            case 4:
                                sumbit.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.red));
                                sumbit.setText("订单过期");
                                break;
                        }
                        // In expend mode, the HR name, level and id come from the nested hr
                        // object, and orderStatus shows the deposit part amount in place of the
                        // employment payment.
                        if (expend && data.getHr() != null) {
                            hrName.setText(data.getHr().getHr_nameX());
                            hrLevel.setImageResource(MyHelpers.getLevelSmallDrawble(data.getHr().getHr_levelX()));
                            hrId.setText("认证id号：" + data.getHr().getHr_onlycodeX());
                            orderStatus.setText("￥" + data.getDeposit_part_amount());
                        }
                    }

                    // On failure orderId stays 0, so a later submit only shows the retry toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });
    }


    @OnClick({R.id.back, R.id.sumbit, R.id.person_name})
    public void onViewClicked(View view) {
        // A true result from NoDoubleClick.check ends the handler before any case runs.
        if (NoDoubleClick.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sumbit:
                // only an unpaid order can be submitted
                if (payStatus != 2)
                    return;
                // Example: tapping submit before the details have arrived finds orderId 0 and
                // shows a toast instead of submitting.
                if (orderId == 0) {
                    showToast("网络错误，请稍等或重试");
                    return;
                }
                sumbit();
                break;
        }
    }

    /**
     * Both paths end in PayOrderActivity and finish this screen. The is_compete path forwards at
     * once, and the other path must first register the entry with enterTalent to get a pay_id.
     */
    private void sumbit() {
        if (is_compete) {
            // The activity's own intent is extended and forwarded, so PayOrderActivity receives
            // every original extra plus phase and post_title.
            getIntent().putExtra("phase", phase);
            getIntent().putExtra("post_title", orderPosition.getText().toString());
            LoadingTool.launchActivity(this, PayOrderActivity.class, getIntent());
            finish();
        } else {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("order_id", orderId);
            // If the enter_time extra was absent, org.json's put with a null value leaves
            // entry_time out of the body.
            jsonObject.put("entry_time", enter_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .enterTalent(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayID>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<PayID>(AL.instance()) {
                    @Override
                    public void onNext(PayID data) {
                        progressDialog.dismiss();
                        // phase is forced to 2 here whatever was passed in, and pay_id is replaced
                        // with the one the server just returned.
                        getIntent().putExtra("phase", 2);
                        getIntent().putExtra("pay_id", data.getPay_id());
                        LoadingTool.launchActivity(AffimEmployActivity.this, PayOrderActivity.class, getIntent());
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed and the screen stays open, so submit
                        // can be tapped again.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
        }
    }
}
