/*
 * Composes and sends a friend request to the user whose uid arrives in the launching intent. The
 * request text lives in the AddRequire singleton rather than in this activity, so an unsent draft
 * is still there the next time the screen opens. The text watcher writes every edit into that
 * singleton and recolours the send action. Tapping send posts the token, friend uid and text
 * through RetrofitService.addFriend. On success the draft is cleared, the screen closes and a
 * "FRIEND_STATUS" broadcast with type 1 is sent so that listening screens can reload.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.AddRequire;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRequireActivity extends BaseActivity {


    /**
     * Screen title view bound by ButterKnife.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Title-bar send action; it is both the click target for sending and the view recoloured by
     * the text watcher.
     */
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Input for the request text.
     */
    @BindView(R.id.et)
    EditText et;

    /**
     * Uid of the user receiving the request, read from the "uid" intent extra; it goes into both
     * the request body and the success broadcast.
     */
    private String friendUid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_require;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before binding views, so friendUid is already set when any click can happen.
        friendUid = getIntent().getStringExtra("uid");
        ButterKnife.bind(this);
        // The listener is attached before the saved draft is restored below, so the setText call
        // also runs onTextChanged, which colours the send action for the restored text.
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the colour changes here: an empty field shows sub_color_second and any text
                // shows colorPrimary.
                if (charSequence.length() == 0) {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));

                } else {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));

                }
                // Every edit is copied to the shared AddRequire holder, and the click handler
                // sends that copy rather than reading the EditText.
                AddRequire.getIntance().setContent(charSequence.toString());
            }
        });
        // Restores a draft left from an earlier visit and moves the cursor to its end; a saved
        // length of 12 puts the cursor at index 12.
        if (!TextUtils.isEmpty(AddRequire.getIntance().getContent())) {
            et.setText(AddRequire.getIntance().getContent());
            et.setSelection(AddRequire.getIntance().getContent().length());
        }
    }


    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:

                progressDialog.show();
                JSONObject jsonObject = new JSONObject();
                // If put throws, the exception is only printed and the request still goes out with
                // whichever keys were added before the failure.
                try {
                    jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                    jsonObject.put("friend_uid", friendUid);
                    jsonObject.put("add_excuse", AddRequire.getIntance().getContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Results arrive on the main thread, so onNext and onError can touch views and the
                // dialog directly; bindUntilEvent drops the result if the activity is destroyed
                // first.
                ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                        .addFriend(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void onNext(BaseReopenseBean data) {
                                // The keyboard is hidden while the activity is still alive, before
                                // finish.
                                InputUtils.hintKeyboard(AddRequireActivity.this);
                                progressDialog.dismiss();
                                showToast("好友申请成功");
                                // The draft is cleared only on success, so after a failed send the
                                // text is still there on the next visit.
                                AddRequire.getIntance().setContent("");
                                finish();
                                // Type 1 is one of the values ExploreActivity's receiver handles
                                // by reloading its recommendations, either at once or on its next
                                // resume.
                                Intent intent=new Intent("FRIEND_STATUS");
                                intent.putExtra("uid",friendUid);
                                intent.putExtra("type",1);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's error handling runs first, and then the
                                // dialog shown at send time is dismissed.
                                super.onError(e);
                                progressDialog.dismiss();
                            }
                        });
                break;
        }
    }

    private void setRedis() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", friendUid);
            jsonObject.put("add_excuse", et.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .redisstatus(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("好友申请成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }
}
