/*
 * Static screen that explains the rules for moving the occupational annuity into the wallet: the
 * ¥200 minimum, and the rating and credit conditions that block a transfer.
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

public class OccupationalAnnuityHelpActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_occupational_annuity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("职业年金说明");
        // Html.fromHtml renders the font tag as orange text and br as a line break; the full-width
        // spaces indent each paragraph.
        content.setText(Html.fromHtml("　　职业年金存到钱包的最低额度是\u00a5200，暂时不支持更低的额度。<font color=\"#ff864b\"><br>　　" +
                "如果伯乐的用户好评度低于3星且信用度低于600分；</font>那么职业年金也是无法存到钱包的。"));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
