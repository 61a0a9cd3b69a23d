/*
 * Hosts PostSelectFragment and passes it the post id list, public_id, collect_id and order_no
 * taken from the launching intent. A child screen that returns with request code 0 makes the
 * fragment refresh through getinvitenum(), and destroying the screen clears the shared
 * MatchingPerson singleton.
 */
package com.norvofen.zlh.view.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.MatchingPerson;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.PostSelectFragment;

import java.util.ArrayList;

public class PostSelectActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    private PostSelectFragment postSelectFragment;
    private CharSequence public_id;
    private ArrayList<Integer> post_id_list;
    private int collect_id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_select;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        public_id = getIntent().getCharSequenceExtra("public_id");
        post_id_list = getIntent().getIntegerArrayListExtra("post_id_list");
        // Defaults to 0 when the extra is absent.
        collect_id = getIntent().getIntExtra("collect_id", 0);
        CharSequence order_no = getIntent().getCharSequenceExtra("order_no");
        ButterKnife.bind(this);
        title.setText(R.string.select_person);
        // On recreation the restored fragment is looked up first, and a new one is added only if
        // none was found, so the container never holds two.
        if (savedInstanceState != null) {
            postSelectFragment = (PostSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        if (postSelectFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            postSelectFragment=PostSelectFragment.newInstance(post_id_list, (String) public_id, collect_id, order_no);
            fragmentTransaction.add(R.id.fragment, postSelectFragment, "").commit();
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 triggers the refresh; resultCode and data are ignored.
        if (requestCode == 0){
            postSelectFragment.getinvitenum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, so the next selection screen starts from an empty
        // MatchingPerson.
        MatchingPerson.instance().clear();
    }
}
