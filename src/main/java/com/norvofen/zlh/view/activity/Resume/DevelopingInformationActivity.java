/*
 * Edits extended résumé fields. processNetworkData fetches the saved values with the token, keeps
 * the two status codes and the home province and city in fields, and fills the views. The pickers
 * and the address dialog change those same fields, and save sends them along with the height and
 * wx inputs. Marital and political status are held as 1-based codes, where 0 means nothing chosen
 * and is shown as blank. A successful save closes the screen with a result intent. A failed
 * request only dismisses the dialog after BaseSubscriber's own handling.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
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
import cn.qqtheme.framework.picker.SinglePicker;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.DevelopingInformation;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Résumé "拓展信息": marital status, home town, height, political status and WeChat id, loaded from
 * get/expaninfo and saved to create/expaninfo. A non-null result tells the résumé page to reload.
 */
public class DevelopingInformationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.married)
    TextView married;
    @BindView(R.id.hometown)
    TextView hometown;
    @BindView(R.id.height)
    EditText height;
    @BindView(R.id.political_status)
    TextView politicalStatus;
    @BindView(R.id.wx)
    EditText wx;
    /**
     * A 1-based code for the chosen option. It is 0 until loaded or picked, and save sends it as
     * it stands.
     */
    private int marriedValue;
    private int politicalValue;
    /**
     * Null until loaded or picked. save sends an empty string in place of null.
     */
    private String province;
    private String city;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_developing_information;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("拓展信息");
        actionTitleSub.setText(R.string.save);
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        // Work is subscribed on the io scheduler and observed on the main thread so onNext can
        // touch views. bindUntilEvent(DESTROY) drops the callbacks once the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getExpaninfo(tokenJson())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<DevelopingInformation>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<DevelopingInformation>(AL.instance()) {
                    @Override
                    public void onNext(DevelopingInformation data) {
                        progressDialog.dismiss();
                        marriedValue = data.getMarried();
                        politicalValue = data.getPolitical_status();
                        province = data.getHometown_province();
                        city = data.getHometown_city();
                        // Only positive codes get a label; 0 leaves the placeholder text in the
                        // view.
                        if (marriedValue > 0) married.setText(MyHelpers.getMarriedPerson(marriedValue));
                        if (politicalValue > 0) politicalStatus.setText(MyHelpers.getPoliticalStatusPerson(politicalValue));
                        // A null city shows the province alone. For example, province "广东省" with a
                        // null city shows just "广东省".
                        if (!TextUtils.isEmpty(province)) hometown.setText(province + (city == null ? "" : city));
                        // "不限" is what save sends for an empty height, so on load it is turned
                        // back into an empty field.
                        if (data.getHeight() != null && !data.getHeight().equals("不限")) height.setText(data.getHeight());
                        wx.setText(data.getWechat_id());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * A JSONException is only logged, so the returned object may lack the token, but it is never
     * null.
     */
    private JSONObject tokenJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_married, R.id.rl_hometown, R.id.rl_political_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                save();
                break;
            case R.id.rl_married:
                // Values are 1-based: the n-th option is stored as n, as MyHelpers shows it.
                pick(3, true);
                break;
            case R.id.rl_political_status:
                // Offers four political-status options, stored as codes 1 to 4.
                pick(4, false);
                break;
            case R.id.rl_hometown:
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                // The county column is hidden, so only province and city are chosen and the county
                // argument is ignored.
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province p, City c, County county) {
                        province = p.getAreaName();
                        city = c.getAreaName();
                        hometown.setText(province + city);
                    }
                });
                // With no hometown yet, the dialog preselects "广东省" and "深圳市".
                task.execute(TextUtils.isEmpty(province) ? "广东省" : province, TextUtils.isEmpty(city) ? "深圳市" : city);
                break;
        }
    }

    /**
     * Builds count labels from MyHelpers for codes 1 to count. Picker index i therefore maps back
     * to code i+1; for example, picking the third marital option stores 3.
     */
    private void pick(int count, final boolean isMarried) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = isMarried ? MyHelpers.getMarriedPerson(i + 1) : MyHelpers.getPoliticalStatusPerson(i + 1);
        }
        SinglePicker<String> picker = new SinglePicker<>(this, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (isMarried) {
                    marriedValue = index + 1;
                    married.setText(item);
                } else {
                    politicalValue = index + 1;
                    politicalStatus.setText(item);
                }
            }
        });
        picker.show();
    }

    /**
     * Posts all fields as one JSON string. An empty height goes out as "不限", which
     * processNetworkData hides again on the next load.
     */
    private void save() {
        JSONObject jsonObject = tokenJson();
        try {
            jsonObject.put("married", marriedValue);
            jsonObject.put("hometown_province", province == null ? "" : province);
            jsonObject.put("hometown_city", city == null ? "" : city);
            jsonObject.put("height", TextUtils.isEmpty(height.getText()) ? "不限" : height.getText().toString());
            jsonObject.put("political_status", politicalValue);
            jsonObject.put("wechat_id", wx.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).saveExpaninfo(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("保存成功");
                        // Result code 0 equals RESULT_CANCELED, so the caller can only tell a save
                        // happened from the non-null data Intent.
                        setResult(0, new Intent());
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
