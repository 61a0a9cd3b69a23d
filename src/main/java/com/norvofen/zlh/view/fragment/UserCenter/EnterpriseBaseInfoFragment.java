/*
 * Shows one enterprise's basic profile and its HR contact. newInstance stores the enterprise id in
 * the arguments, and initView reads it back and binds the views. processNetworkData then posts the
 * token and that id to the detail endpoint and fills the views on the main thread. The last
 * response is also cached, and onViewClicked reads that cache to open the address screen with the
 * city, address and coordinates. A tap on the portrait starts a private chat keyed by the
 * enterprise id.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.searchEnterpriseDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseAddressActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.custom.expandabletextview.ExpandableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业空间-基本信息
 */
public class EnterpriseBaseInfoFragment extends BaseFragment {
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.nature)
    TextView nature;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_ll)
    View addressLl;
    private String enterpriseId;
    private searchEnterpriseDetail enterpriseDetail;
    @BindView(R.id.user_portrait)
    SimpleDraweeView userPortrait;
    @BindView(R.id.hr_name)
    TextView hrName;
    @BindView(R.id.hr_position)
    TextView hrPosition;
    @BindView(R.id.hr_status)
    TextView hrStatus;
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * The id is stored under "enterprise_id", the same key initView reads back, so the fragment
     * must be built through this method.
     */
    public static EnterpriseBaseInfoFragment newInstance(String enterprise_id) {
        Bundle args = new Bundle();
        args.putString("enterprise_id", enterprise_id);
        EnterpriseBaseInfoFragment fragment = new EnterpriseBaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // If the fragment was created without newInstance, getArguments() is null and this line
        // throws.
        enterpriseId = getArguments().getString("enterprise_id");
        View view = inflater.inflate(R.layout.fragment_enterprise_base_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This placeholder text stays visible until onNext replaces it with the enterprise
        // description.
        etv.setText("公司简介");
        return view;
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        // A failure while building the body is only printed, and the request is still sent with
        // whatever keys were added.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("enterprise_uid", enterpriseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog opens before the request, and it is closed in both onNext and onError.
        progressDialog.show();
        // The subscription lives until the fragment's DESTROY event, which can come later than the
        // view's destruction. That gap is why onNext checks getView().
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).searchEnterpriseDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<searchEnterpriseDetail>(AL.instance()) {
                    @Override
                    public void onNext(searchEnterpriseDetail data) {
                        // The dialog is dismissed before the view check, so it still closes when
                        // the view is already gone.
                        progressDialog.dismiss();
                        if (getView() == null) {
                            return;
                        }
                        category.setText(data.getEnterprise_industry());
                        nature.setText(data.getEnterprise_nature());
                        scale.setText(data.getEnterprise_scale());
                        etv.setText(data.getEnterprise_descript());
                        address.setText(data.getEnterprise_address());
                        // enterpriseDetail stays null until this point. Before the first
                        // successful response, a tap on the address row is ignored in
                        // onViewClicked.
                        enterpriseDetail = data;
                        userPortrait.setImageURI(data.getAvatar());
                        hrName.setText(data.getHr_name());
                        hrPosition.setText(data.getHr_position());
                        // The status line shows the HR user's last login time as returned by the
                        // server.
                        hrStatus.setText(data.getLast_login_time());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber's handling runs first, then the dialog is closed; the
                        // views keep their layout text.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A response arriving after the view is destroyed skips its view
        // writes in onNext.
        unbinder.unbind();
    }

    /**
     * Both clickable views share this handler, which branches on the view id.
     */
    @OnClick({R.id.address_ll, R.id.user_portrait})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.address_ll:
                if (enterpriseDetail == null) {
                    break;
                }
                // All four extras come from the cached response, so the address screen sees the
                // same data shown in the views.
                intent.putExtra("city", enterpriseDetail.getEnterprise_city());
                intent.putExtra("address", enterpriseDetail.getEnterprise_address());
                intent.putExtra("latitude", enterpriseDetail.getEnterprise_latitude());
                intent.putExtra("longitude", enterpriseDetail.getEnterprise_longitude());
                LoadingTool.launchActivity(getActivity(), EnterpriseAddressActivity.class, intent);
                break;
            case R.id.user_portrait:

                // The enterprise id is saved as the chat target before the conversation opens. The
                // chat title is whatever hrName currently shows, which is the layout text if no
                // response has arrived yet.
                PreferencesUtility.getInstance().setIMtargtID(enterpriseId);
                RongIM.getInstance().startPrivateChat(getActivity(), enterpriseId, hrName.getText().toString());

                break;
        }
    }
}
