/*
 * Collects one free-text answer and posts it, with the token, the talent uid and the answer type,
 * to the personAnswers endpoint. All labels come from the launching Intent, so one screen serves
 * any text section. The save button runs the validation and the request; on success it sets a
 * result and finishes.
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

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Free-text evaluation section (achievements or personal traits) of the talent in "uid"; the
 * caller passes "title", "tip" (an example), "hint" and "answers_type". A saved text returns a
 * non-null result so the evaluation page reloads.
 */
public class VocationalInputActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.content)
    EditText content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vocational_input;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing extra gives a null string, which leaves the view empty.
        title.setText(getIntent().getStringExtra("title"));
        actionTitleSub.setText(R.string.save);
        tip.setText(getIntent().getStringExtra("tip"));
        content.setHint(getIntent().getStringExtra("hint"));
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // The text is trimmed first, so text made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            showToast("请填写评估内容");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            // A missing type sends 0, which the skills page also uses for professional skills.
            jsonObject.put("answers_type", getIntent().getIntExtra("answers_type", 0));
            // The trimmed text is sent, matching what the empty check tested.
            jsonObject.put("answer", content.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // Sent as JSON text, the same form the skills page produces with Gson for this endpoint.
        // Callbacks arrive on the main thread and stop when the screen is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).personAnswers(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("保存成功");
                        // Code 0 equals Activity.RESULT_CANCELED, the same code a back press
                        // leaves, so the caller can tell a save only by the attached Intent.
                        setResult(0, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // No result is set on failure, and the screen stays open with the typed
                        // text for another try.
                        progressDialog.dismiss();
                    }
                });
    }
}
