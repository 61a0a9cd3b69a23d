/*
 * Shows and edits the enterprise certification contact form, keeping every value in the shared
 * EnterDataCert singleton instead of in the views. initView binds the views and wires text
 * listeners that write each edit straight into the singleton. setData then fetches the enterprise
 * record with the saved token, installs it and copies it into the views through setView. Gender
 * taps, pickers and the address and industry screens also feed the singleton. setAvatar uploads a
 * chosen header image, and check validates the required fields in a fixed order.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.databean.EnterDataCert;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.custom.input.InputSelect;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field below is bound by ButterKnife in initView and released in onDestroyView, so none of
 * them may be touched before the view is created or after it is destroyed.
 */
public class EnterCertContactFragment extends BaseLayoutFragment {
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.enterprise_name)
    InputContent enterpriseName;
    @BindView(R.id.rl_enterprise_quality)
    InputSelect rlEnterpriseQuality;
    @BindView(R.id.rl_enterprise_scale)
    InputSelect rlEnterpriseScale;
    @BindView(R.id.rl_enterprise_category)
    InputSelect rlEnterpriseCategory;
    @BindView(R.id.rl_enterprise_address)
    InputSelect rlEnterpriseAddress;
    @BindView(R.id.apply_mobile)
    InputContent applyMobile;
    @BindView(R.id.man_icon)
    ImageView manIcon;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman_icon)
    ImageView womanIcon;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.name)
    InputContent name;
    @BindView(R.id.email)
    InputContent email;
    @BindView(R.id.wx)
    InputContent wx;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Rebuilt on every header tap; the popup callbacks, getmTempPhotoPath and the upload success
     * path all read this same field.
     */
    private File mTempPhotoPath;
    /**
     * Created lazily on the first header tap and reused after that.
     */
    private BottomPopView bottomPopView;
    private Uri mDestinationUri;
    Unbinder unbinder;
    /**
     * Which field to highlight once data loads: 1 means the WeChat field, 2 means the mobile
     * field, and any other value, including the default 0, means none.
     */
    int fillData;

    /**
     * Stores the highlight choice in the arguments Bundle under "fill_data", which Android keeps
     * across fragment recreation, unlike a constructor parameter.
     */
    public static EnterCertContactFragment newInstance(int fillData) {

        Bundle args = new Bundle();
        args.putInt("fill_data", fillData);
        EnterCertContactFragment fragment = new EnterCertContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // A missing key falls back to 0, meaning no highlight; getArguments() is only non-null
        // when the fragment was built through newInstance.
        fillData = getArguments().getInt("fill_data", 0);
        View view = inflater.inflate(R.layout.fragment_enter_cert_contact, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each listener pushes edits into the singleton as they happen, so check() reads the
        // singleton and never the views.
        enterpriseName.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                EnterDataCert.instance().setEnterprise_name(s);
            }
        });

        applyMobile.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                EnterDataCert.instance().setHr_telephone(s);
            }
        });

        wx.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                EnterDataCert.instance().setWechat_num(s);
            }
        });

        name.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                EnterDataCert.instance().setHr_name(s);
            }
        });

        email.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                EnterDataCert.instance().setHr_email(s);
            }
        });

        return view;
    }

    @Override
    protected void setData() {
        // The loading state stays up until onNext switches to content or onError switches to
        // retry.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread because
        // they touch views. Binding to DESTROY_VIEW disposes the subscription when the views are
        // unbound, so a late response never reaches a null view field.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .enterpriseInfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<EnterDataCert>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<EnterDataCert>(AL.instance()) {
                    @Override
                    public void onNext(EnterDataCert data) {
                        mLoadingAndRetryManager.showContent();
                        // The response must be installed before setView runs, because setView
                        // reads everything back through EnterDataCert.instance().
                        EnterDataCert.setEnterCert(data);
                        setView();
                        // Scroll to and highlight the field the caller asked to be filled in
                        if (fillData == 1) {
                            scrollView.scrollTo(0, wx.getTop());
                            wx.setStatus(false);
                        } else if (fillData == 2) {
                            scrollView.scrollTo(0, applyMobile.getTop());
                            applyMobile.setStatus(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }


    /**
     * Copies every stored value into its view. Gender uses 1 for woman, and any other value,
     * including 0 when unset, is rewritten to 2 (man). The stored value therefore always matches
     * the selected icon. For example, a record with hr_gender 0 leaves here with hr_gender 2 and
     * the man icon selected.
     */
    public void setView() {
        name.setContent(EnterDataCert.instance().getHr_name());
        applyMobile.setContent(EnterDataCert.instance().getHr_telephone());
        wx.setContent(EnterDataCert.instance().getWechat_num());
        email.setContent(EnterDataCert.instance().getHr_email());
        header.setImageURI(EnterDataCert.instance().getAvatar());
        enterpriseName.setContent(EnterDataCert.instance().getEnterprise_name());
        rlEnterpriseQuality.setContent(EnterDataCert.instance().getNature());
        rlEnterpriseScale.setContent(EnterDataCert.instance().getScale());
        rlEnterpriseCategory.setContent(EnterDataCert.instance().getIndustry());
        rlEnterpriseAddress.setContent(EnterDataCert.instance().getAddress());
        // The selected icon is personalpage_icon_sex_s and the unselected one is
        // newtalent_icon_choose_n; the click handler uses the same pairing.
        if (EnterDataCert.instance().getHr_gender() == 1) {
            womanIcon.setImageResource(R.drawable.personalpage_icon_sex_s);
            manIcon.setImageResource(R.drawable.newtalent_icon_choose_n);
        } else {
            EnterDataCert.instance().setHr_gender(2);
            womanIcon.setImageResource(R.drawable.newtalent_icon_choose_n);
            manIcon.setImageResource(R.drawable.personalpage_icon_sex_s);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that ButterKnife clears the bound fields once the base class has
        // finished with the view.
        unbinder.unbind();
    }

    /**
     * Handles every clickable row. The Intent is created for each click but is only filled and
     * used by the address and industry branches.
     */
    @OnClick({R.id.rl_header, R.id.man_icon, R.id.man, R.id.woman_icon, R.id.woman, R.id.rl_enterprise_address, R.id.rl_enterprise_quality,
            R.id.rl_enterprise_scale, R.id.rl_enterprise_category})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_header:
                setAvter();
                break;
            case R.id.man_icon:
            case R.id.man:
                // Both the icon and the label set the same code (2 for man, 1 for woman), matching
                // the convention in setView.
                EnterDataCert.instance().setHr_gender(2);
                manIcon.setImageResource(R.drawable.personalpage_icon_sex_s);
                womanIcon.setImageResource(R.drawable.newtalent_icon_choose_n);
                break;
            case R.id.woman_icon:
            case R.id.woman:
                EnterDataCert.instance().setHr_gender(1);
                womanIcon.setImageResource(R.drawable.personalpage_icon_sex_s);
                manIcon.setImageResource(R.drawable.newtalent_icon_choose_n);
                break;
            case R.id.rl_enterprise_address:
                // Prefills the address screen with the current province, city, county and detailed
                // address so the user edits instead of starting over. The address screen is
                // launched with request code 9 on the host activity, so the result comes back to
                // that activity rather than to this fragment.
                intent.putExtra("title", getString(R.string.apply_address));
                intent.putExtra("switch", 1);
                intent.putExtra("province", EnterDataCert.instance().getProvince());
                intent.putExtra("city", EnterDataCert.instance().getCity());
                intent.putExtra("county", EnterDataCert.instance().getCounty());
                intent.putExtra("detailed_address", EnterDataCert.instance().getDetail_address());
                LoadingTool.launchResultActivity(getActivity(), AddressActivity.class, intent, 9);
                break;
            case R.id.rl_enterprise_quality:
                // The five nature options are fixed strings, and the chosen string itself is
                // stored, not its index.
                List<String> categoryData = new ArrayList<>();
                categoryData.add("民营企业");
                categoryData.add("国有企业");
                categoryData.add("外资企业");
                categoryData.add("合资企业");
                categoryData.add("其他类型");
                SinglePicker<String> categoryPicker = new SinglePicker<>(getActivity(), categoryData);
                categoryPicker.setCanceledOnTouchOutside(true);
                // The wheel always opens on the first entry, whatever value is currently stored.
                categoryPicker.setSelectedIndex(0);
                // With cycling disabled the wheel stops at both ends instead of wrapping from the
                // last entry back to the first.
                categoryPicker.setCycleDisable(true);
                categoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Updates the singleton and the row together, so check() sees the choice
                        // at once.
                        EnterDataCert.instance().setNature(item);
                        rlEnterpriseQuality.setContent(item);

                    }
                });
                categoryPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                categoryPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                categoryPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                categoryPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                categoryPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                categoryPicker.show();
                break;
            case R.id.rl_enterprise_scale:
                // Six fixed headcount ranges; as with nature, the displayed string is what gets
                // stored.
                List<String> employeesData = new ArrayList<>();
                employeesData.add("0-49人");
                employeesData.add("50-99人");
                employeesData.add("100-499人");
                employeesData.add("500-999人");
                employeesData.add("1000-9999人");
                employeesData.add("10000人以上");
                SinglePicker<String> employeesPicker = new SinglePicker<>(getActivity(), employeesData);
                employeesPicker.setCanceledOnTouchOutside(true);
                employeesPicker.setSelectedIndex(0);
                employeesPicker.setCycleDisable(true);
                employeesPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                employeesPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                employeesPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                employeesPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                employeesPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                employeesPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Only a confirmed pick changes the value; dismissing by a tap outside
                        // leaves the previous scale as it was.
                        EnterDataCert.instance().setScale(item);
                        rlEnterpriseScale.setContent(item);
                    }
                });
                employeesPicker.show();
                break;
            case R.id.rl_enterprise_category:
                // Opens the function chooser in category mode 3 with the current industry
                // preselected, using request code 10 on the host activity.
                intent.putExtra("category", 3);
                intent.putExtra("function", EnterDataCert.instance().getIndustry());
                LoadingTool.launchResultActivity(getActivity(), ChooseFunctionActivity.class, intent, 10);
                break;
        }
    }


    /**
     * Builds a new temp photo path on each tap by joining the external storage directory, "/", the
     * package name, a random filename and "jpeg", with no further separators. The popup is built
     * only once, but its callbacks read mTempPhotoPath when they are clicked, so they always use
     * the newest path. The host activity must be a BaseActivity, because both callbacks cast to
     * it.
     */
    private void setAvter() {
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    // The popup is dismissed before the permission check or picker starts, so it
                    // does not stay on screen behind the camera or gallery.
                    UploadAvater.checkPermissionForTakePhoto(((BaseActivity) getActivity()), mTempPhotoPath);
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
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
     * Returns the path from the latest header tap, or null if the header has not been tapped since
     * the fragment was created.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    /**
     * Sends the avatar value with the token. Only after the server accepts it does the header show
     * resultUri, so a failed upload leaves the old image in place. This subscription is bound to
     * DESTROY rather than DESTROY_VIEW, so it outlives the view and ends only when the fragment
     * itself is destroyed.
     */
    public void setAvatar(final String avatar, final Uri resultUri) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean an) {
                        header.setImageURI(resultUri);
                        showToast("上传头像成功");

                        // The local user record, the in-memory UserInfo and the temp photo are
                        // only updated when a stored user with a non-empty only code exists. In
                        // any other case the upload still counts as a success, but the temp file
                        // is kept.
                        User user = DbDataManager.getIntance().getUser();
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatar);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setAvatar(avatar);
                            UploadAvater.deleteTempPhotoFile(mTempPhotoPath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the handler in setData, this one does not call super.onError, so
                        // BaseSubscriber's own error handling is skipped and only the toast
                        // appears.
                        showToast("上传头像失败");
                    }
                });
    }

    /**
     * Checks the required fields in a fixed order: contact name, telephone, enterprise name,
     * nature, scale, industry and address. It stops at the first empty one, scrolls to it and
     * marks it invalid. Fields before it are marked valid, and fields after it keep their previous
     * status. For example, with a name but no telephone, the name is marked true, the telephone
     * false, the method returns false, and the enterprise name is not checked. Email, WeChat,
     * gender and avatar are never checked.
     */
    public boolean check() {
        if (TextUtils.isEmpty(EnterDataCert.instance().getHr_name())) {
            scrollView.scrollTo(0, name.getTop());
            name.setStatus(false);
            return false;
        } else {
            name.setStatus(true);
        }

        if (TextUtils.isEmpty(EnterDataCert.instance().getHr_telephone())) {
            scrollView.scrollTo(0, applyMobile.getTop());
            applyMobile.setStatus(false);
            return false;
        } else {
            applyMobile.setStatus(true);
        }

        if (TextUtils.isEmpty(EnterDataCert.instance().getEnterprise_name())) {
            scrollView.scrollTo(0, enterpriseName.getTop());
            enterpriseName.setStatus(false);
            return false;
        } else {
            enterpriseName.setStatus(true);
        }

        if (TextUtils.isEmpty(EnterDataCert.instance().getNature())) {
            scrollView.scrollTo(0, rlEnterpriseQuality.getTop());
            rlEnterpriseQuality.setStatus(false);
            return false;
        } else {
            rlEnterpriseQuality.setStatus(true);
        }

        if (TextUtils.isEmpty(EnterDataCert.instance().getScale())) {
            scrollView.scrollTo(0, rlEnterpriseScale.getTop());
            rlEnterpriseScale.setStatus(false);
            return false;
        } else {
            rlEnterpriseScale.setStatus(true);
        }

        if (TextUtils.isEmpty(EnterDataCert.instance().getIndustry())) {
            scrollView.scrollTo(0, rlEnterpriseCategory.getTop());
            rlEnterpriseCategory.setStatus(false);
            return false;
        } else {
            rlEnterpriseCategory.setStatus(true);
        }

        // Only the combined address string is checked, not the province, city and county values
        // that are sent to the address screen.
        if (TextUtils.isEmpty(EnterDataCert.instance().getAddress())) {
            scrollView.scrollTo(0, rlEnterpriseAddress.getTop());
            rlEnterpriseAddress.setStatus(false);
            return false;
        } else {
            rlEnterpriseAddress.setStatus(true);
        }

        // Reached only when all seven values are non-empty, and by then every one of those fields
        // is marked valid.
        return true;
    }
}
