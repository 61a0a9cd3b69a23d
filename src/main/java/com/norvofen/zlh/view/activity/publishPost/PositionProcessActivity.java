package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PositionProcessNet;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.PositionProcessViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情页  候选人进度
 */

public class PositionProcessActivity extends BaseActivity {
    /**
     * Shows one candidate's profile header and the steps of their order, taken from the order_id
     * extra.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.ID)
    TextView ID;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;
    private PositionProcessViewBinder viewBinder;
    private String uid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_process;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("Ta的资料");
        adapter = new MultiTypeAdapter();
        viewBinder = new PositionProcessViewBinder();
        adapter.register(PositionProcessNet.ProcessDataBean.class, viewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turning off focus on the list keeps it from taking focus and scrolling the page to
        // itself when it loads.
        list.setFocusable(false);
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // A missing order_id is sent as 0 without any check on this side.
            jsonObject.put("order_id", getIntent().getIntExtra("order_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory
                .getInstacne().getProxy(RetrofitService.class)
                .userProcess(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PositionProcessNet>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<PositionProcessNet>(AL.instance()) {
                    @Override
                    public void onNext(PositionProcessNet data) {
                        progressDialog.dismiss();
                        processData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });


    }

    private void processData(PositionProcessNet data) {
        // The uid is kept for the resume button. Until the load succeeds it stays null, and a null
        // uid is what ResumeLookActivity receives.
        uid = data.getUid();
        header.setImageURI(data.getAvatar());
        name.setText(data.getName());
        position.setText(data.getExpect_title());
        ID.setText("人才编号：" + data.getOnlycode());
        // A null process list leaves the list as it was. An empty list gives an empty adapter only
        // if it is not null.
        if (data.getProcess_data() != null) {
            Items items = new Items();
            for (int i = 0; i < data.getProcess_data().size(); i++) {
                // Only the first step is marked to draw a line. The other steps keep whatever
                // value the server sent.
                if (i == 0) {//第一个状态有线
                    data.getProcess_data().get(i).setLine(true);
                }
                items.add(data.getProcess_data().get(i));
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.back, R.id.resume_look})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.resume_look:
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                // hide false is passed through unchanged to the resume screen.
                intent.putExtra("hide", false);
                LoadingTool.launchActivity(this, ResumeLookActivity.class, intent);
                break;
        }
    }

}
