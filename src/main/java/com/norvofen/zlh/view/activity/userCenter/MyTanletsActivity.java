/*
 * Hosts a MyTanletsFragment, created with newInstance(false, 0), in the R.id.fragment container
 * under the my_tanlets title, and finishes when back is tapped.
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
import com.norvofen.zlh.view.fragment.UserCenter.MyTanletsFragment;

public class MyTanletsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private MyTanletsFragment myTanletsFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_tanlets;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, and adding here as well would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            myTanletsFragment=new MyTanletsFragment();
            fragmentTransaction.add(R.id.fragment,MyTanletsFragment.newInstance(false, 0),"").commit();
        }
        title.setText(R.string.my_tanlets);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
