/*
 * Form for a resume's expected job. initView prefills job name, salary, address text and category,
 * plus the separate province, city, county and details values, from intent extras. The address row
 * opens AddressActivity, and onActivityResult writes the picked parts back into those fields. The
 * save button checks that a job name is present, then sends everything to userExcept. On success
 * it returns result code 0 with a refresh flag and finishes.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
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
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeExpectWorkActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.job_name)
    EditText jobName;
    @BindView(R.id.expect_year_salary)
    EditText expectYearSalary;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.category)
    TextView category;
    /**
     * Combined address text, set only in onActivityResult. It stays null until an address is
     * picked on this screen, even when workAddress was prefilled from the intent.
     */
    private String address;
    /**
     * The address parts are kept separately so they can seed AddressActivity and be sent under
     * their own keys.
     */
    public String province;
    public String city;
    public String county;
    public String details;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_expect_work;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.expect_work);
        actionTitleSub.setText(R.string.save);

        jobName.setText(getIntent().getStringExtra("jobName"));
        expectYearSalary.setText(getIntent().getStringExtra("yearSalary"));
        workAddress.setText(getIntent().getStringExtra("workAddress"));
        category.setText(getIntent().getStringExtra("category"));


        city = getIntent().getStringExtra("city");
        province = getIntent().getStringExtra("province");
        county = getIntent().getStringExtra("county");
        details = getIntent().getStringExtra("details");
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_category, R.id.rl_work_address})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // An empty job name shows a toast and breaks out of the switch before any JSON is
                // built or any request is sent.
                if (TextUtils.isEmpty(jobName.getText().toString())){
                    showToast("请先填写期待的岗位");
                    break;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", getIntent().getStringExtra("uid"));
                    jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                    // role_type is the fixed string "hr" here rather than a value read from
                    // preferences.
                    jsonObject.put("role_type", "hr");
                    // While address is still null, org.json's put with a null value leaves
                    // work_address out of the body.
                    jsonObject.put("work_address", address);
                    jsonObject.put("expect_job", jobName.getText().toString());
                    jsonObject.put("expect_year_salary", expectYearSalary.getText().toString());
                    jsonObject.put("job_category", category.getText().toString());
                    jsonObject.put("province", province);
                    jsonObject.put("city",city );
                    jsonObject.put("county", county);
                    jsonObject.put("detail_address", details);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog appears only after the check has passed, and either callback
                // dismisses it.
                progressDialog.show();
                // Threading and lifecycle work as in other requests: the call runs on io,
                // callbacks arrive on the main thread, and it is disposed on DESTROY.
                ServiceFactory.getInstacne().getProxy(RetrofitService.class).userExcept(jsonObject).
                        observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {

                            @Override
                            public void onNext(BaseReopenseBean br) {
                                progressDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("refresh", true);
                                setResult(0, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                progressDialog.dismiss();
                            }
                        });

                break;
            case R.id.rl_work_address:
                Intent intent = new Intent();
                intent.putExtra("title", getString(R.string.work_address));
                // The current parts go along so the address screen can start from them; the result
                // returns through onActivityResult under request code 0.
                intent.putExtra("switch", 4);
                intent.putExtra("province",province );
                intent.putExtra("city", city);
                intent.putExtra("county", county);
                intent.putExtra("detailed_address", details);
                LoadingTool.launchResultActivity(this, AddressActivity.class, intent, 0);
                break;
            case R.id.rl_category:
                // Options come from json.workCategory. The selection starts at index 0 rather than
                // at the current category, and with cycling disabled the list stops at both ends.
                SinglePicker<String> categoryPicker = new SinglePicker<>(ResumeExpectWorkActivity.this, json.workCategory);
                categoryPicker.setCanceledOnTouchOutside(true);
                categoryPicker.setSelectedIndex(0);
                categoryPicker.setCycleDisable(true);
                categoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        category.setText(item);
                    }
                });
                categoryPicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data updates the fields, whatever the request or result code; a result that
        // carries no data leaves them unchanged.
        if (data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            details = data.getStringExtra("detailed_address");

            // The parts are joined with no separator: province "P", city "C", county "X" and
            // details "D" give "PCXD", which is shown and later sent as work_address.
            address = province + city + county + details;
            workAddress.setText(address);
        }
    }
}
