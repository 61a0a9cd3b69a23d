/*
 * Shows one recommendation text, chosen by the "index" intent extra, and lets the user tap one of
 * three grades: A+, A or A-. The tapped grade is highlighted. Saving writes the chosen grade, a
 * flag set to true and the "suitable" intent extra into the shared resumeReview instance, then
 * closes the screen. No activity result is set, so the values reach the caller only through that
 * shared instance. Back closes without writing anything.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.responsebean.resumeReview;
import com.norvofen.zlh.view.base.BaseActivity;

public class RecommendationRateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.details)
    TextView details;
    private int index;
    /**
     * Holds the grade from the last tap on a grade view. It stays null until one is tapped, and
     * that null is what gets saved if the user saves first.
     */
    private String value;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.a)
    TextView rateAMinus;
    @BindView(R.id.aa)
    TextView rateA;
    @BindView(R.id.aaa)
    TextView rateAPlus;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommendation_rate;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.recommend_value);
        actionTitleSub.setText(R.string.save);
        // A missing "index" extra falls back to 0, the first entry of json.Recommendation. An
        // index beyond that array's length throws here.
        index = getIntent().getIntExtra("index", 0);
        details.setText(json.Recommendation[index]);
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.aaa, R.id.aa, R.id.a})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // All three setters go to the one instance returned by resumeReview.intance().
                // That shared instance is how the values outlive this screen after it finishes.
                resumeReview.intance().setSecond(true);
                resumeReview.intance().setRating(value);
                resumeReview.intance().setSuitable_position(getIntent().getStringExtra("suitable"));
                finish();
                break;
            case R.id.aaa:
                // Each grade case selects its own view (white text, clicked background) and resets
                // the other two. So only one grade looks selected after any tap, and a new grade
                // case must reset all the others too.
                value = "A+";
                rateAPlus.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                rateAPlus.setBackgroundResource(R.drawable.shape_recommendation_click);
                rateA.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                rateA.setBackgroundResource(R.drawable.shape_recommendation_noclick);
                rateAMinus.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                rateAMinus.setBackgroundResource(R.drawable.shape_recommendation_noclick);
                break;
            case R.id.aa:
                value = "A";
                rateA.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                rateA.setBackgroundResource(R.drawable.shape_recommendation_click);
                rateAPlus.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                rateAPlus.setBackgroundResource(R.drawable.shape_recommendation_noclick);
                rateAMinus.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                rateAMinus.setBackgroundResource(R.drawable.shape_recommendation_noclick);
                break;
            case R.id.a:
                value = "A-";
                rateAMinus.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                rateAMinus.setBackgroundResource(R.drawable.shape_recommendation_click);
                rateAPlus.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                rateAPlus.setBackgroundResource(R.drawable.shape_recommendation_noclick);
                rateA.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                rateA.setBackgroundResource(R.drawable.shape_recommendation_noclick);
                break;
        }
    }
}
