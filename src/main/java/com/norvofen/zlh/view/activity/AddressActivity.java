/*
 * Edits a postal address made of a province, city and county picked from a region list, plus a
 * free-text detail line, and returns it to the caller as a result. The starting values come from
 * intent extras and are shown in the area label and the text field. Picking a region overwrites
 * the stored names. The finish action checks that a city is set before packing everything into the
 * result intent. Leaving by the back control or the back key finishes without setting a result.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.view.base.BaseActivity;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.work_area)
    TextView workArea;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Read from the "switch" extra; exit writes the address extras only when it is 0 to 4.
     */
    private int switchType;
    String area;
    /**
     * mProvince, mCity and mCounty hold the current region names, first from intent extras and
     * then from the picker, and are what exit returns.
     */
    private String mProvince;
    private String mCity;
    private String mCounty;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_adress;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //次标题栏：完成
        actionTitleSub.setText(R.string.finish);
        //标题：
        title.setText(getIntent().getCharSequenceExtra("title"));
        switchType = getIntent().getIntExtra("switch", 0);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        mCounty = getIntent().getStringExtra("county");
        String detailedAddress = getIntent().getStringExtra("detailed_address");
        et.setText(detailedAddress);
        // Moves the cursor to the end of the prefilled detail text so typing appends to it.
        et.setSelection(et.getText().length());
        // Joins the non-empty parts with no separator, so a missing city with province "A" and
        // county "C" shows "AC".
        String address = (TextUtils.isEmpty(mProvince) ? "" : mProvince) + (TextUtils.isEmpty(mCity) ? "" : mCity) + (TextUtils.isEmpty(mCounty) ? "" : mCounty);
        workArea.setText(address);
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.et, R.id.rl_work_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                exit();
                break;
            case R.id.et:
                break;
            case R.id.rl_work_area:
                // The picker opens positioned on the current names, or on fixed default ones for
                // any part that is still empty.
                AddressPickTask task = new AddressPickTask(AddressActivity.this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {

                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // With no county only province and city are replaced, so mCounty keeps
                        // whatever it held before.
                        if (county == null) {
                            area = province.getAreaName() + city.getAreaName();
                            workArea.setText(area);
                            mProvince = province.getAreaName();
                            mCity = city.getAreaName();
                        } else {
                            area = province.getAreaName() + city.getAreaName() + county.getAreaName();
                            mProvince = province.getAreaName();
                            mCity = city.getAreaName();
                            mCounty = county.getAreaName();
                            workArea.setText(area);
                        }

                    }
                });
                //未选择时使用默认地区
                task.execute(TextUtils.isEmpty(mProvince) ? "广东" : mProvince, TextUtils.isEmpty(mCity) ? "深圳" : mCity, TextUtils.isEmpty(mCounty) ? "南山" : mCounty);
                break;
        }
    }

    /**
     * Finishing here without setResult means the caller receives no address extras.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查是否已选择地区，并返回所选地址
     */
    private void exit() {
        // Only the city is required; an empty province or county is sent as an empty string.
        if (TextUtils.isEmpty(mCity)) {
            showToast("请选择地区");
            return;
        }
        //放行
        Intent intent = new Intent();
        // The "content" extra stays empty unless switchType matches one of the listed cases, which
        // replace it with a non-empty marker.
        intent.putExtra("content", "");
        switch (switchType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                intent.putExtra("content", "content");
                intent.putExtra("province", TextUtils.isEmpty(mProvince) ? "" : mProvince);
                intent.putExtra("city", TextUtils.isEmpty(mCity) ? "" : mCity);
                intent.putExtra("county", TextUtils.isEmpty(mCounty) ? "" : mCounty);
                intent.putExtra("detailed_address", TextUtils.isEmpty(et.getText().toString()) ? "" : et.getText().toString());
                break;
        }
        // The caller receives result code 520 together with the intent, whatever switchType was.
        setResult(520, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the base class tears the activity down.
        InputUtils.hintKeyboard(this);//关闭键盘
        super.onDestroy();
    }
}
