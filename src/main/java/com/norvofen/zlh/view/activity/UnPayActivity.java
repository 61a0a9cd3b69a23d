/*
 * Hosts UnPayFragment under a title bar showing the unpay_order string; the back button closes the
 * screen.
 */
package com.norvofen.zlh.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UnPayFragment;

public class UnPayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_un_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.unpay_order);
        // Adds the fragment only when none is attached, so a recreated activity keeps the restored
        // fragment instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment, new UnPayFragment(), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


}
