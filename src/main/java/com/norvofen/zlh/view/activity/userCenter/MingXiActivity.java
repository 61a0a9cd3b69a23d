/*
 * Shows the balance-detail screen: it sets the title, places one MingXiFragment in the
 * R.id.fragment container and finishes when back is tapped.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.MingXiFragment;

public class MingXiActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    private MingXiFragment mingXiFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ming_xi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("余额明细");
        // After recreation the fragment manager has already re-attached the old fragment, so the
        // field is pointed at it instead of creating another.
        if (savedInstanceState != null) {
            mingXiFragment = (MingXiFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        if (mingXiFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mingXiFragment = new MingXiFragment();
            // The fragment is added only when none was restored into the container.
            fragmentTransaction.add(R.id.fragment, mingXiFragment, "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
