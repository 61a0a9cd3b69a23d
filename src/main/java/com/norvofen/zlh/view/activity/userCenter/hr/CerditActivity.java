/*
 * Shows the HR user's credit screen. initView sets up a vertical RecyclerView whose
 * MultiTypeAdapter draws task records with CerditViewBinder. processNetworkData posts the stored
 * token to the creditmanager endpoint. If the profile is marked filled, it shows the score, update
 * time and records; otherwise it reveals the panel asking the user to complete their information.
 * That panel's button opens the profile-completion screen for a result, and onActivityResult
 * reloads the data whenever a result intent comes back.
 */
package com.norvofen.zlh.view.activity.userCenter.hr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.creditmanager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Sevice.CerditViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CerditActivity extends BaseActivity {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.to_complete)
    TextView toComplete;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.need_complete)
    RelativeLayout needComplete;
    @BindView(R.id.status)
    View status;
    private MultiTypeAdapter adapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cerdit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        ButterKnife.bind(this);
        adapter = new MultiTypeAdapter();
        // Only items of type TaskRecordsBean have a binder, so the list passed to setItems must
        // hold that class.
        adapter.register(creditmanager.TaskRecordsBean.class, new CerditViewBinder());
        list.setAdapter(adapter);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
    }


    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError, so it does not stay on screen
        // whichever way the request ends.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request is still sent, without
            // a token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .creditmanager(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<creditmanager>(AL.instance()) {
                    @Override
                    public void onNext(creditmanager data) {
                        progressDialog.dismiss();
                        // Only a value of exactly 1 fills the screen; any other value leaves the
                        // score and list as they were and shows the completion panel.
                        if (data.getIs_fillinfo() == 1) {
                            // Concatenating with an empty string passes a CharSequence, so a
                            // numeric score is not taken by setText(int) as a string resource id.
                            credit.setText("" + data.getCredit_score());
                            time.setText("最近更新时间    " + data.getUpdate_time());
                            // INVISIBLE hides the panel but keeps its layout space, unlike GONE.
                            needComplete.setVisibility(View.INVISIBLE);
                            adapter.setItems(data.getTask_records());
                            // setItems alone does not redraw the list; this call makes the
                            // RecyclerView rebind every row.
                            adapter.notifyDataSetChanged();
                        } else {
                            needComplete.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber handles the error first; the dialog is then closed here.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.back2, R.id.to_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.back2:
                finish();
                break;
            case R.id.action_title_sub:
                // The action text in the title bar opens the credit explanation screen.
                LoadingTool.launchActivity(this, CerditHelpActivity.class);
                break;
            case R.id.to_complete:
                // This screen is finished first, then the profile-completion screen is started
                // with request code 0.
                finish();
//                完成信息
               LoadingTool.launchResultActivity(this, HRPerfectInformationActivity.class,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored; any non-null result intent triggers a full reload
        // of the credit data.
        if(data!=null)
            processNetworkData();
    }
}
