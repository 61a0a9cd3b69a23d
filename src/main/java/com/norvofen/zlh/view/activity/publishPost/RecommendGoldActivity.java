/*
 * Lets the user choose a recommendation amount for a job post. Tapping the category field sends
 * the salary range from the launching intent, together with the stored post token, to the
 * rangemoney endpoint. The returned amounts are shown in a single-choice wheel. The chosen amount
 * and the server's recommendation count are written back into this activity's own intent, and the
 * next-step button forwards that intent to RecommendGoldDetailActivity once a choice exists. Any
 * PayResult event on RxBus closes the screen, whatever its success flag.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PayResult;
import com.norvofen.zlh.bean.RxBean.rangemoney;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGoldActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.category_line)
    TextView categoryLine;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommend_gold;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("委托职位发布");

        // Finishes on every PayResult without checking isSuccess. RecommendPayActivity posts one
        // with false as it opens, so this screen closes once the flow reaches payment, provided
        // RxBus delivers the event while this subscription, bound until DESTROY, is still live.
        RxBus.getInstance().register(PayResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult data) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * Runs on each category tap, so every tap makes a new request and builds a new picker. The
     * progress dialog shown here is dismissed in onNext or onError, and missing salary extras are
     * sent as 0.
     */
    private void getData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility
                    .getInstance().getPostToken());
            jsonObject.put("max_salary", getIntent().getIntExtra("max_salary", 0));
            jsonObject.put("min_salary", getIntent().getIntExtra("min_salary", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is observed on the main thread because onNext touches views and shows a
        // dialog. subscribeOn(io) still moves the request itself off the main thread, whatever its
        // position in the chain.
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .rangemoney(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<rangemoney>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<rangemoney>(AL.instance()) {
                    @Override
                    public void onNext(final rangemoney data) {
                        progressDialog.dismiss();
                        SinglePicker<String> processingDataPicker = new SinglePicker<>(RecommendGoldActivity.this,
                                data.getAmount_array());
                        processingDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                        processingDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                        processingDataPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                        processingDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                        processingDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                        processingDataPicker.setCanceledOnTouchOutside(true);
                        // Starts on the first amount with wrap-around turned off, so the wheel
                        // stops at both ends of the list.
                        processingDataPicker.setSelectedIndex(0);
                        processingDataPicker.setCycleDisable(true);
                        processingDataPicker.setTitleText("");
                        // For example, a recommend count of 3 gives a label of 元/3次推荐服务 beside
                        // each amount.
                        processingDataPicker.setLabel("元/" + data.getRecommend_count() + "次推荐服务");
                        processingDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                // Stores the pick in the intent this activity was started with, so
                                // later screens read recommend_number and recommend_count from it.
                                // Each amount string must parse as an integer, or Integer.valueOf
                                // throws NumberFormatException inside the listener.
                                category.setText(item);
                                getIntent().putExtra("recommend_count", data.getRecommend_count());
                                getIntent().putExtra("recommend_number", Integer.valueOf(item));
                            }
                        });
                        processingDataPicker.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * In this class the category text is set only by the picker. The next-step check therefore
     * requires a pick before the shared intent, now carrying the picked extras, is passed on.
     */
    @OnClick({R.id.back, R.id.category, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.category:
                getData();
                break;
            case R.id.next_step:
                if (TextUtils.isEmpty(category.getText())) {
                    showToast("请先选择推荐金");
                } else {
                    LoadingTool.launchActivity(RecommendGoldActivity.this, RecommendGoldDetailActivity.class,
                            getIntent());
                }
                break;
        }
    }
}
