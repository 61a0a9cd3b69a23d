/*
 * Shows the HR user's praise summary. The stored token is posted to the hrpraise endpoint. When
 * the response says there are evaluations, the screen hides the empty overlay and fills the
 * read-only star rating, update time, per-star counts and satisfied-boss count. Highlighted parts
 * are rendered through Html.fromHtml. Otherwise the screen keeps its layout state.
 */
package com.norvofen.zlh.view.activity.userCenter.hr;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.hrpraise;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodJobActivity extends BaseActivity {
    @BindView(R.id.five)
    TextView five;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.boss)
    TextView boss;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.later_service_star)
    RatingBar laterServiceStar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.empty)
    FrameLayout empty;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_good_job;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("我的好评");
        // Makes the rating bar display-only, so the user cannot change the stars.
        laterServiceStar.setIsIndicator(true);
    }

    @Override
    protected void processNetworkData() {
        // The JSON body carries only the token; if put fails, the request still goes out without
        // it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .hrpraise(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<hrpraise>(AL.instance()) {
                    @Override
                    public void onNext(hrpraise data) {
                        // Only a value of 0 fills the screen; any other value leaves the empty
                        // overlay as laid out and every field untouched.
                        if (data.getNo_eval() == 0) {
                            empty.setVisibility(View.INVISIBLE);
                            laterServiceStar.setRating(data.getPraise());
                            time.setText("最后更新时间    " + MyHelpers.getNoNullString(data.getUpdate_time()));
                            // Only the star label gets the font color; for example, a five-star
                            // count of 3 renders as "5星好评3次" with "5星" colored.
                            five.setText(Html.fromHtml("<font color=\"#ff864b\">5星</font>好评" + data.getFive_star() + "次"));
                            four.setText(Html.fromHtml("<font color=\"#ff864b\">4星</font>好评" + data.getFour_star() + "次"));
                            three.setText(Html.fromHtml("<font color=\"#ff864b\">3星</font>好评" + data.getThree_star() + "次"));
                            two.setText(Html.fromHtml("<font color=\"#ff864b\">2星</font>好评" + data.getTwo_star() + "次"));
                            // Finish_count is wrapped in the colored font, so only the number is
                            // highlighted in the sentence.
                            boss.setText(Html.fromHtml("有<font color=\"#ff864b\">" + data.getFinish_count() + "</font>个BOSS对你表示满意"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to BaseSubscriber; this screen has no
                        // progress dialog to close.
                        super.onError(e);
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
