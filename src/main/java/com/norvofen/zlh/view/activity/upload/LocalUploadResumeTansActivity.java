/*
 * Routes an intent that carries a non-empty data URI by login state and stored role. A missing
 * token leads to IdChoiceActivity, "enterprise" to IdChangeActivity, "hr" to
 * SeceltEnterpriseActivity, and any other role to LocalUploadResumeActivity. This screen finishes
 * in each of these cases, and it does nothing when there is no data URI.
 */
package com.norvofen.zlh.view.activity.upload;

import android.os.Bundle;
import android.text.TextUtils;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * 判断是千里马还是伯乐
 */

public class LocalUploadResumeTansActivity extends BaseActivity {

    boolean remote=false;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_upload_resume_tans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent()!=null && getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().toString())) {

            if (!TextUtils.isEmpty(PreferencesUtility.getInstance().getToken())){
                if(PreferencesUtility.getInstance().getRole().equals("enterprise")){
                    showToast("请先切换身份至伯乐端或千里马端,才能使用上传功能");
                    finish();
                    LoadingTool.launchActivity(this, IdChangeActivity.class);
                } else if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                    // Forwards the incoming intent itself, so the next screen receives the same
                    // data URI.
                    LoadingTool.launchActivity(this,SeceltEnterpriseActivity.class,getIntent());
                    finish();
                } else {
                    LoadingTool.launchActivity(this,LocalUploadResumeActivity.class,getIntent());
                    finish();
                }
            }else{
                showToast("请先登录,才能上传简历");
                finish();
                LoadingTool.launchActivity(this, IdChoiceActivity.class);
            }
        }
    }
}
