/*
 * Shows one talent commission in detail. initView binds the views and immediately requests
 * entrustpersondetail with the token and the entrust_id from the launching intent. onNext fills
 * every field and stores the person's uid and name. The click handler then uses those stored
 * values to open the résumé view or to start a RongIM private chat. Before the response arrives,
 * uid is still null.
 */
package com.norvofen.zlh.view.activity.userCenter.hr;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.entrustpersondetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCommissionDetailActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.work_years)
    TextView workYears;
    @BindView(R.id.edu)
    TextView edu;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.et)
    TextView et;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set only in onNext; it stays null until the detail response arrives, and the contact tap
     * checks for that.
     */
    private String uid;
    private String contactName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_commission_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // If the extra is missing or was stored as a non-int type, getIntExtra returns 0 and
            // that id is sent.
            jsonObject.put("entrust_id", getIntent().getIntExtra("entrust_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .entrustpersondetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<entrustpersondetail>(AL.instance()) {
                    @Override
                    public void onNext(entrustpersondetail data) {
                        progressDialog.dismiss();
                        // Any status other than 2 swaps in the finished label; status 2 keeps the
                        // image from the layout.
                        if (data.getOrder_status() != 2)
                            iv.setImageResource(R.drawable.label_icon_finished);
                        category.setText(data.getExpect_trades());
                        position.setText(data.getExpect_position());
                        header.setImageURI(data.getAvatar());
                        name.setText(data.getName());
                        // Work years and education come back as raw values and are turned into
                        // display text by MyHelpers.
                        workYears.setText(MyHelpers.getWorkyearsShow(data.getWork_year()));
                        edu.setText(MyHelpers.getEducationToEnterpriseShow(data.getEducation()));
                        address.setText(data.getAddress());
                        time.setText(data.getEntrust_time());
                        et.setText(data.getDesc());
                        // Kept for the click handler, together with the name used as the chat
                        // title.
                        uid = data.getUser_uid();
                        contactName = data.getName();
                        // The current recommendation count is colored before the total; for
                        // example, 2 and 5 render as "2/5" with the 2 highlighted.
                        number.setText(Html.fromHtml("<font color=\"#ff864b\">" + data.getNow_recommend_count() + "</font>/" + data.getRecommend_count()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.name, R.id.contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.name:
                Intent intent = new Intent();
                // If tapped before the response arrives, the résumé screen receives a null uid.
                intent.putExtra("uid", uid);
                LoadingTool.launchActivity(PersonCommissionDetailActivity.this, ResumeLookActivity.class, intent);
                break;
            case R.id.contact:
              // Chat opens only after a non-empty uid has been loaded; otherwise the tap does
              // nothing.
              if(!TextUtils.isEmpty(uid))
                  {
                      // Broadcasts a FRIEND_STATUS action with this uid and type 13 through the
                      // application context before the chat starts.
                      Intent messageintent = new Intent("FRIEND_STATUS");
                      messageintent.putExtra("uid", uid);
                      messageintent.putExtra("type", 13);
                      AL.instance().sendBroadcast(messageintent);
                      // Stores the uid as the current IM target in preferences, then opens the
                      // private chat titled with the person's name.
                      PreferencesUtility.getInstance().setIMtargtID(uid);
                      RongIM.getInstance().startPrivateChat(this,uid, contactName);
                  }
                break;
        }
    }
}
