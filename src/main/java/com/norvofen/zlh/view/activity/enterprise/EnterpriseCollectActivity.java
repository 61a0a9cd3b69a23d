/*
 * Hosts the resume collection list fragment and offers a clear-all action for it. initView
 * attaches ResumeColletFragment once, or picks up the restored instance after recreation, so
 * resumeColletFragment refers to the fragment in the container. The title bar's sub action asks
 * the fragment whether there is anything to clear, confirms with a dialog, then calls
 * clearCollect. clearCollect posts a clear request and, on success, broadcasts a ResumeColletRx
 * event over RxBus.
 */
package com.norvofen.zlh.view.activity.enterprise;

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
import com.norvofen.zlh.bean.RxBean.ResumeColletRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.collet.ResumeColletFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业收藏
 */

public class EnterpriseCollectActivity extends BaseActivity {

    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Set in initView on both a fresh start and a recreation; onViewClicked relies on it being
     * non-null.
     */
    private ResumeColletFragment resumeColletFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_collect;
    }

    @BindView(R.id.title)
    TextView title;
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.resume_collect);
        actionTitleSub.setText(R.string.clear);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate; instead the existing one is looked up by its container id.
        if (savedInstanceState == null) {
            resumeColletFragment = ResumeColletFragment.newInstance("");
            fragmentTransaction.add(R.id.fragment, resumeColletFragment, "").commit();
        } else {
            resumeColletFragment = (ResumeColletFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // When the fragment reports nothing to clear, a toast is shown and no request is
                // made.
                if (resumeColletFragment.canClear()) {
                    new MaterialDialog.Builder(this)
                            .title("确认清空收藏?")
                            .content("确认后，该收藏记录列表将被清空。")
                            .positiveText(R.string.ok)
                            .negativeText(R.string.cancel)
                            .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                            .buttonsGravity(GravityEnum.CENTER)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // The dialog closes before the request starts; clearCollect
                                    // then shows its own progress dialog.
                                    clearCollect();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    showToast("没有可清空的收藏哦");
                }
                break;
        }
    }

    /**
     * 清空收藏
     */
    private void clearCollect() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Token and collect_type 1 form the request body; if a put fails, the exception is
            // only printed and the request is still sent with whatever was added.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("collect_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before subscribing and dismissed in both onNext and onError, so the dialog closes
        // whether the call succeeds or fails.
        progressDialog.show();
        // subscribeOn runs the request on the io scheduler and observeOn delivers results on the
        // main thread, whatever their order in the chain; bindUntilEvent disposes the call if the
        // activity is destroyed first.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .collectClear(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>
                        (AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        ResumeColletRx rx = new ResumeColletRx();
                        // The activity only posts this index-3 event; it does not change the
                        // fragment's list itself.
                        rx.setIndex(3);
                        RxBus.getInstance().post(rx);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs BaseSubscriber's own error handling before the
                        // progress dialog is closed.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
