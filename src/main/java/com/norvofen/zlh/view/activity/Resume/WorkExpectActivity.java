/*
 * Shows and edits the user's job expectation: an expected position, a province/city/district
 * address and a salary range. On start it fetches the current expectation for the uid passed in
 * the Intent and fills the form. The position comes back from ChooseFunctionActivity, and the
 * address comes from an AddressPickTask whose province, city and district names are kept in fields
 * for the request. Saving checks the fields in form order, posts them as JSON, then posts RxBus
 * events and closes.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.WorkExcept;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.input.InputSelect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求职意向
 */

public class WorkExpectActivity extends BaseActivity {


    @BindView(R.id.rl_position)
    InputSelect rlPosition;
    @BindView(R.id.rl_address)
    InputSelect rlAddress;
    @BindView(R.id.min_salary)
    EditText minSalary;
    @BindView(R.id.max_salary)
    EditText maxSalary;
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;//保存

    /**
     * 省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 地区
     */
    private String county;
    private boolean isComplete;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_work_expect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isComplete = getIntent().getBooleanExtra("isComplete", true);
        ButterKnife.bind(this);
        title.setText("求职意向");
        actionTitleSub.setText(R.string.save);
        // The load starts right after binding, since its callback writes into the bound views.
        getExpect();
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_address, R.id.rl_position})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                submit();
                break;
            case R.id.rl_address:
                AddressPickTask task = new AddressPickTask(WorkExpectActivity.this);
                // Province and district columns are both shown, so a pick yields all three names.
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province prov, City cit, County county) {
                        // The three names are kept separately for the request, while the field
                        // shows them joined without separators.
                        province = prov.getAreaName();
                        city = cit.getAreaName();
                        // The county parameter shadows the field, hence the qualified assignment.
                        WorkExpectActivity.this.county = county.getAreaName();
                        rlAddress.setContent(prov.getAreaName() + cit.getAreaName() + county.getAreaName());
                    }
                });
                // The picker opens on the current selection. Any part still empty falls back to a
                // fixed default province, city or district, e.g. before anything is loaded or
                // picked.
                task.execute(TextUtils.isEmpty(province) ? "广东省" : province, TextUtils.isEmpty(city) ? "深圳市" : city, TextUtils.isEmpty(county) ? "南山区" : county);
                break;
            case R.id.rl_position://期望职位
                // Category 2 and request code 1 match the chooser launch in WorkExpActivity; the
                // chosen value returns in onActivityResult.
                intent.putExtra("category", 2);
                intent.putExtra("function", rlPosition.getContent());
                LoadingTool.launchResultActivity(WorkExpectActivity.this, ChooseFunctionActivity.class, intent, 1);
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Position and address are checked first, each marked through setStatus; the salary checks
        // run only when both are filled.
        if (TextUtils.isEmpty(rlPosition.getContent())) {
            rlPosition.setStatus(false);
        } else {
            rlPosition.setStatus(true);
            if (TextUtils.isEmpty(rlAddress.getContent())) {
                rlAddress.setStatus(false);
            } else {
                rlAddress.setStatus(true);
                try {
                    // An empty or non-positive minimum gets the highlighted background and stops
                    // the save. A valid one is reset to the normal background, which clears a mark
                    // left by an earlier attempt. Integer.valueOf throws on non-digits or on
                    // values beyond int range, which lands in the catch below.
                    if (TextUtils.isEmpty(minSalary.getText()) || Integer.valueOf(minSalary.getText().toString()) <= 0) {
                        minSalary.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_primary_nofill_6_windowback));
                        return;
                    } else {
                        minSalary.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_d0d8d6_fill_6));
                    }
                    // Same rule for the maximum, checked only once the minimum has passed.
                    if (TextUtils.isEmpty(maxSalary.getText()) || Integer.valueOf(maxSalary.getText().toString()) <= 0) {
                        maxSalary.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_primary_nofill_6_windowback));
                        return;
                    } else {
                        maxSalary.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_d0d8d6_fill_6));
                    }
                    // Both bounds valid but reversed, e.g. min 8000 and max 5000, marks both
                    // fields and stops; equal bounds pass.
                    if (Integer.valueOf(minSalary.getText().toString()) > Integer.valueOf(maxSalary.getText().toString())) {
                        minSalary.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_primary_nofill_6_windowback));
                        maxSalary.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_primary_nofill_6_windowback));
                        return;
                    }
                } catch (Exception e) {
                    // unparsable salary: the request below would fail on the same parse
                    return;
                }
                // Reached only after every check has passed, so the salary parses below cannot
                // throw.
                progressDialog.show();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                    jsonObject.put("expect_trade", rlPosition.getContent());
                    // The address parts come from getExpect or the last pick. org.json drops a key
                    // whose value is null, so any part never set is left out of the request.
                    jsonObject.put("expect_province", province);
                    jsonObject.put("expect_city", city);
                    jsonObject.put("expect_area", county);
                    jsonObject.put("expect_address", rlAddress.getContent());
                    jsonObject.put("expect_min_salary", Integer.valueOf(minSalary.getText().toString()));
                    jsonObject.put("expect_max_salary", Integer.valueOf(maxSalary.getText().toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ServiceFactory.getInstacne().getProxy(RetrofitService.class).createExpect(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                            @Override
                            public void onNext(BaseReopenseBean data) {
                                progressDialog.dismiss();
                                showToast("保存成功");
                                // On success two RxBus events are posted, CommissionRx with index
                                // 2 and MainNewRx with index 1, for their subscribers elsewhere.
                                // The screen then closes with result code 0.
                                CommissionRx rx = new CommissionRx();
                                rx.setIndex(2);
                                RxBus.getInstance().post(rx);
                                MainNewRx rx1 = new MainNewRx();
                                rx1.setIndex(1);
                                RxBus.getInstance().post(rx1);
                                setResult(0, new Intent());
                                finish();
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                super.onError(e);
                                progressDialog.dismiss();
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the view is updated; submit reads the position straight from rlPosition.
        if (data != null) {
            switch (requestCode) {
                case 1://职能
                    rlPosition.setContent(data.getStringExtra("function"));
                    break;
                default:
                    break;
            }
        }
    }


    public void getExpect() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // The uid comes from the launching Intent as a string; a missing extra gives null,
            // which org.json drops from the request.
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getExpect(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<WorkExcept>(AL.instance()) {
                    @Override
                    public void onNext(WorkExcept data) {
                        progressDialog.dismiss();
                        rlPosition.setContent(data.getExpect_trades());
                        // Salaries of zero or less are not written, leaving the field empty with
                        // its hint; submit would reject such a value anyway.
                        if (data.getExpect_min_salary() > 0) {
                            minSalary.setText(String.valueOf(data.getExpect_min_salary()));
                        }
                        if (data.getExpect_max_salary() > 0) {
                            maxSalary.setText(String.valueOf(data.getExpect_max_salary()));
                        }
                        rlAddress.setContent(data.getExpect_address());
                        // Loaded address parts are kept so the picker opens on them and an
                        // unchanged address is sent back as is.
                        province = data.getExpect_province();
                        city = data.getExpect_city();
                        county = data.getExpect_area();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
