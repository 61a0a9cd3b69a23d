/*
 * Shows the result of the contacts-asset test: the score from the "marks" extra, a highlighted
 * tip, and buttons whose labels and targets depend on the isFirst and route extras. It is the same
 * pair of flags that ContactsTestActivity reads, and together they decide whether the user goes on
 * to asset valuation or just returns.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;

public class ContactsTestFinshActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.star)
    View star;
    @BindView(R.id.to_assets)
    TextView toAssets;
    private boolean isFirst;
    private int route;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts_test_finsh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("人脉资产评测");
        back.setVisibility(View.INVISIBLE);
        // A missing "marks" extra shows as 0.
        String marks = String.valueOf(getIntent().getIntExtra("marks", 0));
        mark.setText("资产评测:" + marks + "万");
        String text = "你具备<font color=\"#2d9fff\">高级顾问</font>的潜力";
        // The tip is parsed as HTML so that the font tag colours part of the sentence.
        tip.setText(Html.fromHtml(text));
        isFirst=getIntent().getBooleanExtra("isFirst",false);
        route=getIntent().getIntExtra("route",0);
        // Outside a first run the star button is removed and the assets button relabelled.
        if (!isFirst){
            star.setVisibility(View.GONE);
            toAssets.setText("返回人脉资产");
        }
        // This check runs after the isFirst one, so route 1 decides the label even when isFirst is
        // false.
        if (route==1){
            toAssets.setText("去人脉资产");

        }
    }

    @OnClick({R.id.star, R.id.to_assets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.star:
                LoadingTool.launchActivity(this, TablesActivity.class);
                finish();

                break;
            case R.id.to_assets:
                // The screen always closes; it opens asset valuation first only on a first run or
                // when route is 1, e.g. isFirst false with route 0 just returns.
                if (isFirst || route==1){
                    LoadingTool.launchActivity(this, AssetValuationActivity.class);
                }
                finish();
                break;
        }
    }
}
