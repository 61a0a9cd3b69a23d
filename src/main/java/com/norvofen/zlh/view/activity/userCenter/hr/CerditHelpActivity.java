/*
 * Static credit explanation screen: it binds its views, sets the title to the credit-description
 * text and closes when the back bar is tapped.
 */
package com.norvofen.zlh.view.activity.userCenter.hr;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class CerditHelpActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cerdit_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come before setText, otherwise the title field is still null.
        ButterKnife.bind(this);
        title.setText("信用说明");

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
