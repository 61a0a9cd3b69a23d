/*
 * Hosts a PositionOrderFragment for one job post. beforeInit finds the post id, either from a
 * stored notification named by the "detail" extra or from the "post_id" extra. initView then hands
 * that id to the fragment.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RebbitMQ.NewOrder;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.counselor.PositionOrderFragment;

public class PositionOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private String msgId;
    /**
     * Stays 0 when neither source gives an id, because 0 is the getIntExtra default.
     */
    private int post_id;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_order;
    }

    @Override
    protected void beforeInit() {
        // A non-empty id here takes precedence over any post_id extra.
        msgId = (String) getIntent().getCharSequenceExtra("detail");
        if(!TextUtils.isEmpty(msgId)){
            Notification notification = DbDataManager.getIntance().getNotification(msgId);
            Gson gson = new Gson();
            // The notification's msgExtra holds a NewOrder as JSON; Gson maps it, and only its
            // post id is kept.
            NewOrder newOrder = gson.fromJson(notification.getMsgExtra(), NewOrder.class);
            post_id = newOrder.getPost_id();
        }
        else{
            post_id = getIntent().getIntExtra("post_id",0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("职位订单");
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // post_id must be set before this point, since the fragment receives it when created.
            PositionOrderFragment fragment = PositionOrderFragment.getInstance(post_id);
            fragmentTransaction.add(R.id.fragment,fragment,"").commit();
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                break;
        }
    }
}
