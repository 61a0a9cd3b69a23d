/*
 * Edits the basic information for an enterprise certification, all of it held in the shared
 * EnterCert singleton. setData loads the saved info from the server into the singleton, and
 * setView copies the singleton into the fields, both after loading and on every onResume. The name
 * field writes each change straight back to the singleton, and category and staff size use
 * in-place pickers. Description, address and trade open other activities for a result, and the
 * logo opens a camera-or-gallery popup that writes into a temporary file. setKey stores the
 * uploaded logo key and previews the image.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.EnterCert;
import com.norvofen.zlh.bean.responsebean.getEnterpriseInfo;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterCertBaseinfoFragment extends BaseLayoutFragment {

    @BindView(R.id.enterprise_name)
    EditText enterpriseName;
    @BindView(R.id.enterprise_logo)
    SimpleDraweeView enterpriseLogo;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.employees)
    TextView employees;
    @BindView(R.id.enterprise_address)
    TextView enterpriseAddress;
    @BindView(R.id.enterprise_brife)
    TextView enterpriseBrife;
    @BindView(R.id.trade)
    TextView trade;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.fail_reason)
    TextView failReason;
    Unbinder unbinder;
    /**
     * Target file for camera or gallery images; other code reaches it through getmTempPhotoPath.
     */
    private File mTempPhotoPath;
    /**
     * Created on the first logo tap and reused afterwards.
     */
    private BottomPopView bottomPopView;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_enter_cert_baseinfo, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The failure reason is hidden on this screen.
        failReason.setVisibility(View.GONE);
        // Built from the external storage directory, the package name, a random name from
        // FileUtils and a "jpeg" suffix, so each new view gets a fresh file name.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName()
                + FileUtils.generateRandomFilename() + "jpeg");
        enterpriseName.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke updates the singleton, so EnterCert always holds the current
                // text of the field.
                EnterCert.instance().enterprise_name = s.toString();
            }
        });
        enterpriseName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    // Relies on an earlier focus gain having stored the hint in the tag; getTag()
                    // would return null otherwise.
                    et.setHint(et.getTag().toString());
                } else {
                    String text = et.getHint().toString();
                    et.setTag(text);
                    et.setHint(null);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Reapplies the singleton on each resume, so values written into EnterCert while another
        // activity was on top show up here.
        super.onResume();
        setView();

    }

    private void setView() {
        // setText on the name field fires the text listener above, which writes the same value
        // back to EnterCert.
        enterpriseName.setText(EnterCert.instance().enterprise_name);
        enterpriseLogo.setImageURI(EnterCert.instance().enterprise_logo);
        category.setText(EnterCert.instance().category);
        employees.setText(EnterCert.instance().employees);
        enterpriseAddress.setText(EnterCert.instance().address);
        enterpriseBrife.setText(EnterCert.instance().enterprise_brife);
        trade.setText(EnterCert.instance().trade);
        rootView.requestLayout();
    }

    @Override
    protected void setData() {
        // The loading state stays until the request returns; on error the retry state replaces it.
        mLoadingAndRetryManager.showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getEnterpriseInfo(object)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<getEnterpriseInfo>(AL.instance()) {
                    @Override
                    public void onNext(getEnterpriseInfo enterpriseInfo) {
                        mLoadingAndRetryManager.showContent();
                        // Copies the response into an EnterCert by writing it to JSON and reading
                        // it back, so fields whose JSON names match are carried over and the rest
                        // keep EnterCert's defaults.
                        Gson gson = new Gson();
                        String s = gson.toJson(enterpriseInfo);
                        EnterCert enterCert = gson.fromJson(s, EnterCert.class);
                        // Replaces the singleton's content before setView reads it.
                        EnterCert.instance().setEnterCert(enterCert);
                        setView();
                    }

                    @Override
                    public void onError(Throwable responeThrowable) {
                        super.onError(responeThrowable);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.enterprise_logo, R.id.rl_enterprise_brife, R.id.rl_category, R.id.rl_enterprise_address, R.id.rl_trade,
    R.id.rl_employees})
    public void onViewClicked(View view) {
        // Ignores the tap when NoDoubleClick.check returns true for this view id, which guards
        // against repeated taps.
        if (!NoDoubleClick.check(view.getId())) {
            // One intent per tap, filled only by the branches that launch another activity.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.enterprise_logo:
                    // Closes the soft keyboard through InputUtils before the photo popup appears.
                    InputUtils.hintKeyboard(getActivity());
                    setAvter();
                    break;
                case R.id.rl_enterprise_brife:
                    intent.putExtra("isSingle", false);
                    intent.putExtra("title", getString(R.string.enterprise_brife));
                    intent.putExtra("content", EnterCert.instance().enterprise_brife);
                    intent.putExtra("hintContent", "\u53ef\u8f93\u5165\u516c\u53f8\u6982\u51b5\uff0c\u516c\u53f8\u53d1\u5c55\u72b6\u51b5\uff0c\u516c\u53f8\u6587\u5316\uff0c\u516c\u53f8\u4e3b\u8981\u4ea7\u54c1\u7b49\u76f8\u5173\u4ecb\u7ecd");
                    // Request code 5 marks the description result; the intent carries the current
                    // description as content and a hint text.
                    LoadingTool.launchResultActivity(getActivity(), InputInformtionActivity.class, intent, 5);

                    break;
                case R.id.rl_category:
                    List<String> categoryData = new ArrayList<>();
                    categoryData.add("\u6c11\u8425\u4f01\u4e1a");
                    categoryData.add("\u56fd\u6709\u4f01\u4e1a");
                    categoryData.add("\u5916\u8d44\u4f01\u4e1a");
                    categoryData.add("\u5408\u8d44\u4f01\u4e1a");
                    categoryData.add("\u5176\u4ed6\u7c7b\u578b");
                    // The picker always opens on the first entry, whatever category is stored; a
                    // pick writes the choice to the singleton and shows it at once.
                    SinglePicker<String> categoryPicker = new SinglePicker<String>(getActivity(), categoryData);
                    categoryPicker.setCanceledOnTouchOutside(true);
                    categoryPicker.setSelectedIndex(0);
                    // Scrolling stops at the ends of the list and does not wrap around.
                    categoryPicker.setCycleDisable(true);
                    categoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String item) {
                            EnterCert.instance().category = item;
                            category.setText(EnterCert.instance().category);
                        }
                    });
                    categoryPicker.show();
                    break;
                case R.id.rl_employees:
                    List<String> employeesData = new ArrayList<>();
                    employeesData.add("0-50\u4eba");
                    employeesData.add("50-150\u4eba");
                    employeesData.add("150-1000\u4eba");
                    employeesData.add("1000-10000\u4eba");
                    employeesData.add("10000\u4eba\u4ee5\u4e0a");
                    // Same pattern as the category picker, with staff-size ranges; the stored
                    // value does not set the starting entry.
                    SinglePicker<String> employeesPicker = new SinglePicker<String>(getActivity(), employeesData);
                    employeesPicker.setCanceledOnTouchOutside(true);
                    employeesPicker.setSelectedIndex(0);
                    employeesPicker.setCycleDisable(true);
                    employeesPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String item) {
                            EnterCert.instance().employees = item;
                            employees.setText(EnterCert.instance().employees);
                        }
                    });
                    employeesPicker.show();
                    break;
                case R.id.rl_enterprise_address:
                    intent.putExtra("title", getString(R.string.apply_address));
                    // Passes the stored province, city, county and detail address so the address
                    // screen starts from them; request code 9 marks the result.
                    intent.putExtra("switch", 1);
                    intent.putExtra("province", EnterCert.instance().province);
                    intent.putExtra("city", EnterCert.instance().city);
                    intent.putExtra("county", EnterCert.instance().county);
                    intent.putExtra("detailed_address", EnterCert.instance().detail_address);
                    LoadingTool.launchResultActivity(getActivity(), AddressActivity.class, intent, 9);
                    break;
                case R.id.rl_trade:
                    // Request code 10 marks the trade result; category 2 and the current trade go
                    // along as extras.
                    intent.putExtra("category", 2);
                    intent.putExtra("function", EnterCert.instance().trade);
                    LoadingTool.launchResultActivity(getActivity(), ChooseFunctionActivity.class, intent, 10);

                    break;
            }
        }
    }

    private void setAvter() {
        // Reuses the popup built on the first call and does not build a new one.
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), rootView) {
                @Override
                public void onTopButtonClick() {
                    // Each button dismisses the popup before its flow starts, and both flows are
                    // given mTempPhotoPath as the image file.
                    bottomPopView.dismiss();
                    // Camera path: UploadAvater checks the camera permission through the host
                    // activity, and the cast fails if that host is not a BaseActivity.
                    UploadAvater.checkPermissionForTakePhoto((BaseActivity) getActivity(), mTempPhotoPath);
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    // Gallery path: the chosen picture is handled by UploadAvater together with
                    // the same temporary file.
                    UploadAvater.choosePhoto((BaseActivity) getActivity(), mTempPhotoPath);
                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }
    }

    /**
     * Lets code outside this fragment find the file that the camera or gallery flow writes.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }
    /**
     * Stores the given key as the logo value in EnterCert and previews the picked image from
     * resultUri; the next setView loads the logo view from that stored key.
     */
    public void setKey(String key, Uri resultUri) {
        EnterCert.instance().enterprise_logo = key;
        enterpriseLogo.setImageURI(resultUri);
    }
}
