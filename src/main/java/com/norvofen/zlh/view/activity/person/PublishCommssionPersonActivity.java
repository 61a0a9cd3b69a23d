/*
 * Collects a description of the need and a recommendation count from 1 to 5, then places the
 * entrust with the token. publish checks both inputs before any request. On success it posts a
 * CommissionRx on RxBus, opens SelectHrActivity and closes itself. An error only dismisses the
 * dialog after BaseSubscriber's own handling.
 */
package com.norvofen.zlh.view.activity.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.entrustamount;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step 1 of the seeker's entrust ("green channel"): describe the need and choose how many
 * recommendations; once the entrust is placed the seeker goes on to pick an HR (step 2) and the
 * commission tab reloads.
 */
public class PublishCommssionPersonActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.recommend_count)
    TextView recommendCount;
    /**
     * The chosen recommendation count, from 1 to 5. It is 0 until a pick is made, and 0 blocks
     * publish.
     */
    private int count;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_publish_commssion_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("发布委托");
    }

    @OnClick({R.id.back, R.id.recommend_count, R.id.publish})
    public void onViewClicked(View view) {
        // A quick repeat tap on the same view is ignored, so the picker cannot open twice and
        // publish cannot be sent twice.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.recommend_count:
                String[] counts = new String[5];
                for (int i = 0; i < counts.length; i++) {
                    // Builds the labels "1次" to "5次"; picker index i stands for count i+1.
                    counts[i] = (i + 1) + "次";
                }
                SinglePicker<String> picker = new SinglePicker<>(this, counts);
                picker.setTitleText("推荐次数");
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        count = index + 1;
                        recommendCount.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.publish:
                publish();
                break;
        }
    }

    private void publish() {
        // Empty content or a count of 0 stops here with a single toast, before any JSON is built.
        if (TextUtils.isEmpty(content.getText()) || count == 0) {
            showToast("请描述您的需求并选择推荐次数");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only logged, and the request is sent with whatever keys were put.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("content", content.getText().toString());
            jsonObject.put("recommend_count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // Results are observed on the main thread for the view updates, and the subscription is
        // dropped when the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).entrustamount(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<entrustamount>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<entrustamount>(AL.instance()) {
                    @Override
                    public void onNext(entrustamount data) {
                        progressDialog.dismiss();
                        showToast("发布成功");
                        CommissionRx rx = new CommissionRx();
                        // The index value 2 is handed unchanged to the subscribers of CommissionRx
                        // on the bus.
                        rx.setIndex(2);
                        RxBus.getInstance().post(rx);
                        // SelectHrActivity is launched before finish, so step 2 opens as this page
                        // leaves.
                        LoadingTool.launchActivity(PublishCommssionPersonActivity.this, SelectHrActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
