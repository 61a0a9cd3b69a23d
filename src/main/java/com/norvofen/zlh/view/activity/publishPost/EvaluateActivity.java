/*
 * One handler serves both buttons: back closes the screen, while submit checks the rating, builds
 * the JSON body and posts it through serviceHreval, closing only after a successful response.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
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
 * The counselor rates the service of a position order ("post_id") with stars and a comment.
 */
public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.content)
    EditText content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("评价");
        actionTitleSub.setText("提交");
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Ratings below one star are refused, so the request always carries at least 1.
        if (rating.getRating() < 1) {
            showToast("请先打分");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Falls back to 0 when the launch intent carries no post id.
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
            // The float rating is truncated, so 3.5 is sent as 3.
            jsonObject.put("star", (int) rating.getRating());
            // Sent as typed, without trimming, and an empty comment is allowed.
            jsonObject.put("content", content.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).serviceHreval(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("评价成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The screen stays open with the rating and text intact, so the user can
                        // submit again.
                        progressDialog.dismiss();
                    }
                });
    }
}
