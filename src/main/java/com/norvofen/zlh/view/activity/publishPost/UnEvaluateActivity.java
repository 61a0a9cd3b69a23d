/*
 * Loads the evaluation page for the post id in the intent, shows the avatar, name, title and order
 * number, and submits a star rating together with the state of a switch. Each request shows
 * progressDialog and dismisses it on reply or error; a successful submit sets a result and
 * finishes the screen.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.getevalpage;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class UnEvaluateActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.later_service_star)
    RatingBar laterServiceStar;
    @BindView(R.id.Switch)
    Switch Switch;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_un_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("发表评价");
        actionTitleSub.setText(R.string.sumbit);
        // The switch starts checked, so is_finish is sent as 1 unless the user turns it off.
        Switch.setChecked(true);
        laterServiceStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1, such as 0 or 0.5, is pushed back to 1, so the lowest rating
                // the user can submit is one star.
                if (rating < 1) {
                    laterServiceStar.setRating(1);
                }
            }
        });
        // Starts at five stars; the listener is already attached, so this call also passes through
        // the minimum check.
        laterServiceStar.setRating(5);
        setData();
    }

    private void setData() {
        // The dialog stays up until onNext or onError dismisses it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread; both stop
        // once the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .getevalpage(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<getevalpage>(AL.instance()) {
                    @Override
                    public void onNext(getevalpage data) {
                        progressDialog.dismiss();
                        header.setImageURI(data.getAvatar());
                        name.setText(data.getName());
                        position.setText(data.getTitle());
                        orderNo.setText(data.getOrder_no());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                sumbit();
                break;
        }
    }

    private void sumbit() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
            // Sends the float rating as shown, for example 4.0, or 4.5 if the bar allows half
            // steps.
            jsonObject.put("star", laterServiceStar.getRating());
            // Sends is_finish as 1 when the switch is on and 0 when it is off.
            jsonObject.put("is_finish", Switch.isChecked() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .postelavdata(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("感谢您的评价");
                        // Result code 0 (the value of RESULT_CANCELED) with an empty intent; a
                        // caller waiting on this screen has to test for 0.
                        setResult(0,new Intent());
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the dialog is dismissed; the screen stays open with the
                        // chosen rating, so the user can submit again.
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });

    }
}
