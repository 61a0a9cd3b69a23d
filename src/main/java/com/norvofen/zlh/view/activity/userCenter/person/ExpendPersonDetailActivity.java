/*
 * Shows one expense bill. setData posts the token and the "id" extra (0 if absent) once from
 * initView. onNext writes the order number, pay time, amount, description and entrust time into
 * the bound views. The request runs on the io scheduler, is handled on the main thread and is
 * dropped at DESTROY.
 */
package com.norvofen.zlh.view.activity.userCenter.person;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.useroutputdetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpendPersonDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.require)
    TextView require;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.coms_time)
    TextView comsTime;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expend_person_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("明细详情");
        // Called after bind because onNext writes into the bound views.
        setData();
    }

    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", getIntent().getIntExtra("id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .useroutputdetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<useroutputdetail>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<useroutputdetail>(AL.instance()) {
                    @Override
                    public void onNext(useroutputdetail useroutputdetail) {
                        orderNo.setText(useroutputdetail.getOrder_no());
                        time.setText(useroutputdetail.getPay_time());
                        // The amount gets a ¥ prefix, e.g. a limit of 50 shows as ¥50.
                        number.setText("¥"+useroutputdetail.getLimit());
                        require.setText(useroutputdetail.getDesc());
                        // The entrust time is followed by fixed text, so only the time part comes
                        // from the response.
                        comsTime.setText(useroutputdetail.getEntrust_time()+"发起委托");
                        // The status text is fixed rather than read from the response.
                        status.setText("已支付");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the shared BaseSubscriber handling runs; this screen shows no
                        // progress dialog, so there is nothing to dismiss.
                        super.onError(e);
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
