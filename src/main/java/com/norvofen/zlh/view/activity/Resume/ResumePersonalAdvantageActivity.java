/*
 * Loads the user's self-evaluation text from the server into an editor, shows its length against a
 * figure of 2000, and posts the edited text back on save. processNetworkData fetches the text
 * through getPer and fills the EditText. submit sends the token and the text through createPer,
 * then returns result code 0 and finishes. Both requests share progressDialog, showing it before
 * the call and dismissing it on success or error. Both are bound to the DESTROY event so they are
 * dropped with the activity.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.getPer;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumePersonalAdvantageActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ll_duty)
    RelativeLayout llDuty;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_personal_advantage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("个人优势");
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the count and does not limit input; for example, 15 characters
                // gives "15/2000".
                number.setText(s.length() + "/" + 2000 + "");
            }
        });
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the hint is moved into the view's tag and cleared, and on focus
                // loss it is read back from the tag, so a loss must follow an earlier gain for the
                // tag to hold a value.
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());

                } else {

                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                }
            }
        });

        // Focus is requested only when the editor already holds text at setup time.
        if (!TextUtils.isEmpty(et.getText().toString())){
            et.requestFocus();
        }



    }

    private void submit() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("self_evaluation", et.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and is observed on the main thread, so onNext can
        // touch views and finish the activity directly.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).createPer(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
            @Override
            public void onNext(BaseReopenseBean data) {
                progressDialog.dismiss();
                showToast("保存成功");
                // The caller receives result code 0 with an empty intent and no data, only the
                // signal that the save succeeded.
                setResult(0, new Intent());
                finish();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                progressDialog.dismiss();


            }
        });


    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getPer(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<getPer>(AL.instance()) {
            @Override
            public void onNext(getPer data) {
                progressDialog.dismiss();
                // Replacing the text also fires the text listener, so the counter updates to the
                // loaded length.
                et.setText(data.getSelf_evaluation());

            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                progressDialog.dismiss();

            }
        });
    }


    /**
     * Back closes without saving; save posts the current text and closes only after a successful
     * response.
     */
    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                submit();
                break;
        }
    }
}
