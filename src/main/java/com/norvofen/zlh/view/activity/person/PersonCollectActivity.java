/*
 * Hosts the enterprise collection list in a fragment and offers a title-bar action to clear all of
 * it. The action first asks for confirmation in a dialog. It then posts the token with
 * collect_type 2 to the clear endpoint while a progress dialog is shown. On success it posts an
 * EnterpriseColletRx with index 3 on the bus for whoever listens, and the dialog is dismissed on
 * both success and error.
 */
package com.norvofen.zlh.view.activity.person;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseColletRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.collet.EnterpriseCollectFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCollectActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.enterprise_collect);
        actionTitleSub.setText(R.string.clear);
        // After a restore, the fragment manager brings back the fragment it already holds, so
        // adding another one here would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            // Adds the fragment in a plain add transaction only when there is no saved instance state.
            fragmentTransaction.add(R.id.fragment, EnterpriseCollectFragment.newInstance(""),
                    "").commit();
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Only the positive button leads to the clear request; the negative button just
                // dismisses the dialog.
                new MaterialDialog.Builder(this)
                        .title("确认清空收藏?")
                        .content("确认后，该收藏记录列表将被清空。")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .negativeColor(ContextCompat.getColor(this,R.color.greyblack))
                        .buttonsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                clearCollect();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * The progress dialog comes from BaseActivity and is shown before the request starts; onNext
     * and onError each dismiss it so it does not stay up.
     */
    private void clearCollect() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("collect_type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .collectClear(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean baseReopenseBean) {
                        progressDialog.dismiss();
                        // The collection list itself is not touched here; the bus event with index
                        // 3 is how subscribers learn that the clear succeeded.
                        EnterpriseColletRx enterpriseColletRx = new EnterpriseColletRx();
                        enterpriseColletRx.setIndex(3);
                        RxBus.getInstance().post(enterpriseColletRx);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

}
