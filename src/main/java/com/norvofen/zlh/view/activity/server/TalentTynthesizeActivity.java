/*
 * Lists seven role rows and opens RecommendationRateActivity for the tapped one. Each tap builds a
 * fresh Intent with an index from 1 to 7 and the matching role string as suitable, and uses that
 * same index as the request code. Both back and the save action only finish the screen.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.base.BaseActivity;

public class TalentTynthesizeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_talent_tynthesize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.talent_tynthesize);
        actionTitleSub.setText(R.string.save);
    }


    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_ceo, R.id.rl_majordomo, R.id.rl_development, R.id.rl_exploit, R.id.rl_market, R.id.rl_coo, R.id.rl_manpower})
    public void onViewClicked(View view) {
        // A fresh Intent per tap means the child receives only index and suitable, and none of the
        // extras this activity was started with.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The action labelled save in initView sends nothing and sets no result; it closes the
            // screen just like back.
            case R.id.action_title_sub:
                finish();
                break;
            case R.id.rl_ceo:
                // Example: tapping rl_ceo sends index 1 and the R.string.ceo text with request
                // code 1, and the other rows follow the same pattern up to rl_manpower with 7.
                intent.putExtra("index", 1);
                intent.putExtra("suitable", getString(R.string.ceo));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 1);
                break;
            case R.id.rl_majordomo:
                intent.putExtra("index", 2);
                intent.putExtra("suitable", getString(R.string.majordomo));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 2);
                break;
            case R.id.rl_development:
                intent.putExtra("index", 3);
                intent.putExtra("suitable", getString(R.string.development));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 3);
                break;
            case R.id.rl_exploit:
                intent.putExtra("index", 4);
                intent.putExtra("suitable", getString(R.string.exploit));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 4);
                break;
            case R.id.rl_market:
                intent.putExtra("index", 5);
                intent.putExtra("suitable", getString(R.string.market));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 5);
                break;
            case R.id.rl_coo:
                intent.putExtra("index", 6);
                intent.putExtra("suitable", getString(R.string.coo));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 6);
                break;
            case R.id.rl_manpower:
                intent.putExtra("index", 7);
                intent.putExtra("suitable", getString(R.string.manpower));
                LoadingTool.launchResultActivity(this, RecommendationRateActivity.class, intent, 7);
                break;
        }
    }
}
