/*
 * Hosts PostContractFragment and passes it the url, public_id and post_id_list extras. The
 * fragment is added only when savedInstanceState is null, because after recreation the fragment
 * manager restores it. url is read as a CharSequence and turned into a String, and stays null when
 * the extra is absent.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.PostContractFragment;

/**
 * Contract step of the old posting flow; PostContractFragment shows the contract for "url",
 * "public_id" and "post_id_list" and goes on to candidate selection once it is accepted.
 */
public class PostContractActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_contract;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("服务合同");
        CharSequence url = getIntent().getCharSequenceExtra("url");
        if (savedInstanceState == null) {
            // The empty tag means the fragment is found later by its container id, not by tag.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,
                    PostContractFragment.newInstance(url == null ? null : url.toString(),
                            getIntent().getCharSequenceExtra("public_id"),
                            getIntent().getIntegerArrayListExtra("post_id_list")), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
