/*
 * Thin host that sets the title and adds PositionUnpayFragment, created with the argument 0, into
 * the fragment container.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.PositionUnpayFragment;

/**
 * The enterprise's unpaid delegated posts, listed by PositionUnpayFragment.
 */
public class PositionUnpayActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_unpay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("待支付");
        // Skipped when state is restored, because the FragmentManager re-adds the earlier fragment
        // itself and a second add would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, PositionUnpayFragment.newInstance(0), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
