/*
 * Hosts PostOrderFragment and passes it public_id, post_id_list, collect_id and order_no from the
 * intent. The fragment is added only on first creation, since the fragment manager restores it
 * after recreation. An absent collect_id arrives as 0, and an absent public_id stays null instead
 * of becoming a String.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.PostOrderFragment;

/**
 * Order and payment step of the old posting flow; PostOrderFragment shows and pays the order of
 * "public_id", "post_id_list", "collect_id" and "order_no".
 */
public class PostOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("订单详情");
        CharSequence publicId = getIntent().getCharSequenceExtra("public_id");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,
                    PostOrderFragment.newInstance(publicId == null ? null : publicId.toString(),
                            getIntent().getIntegerArrayListExtra("post_id_list"),
                            getIntent().getIntExtra("collect_id", 0),
                            getIntent().getCharSequenceExtra("order_no")), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
