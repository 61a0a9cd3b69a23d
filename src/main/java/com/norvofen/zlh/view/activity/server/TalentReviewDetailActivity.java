/*
 * Shows one candidate's evaluation status and acts as the hub for its five evaluation sections.
 * processNetworkData posts the stored token and the uid extra, then fills the avatar, name,
 * expected position and code label from the response, and fills five status labels through
 * setData. Taps on the five rows open editor screens for a result with request codes 1 to 5,
 * handing LoadingTool this activity's own intent, which holds the uid extra. When any of them
 * returns with a result intent, onActivityResult repeats the request so the labels show what was
 * just saved.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.serviceEvalstate;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentReviewDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hunting_post)
    TextView huntingPost;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_talent_review_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before the texts below are set; until then the annotated fields are
        // still null.
        ButterKnife.bind(this);
        title.setText("职业评估");
        actionTitleSub.setText("预览");
        // The dialog opened here stays up until the request in processNetworkData calls back,
        // since both onNext and onError dismiss it.
        progressDialog.show();
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler while onNext and onError run on the main thread,
        // where views may be touched; bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so a late response does not reach its views.
        ServiceFactory.getInstacne().createService(RetrofitService.class).serviceEvalstate(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<serviceEvalstate>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<serviceEvalstate>(AL.instance()) {
                    @Override
                    public void onNext(serviceEvalstate data) {
                        progressDialog.dismiss();
                        header.setImageURI(data.getAvatar());
                        name.setText(data.getName());
                        huntingPost.setText(data.getExpect_position());
                        id.setText("人才编号：" + data.getOnlycode());
                        // The eval_state list drives the five status labels; setData explains how
                        // its entries map to them.
                        setData(data.getEval_state());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Rows rl1 to rl5 use request codes 1 to 5, but onActivityResult does not read the code, so a
     * return from any of them triggers the same reload.
     */
    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // The preview is started without a result and gets the same intent, so it sees the
                // uid and any extras already added by the rl3 or rl4 branches.
                LoadingTool.launchActivity(this, TalentReviewPreviewActivity.class, getIntent());
                break;
            case R.id.rl1:
                LoadingTool.launchResultActivity(this, VocationalSkillsActivity.class, getIntent(), 1);
                break;
            case R.id.rl2:
                LoadingTool.launchResultActivity(this, VocationalQualityActivity.class, getIntent(), 2);
                break;
            case R.id.rl3:
                // These extras are written onto this activity's own intent, so they stay on it
                // after this tap and travel with every later launch that passes getIntent(); rl4
                // overwrites the same four keys with answers_type 3 and its own texts.
                getIntent().putExtra("answers_type", 2);
                getIntent().putExtra("title", "职业成就");
                getIntent().putExtra("tip", "张生在\u784f发策划领域能够更好地发挥其优势,TA比较具备协调和关系维护的能力,与人建立良好的关系,在与人交流时能够将自己的意愿传达到位,也乐于接受他人的意见,希望大家能够达成一定共识,在关系、客服服务相关的工作方面比较有天赋。");
                getIntent().putExtra("hint", "请根据简历中的工作，项目提炼出人才亮点");
                LoadingTool.launchResultActivity(this, VocationalInputActivity.class, getIntent(), 3);
                break;
            case R.id.rl4:
                getIntent().putExtra("answers_type", 3);
                getIntent().putExtra("title", "个人特质");
                getIntent().putExtra("hint", "请针对评测者较为稳定的特质进行评估，并对其特质进行点评...");
                getIntent().putExtra("tip", "张生在工作中能够主动承担起项目责任,同时在逆境中表现出的抗压能力非常强,具备有“排除困难”特质。");
                LoadingTool.launchResultActivity(this, VocationalInputActivity.class, getIntent(), 4);
                break;
            case R.id.rl5:
                LoadingTool.launchResultActivity(this, VocationalDemandActivity.class, getIntent(), 5);
                break;
        }
    }

    /**
     * Positions 0 to 4 of the list are drawn (to tv1 through tv5). Anything past 4 is
     * ignored. A list shorter than five entries leaves the remaining labels as
     * they were. A zero counts as not evaluated and any other value as evaluated.
     */
    public void setData(List<Integer> data) {
        // The index picks its label through the switch, so the list's own length decides which
        // labels change.
        for (int i = 0; i < data.size(); i++) {
            switch (i) {
                case 0:
                    // Entries must be non-null, because the comparison with 0 unboxes the Integer.
                    if (data.get(0) == 0) {
                        tv1.setText("未评估");
                        tv1.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                    } else {
                        tv1.setText("已评估");
                        tv1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
                case 1:
                    if (data.get(1) == 0) {
                        tv2.setText("未评估");
                        tv2.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                    } else {
                        tv2.setText("已评估");
                        tv2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
                case 2:
                    if (data.get(2) == 0) {
                        tv3.setText("未评估");
                        tv3.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                    } else {
                        tv3.setText("已评估");
                        tv3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
                case 3:
                    if (data.get(3) == 0) {
                        tv4.setText("未评估");
                        tv4.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                    } else {
                        tv4.setText("已评估");
                        tv4.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
                case 4:
                    if (data.get(4) == 0) {
                        tv5.setText("未评估");
                        tv5.setTextColor(ContextCompat.getColor(this, R.color.sub_color_second));
                    } else {
                        tv5.setText("已评估");
                        tv5.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child that sets a result intent causes a reload, since one closed with back and
        // no setResult returns null data. VocationalDemandActivity, for example, finishes with
        // resultCode 0 and an empty Intent after saving, and that still passes because only data
        // is tested.
        if (data != null) {
            processNetworkData();
        }
    }
}
