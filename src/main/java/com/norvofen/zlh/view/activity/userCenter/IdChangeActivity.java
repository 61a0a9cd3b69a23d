/*
 * Lets the signed-in user switch to another account role and then restarts the app's main screen
 * under that role. initView reads the stored role ("person" or "hr") and fills three rows: the
 * first shows the role already held and the other two show the alternatives. A tap on the second
 * or third row stores a numeric code in roleType and calls change, which posts that code with the
 * stored token. A reply carrying an only_code replaces the local role, token and user record, logs
 * out the IM session, clears image memory caches, closes every activity and launches
 * TablesActivity.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.loginSwitchRole;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class IdChangeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ll3)
    LinearLayout ll3;

    /**
     * Numeric role code sent as role_type; onViewClicked sets it just before change() reads it,
     * and the success path maps it back to a role string with MyHelpers.getRole.
     */
    private int roleType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_id_change;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.id_chaxnge);
        // Only "person" and "hr" are handled; for any other stored role the rows keep whatever the
        // layout defines.
        if (PreferencesUtility.getInstance().getRole().equals("person")) {
            tv1.setText(getString(R.string.my_is_person));
            iv1.setImageResource(R.drawable.idchange_horse);

            tv2.setText(getString(R.string.my_is_enterprise));
            iv2.setImageResource(R.drawable.idchange_qiye);

            tv3.setText(getString(R.string.my_is_hr));
            iv3.setImageResource(R.drawable.idchoose_bole);
        } else if (PreferencesUtility.getInstance().getRole().equals("hr")) {
            tv1.setText(getString(R.string.my_is_hr));
            iv1.setImageResource(R.drawable.idchoose_bole);

            tv2.setText(getString(R.string.my_is_enterprise));
            iv2.setImageResource(R.drawable.idchange_qiye);

            tv3.setText(getString(R.string.my_is_person));
            iv3.setImageResource(R.drawable.idchange_horse);
        }

    }

    /**
     * Role codes chosen per row: person gives 5 for ll2 and 1 for ll3, hr gives 5 for ll2 and 0
     * for ll3, any other role gives 1 for ll2 and 0 for ll3. The ll1 case does nothing, since that
     * row shows the current role.
     */
    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1:
                break;
            case R.id.ll2:
                // Example: with the stored role "hr", a tap on the enterprise row sends role_type
                // 5.
                if (PreferencesUtility.getInstance().getRole().equals("person")) {
                    roleType = 5;
                } else if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                    roleType = 5;
                } else {
                    roleType = 1;
                }
                change();
                break;
            case R.id.ll3:
                if (PreferencesUtility.getInstance().getRole().equals("person")) {
                    roleType = 1;
                } else if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                    roleType = 0;
                } else {
                    roleType = 0;
                }
                change();
                break;
        }
    }

    /**
     * Builds the body {token, role_type} and runs the request on the io scheduler, with results on
     * the main thread. The subscription is dropped when the activity is destroyed.
     */
    protected void change() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("role_type", roleType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog shown here is dismissed in both onNext and onError, so every outcome
        // clears it.
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).loginSwitchRole(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<loginSwitchRole>(AL.instance()) {
                    @Override
                    public void onNext(loginSwitchRole rb) {
                        progressDialog.dismiss();
                        // An empty only_code counts as a failed switch: a toast is shown and the
                        // stored role and token are left unchanged.
                        if (TextUtils.isEmpty(rb.getOnly_code())) {
                            showToast("切换失败，请重试");
                        } else {
                            // The role must be saved before addUser, because addUser reads it back
                            // from preferences. The token is replaced so that later requests run
                            // as the new role.
                            PreferencesUtility.getInstance().setRole(MyHelpers.getRole(roleType));
                            PreferencesUtility.getInstance().setPostToken(rb.getToken());
                            // Deleting before adding leaves a single local user record, the one
                            // for the new role.
                            DbDataManager.getIntance().deleteUser();
                            DbDataManager.getIntance().addUser(rb.getUid(),
                                    PreferencesUtility.getInstance().getRole(),
                                    rb.getMobile(),
                                    rb.getOnly_code(),
                                    rb.getIM_token(),rb.getGender()+"",rb.getName(),rb.getAvater());
                            // UserInfo is re-initialised only after the database holds the new
                            // record, so it picks up the switched identity.
                            UserInfo.instance().init();
                            Log.d(TAG, "RongIM.getInstance()1: " + RongIM.getInstance().getCurrentUserId());
                            // The IM session belongs to the old identity, so it is logged out
                            // before the app restarts.
                            RongIM.getInstance().logout();
                            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                            finish();
                            // All open activities are closed first, so the newly launched
                            // TablesActivity starts on a clean stack.
                            ActivityUtils.instance().exit();
                            Intent intent=new Intent();
                            // changeType is 2 when the reply's is_evaluation is true and 1
                            // otherwise.
                            intent.putExtra("changeType",rb.isIs_evaluation()?2:1);
                            LoadingTool.launchActivity(IdChangeActivity.this, TablesActivity.class,intent);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }

}
