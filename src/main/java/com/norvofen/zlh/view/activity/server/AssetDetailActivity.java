/*
 * Hosts a single AssetDetailFragment in the R.id.fragment container under the title "资产明细", with a
 * back button that closes the screen.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.service.AssetDetailFragment;

/**
 * 资产收支
 */

public class AssetDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_asset_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("资产明细");
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy. The transaction is begun
        // either way but committed only in that case.
        if (savedInstanceState == null) fragmentTransaction.add(R.id.fragment,new AssetDetailFragment(),"").commit();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
