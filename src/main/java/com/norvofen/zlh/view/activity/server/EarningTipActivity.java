/*
 * Static page that renders a short HTML text about earning the annuity, with a back button.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * Static tips on how a counselor earns occupational annuity.
 */
public class EarningTipActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_earning_tip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("赚取职业年金");
        // Html.fromHtml turns the br into a line break and the font tag into a coloured span. The
        // full-width spaces indent each paragraph, and the escape is the currency sign before the
        // amount.
        content.setText(Html.fromHtml("　　完成委托订单、推荐的人才被录用，都会获得职业年金。<br>　　" +
                "好评越多、信用越高，获得的职业年金越多；<font color=\"#ff864b\">职业年金满\u00a5200即可存到钱包。</font>"));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
