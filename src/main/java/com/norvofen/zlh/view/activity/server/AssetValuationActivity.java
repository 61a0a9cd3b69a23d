/*
 * Shows the user's contacts-asset score, first from the launching Intent and then replaced by the
 * ranking query result. initView fills the views with the passed value and hides the test entry.
 * BaseActivity then calls processNetworkData, which sends the token. Its callback decides whether
 * the test entry appears and whether the score and level are overwritten. Each bound click id
 * routes to one screen, with repeated taps filtered out first.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.queryRanking;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.contact.ContactsListActivity;
import com.norvofen.zlh.view.activity.contact.StartContactActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contacts-asset centre: the user's asset score and rank from the ranking query, with links to the
 * asset details, the ranking list, the explanation and (before a first test) the contacts test.
 */
public class AssetValuationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.to_test)
    View toTest;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_asset_valuation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("人脉资产");
        // Shown right away so the page is not blank while the query runs; a missing extra shows 0.
        number.setText(String.valueOf(getIntent().getIntExtra("assets_valuation", 0)));
        // Stays hidden until the response says whether a first test was done, so the entry never
        // flashes before the answer arrives.
        toTest.setVisibility(View.GONE);
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // The request runs on an io thread and the callbacks run on the main thread.
        // bindUntilEvent drops the result once the screen is destroyed, so the callbacks never
        // touch the views of a finished activity.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).queryRanking(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<queryRanking>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<queryRanking>(AL.instance()) {
                    @Override
                    public void onNext(queryRanking data) {
                        progressDialog.dismiss();
                        // Only the value 1 hides the entry; 0 or any other value shows it.
                        toTest.setVisibility(data.getIs_first_evaluation() == 1 ? View.GONE : View.VISIBLE);
                        queryRanking.PostListBean mine = data.getMy_rank();
                        // A missing rank or an id of 0 or less keeps the score from the Intent and
                        // leaves the level text untouched. For example, id 5 with score 120 and
                        // level 3 gives "120" and "人脉等级 Lv3".
                        if (mine != null && mine.getId() > 0) {
                            number.setText(String.valueOf(mine.getScore()));
                            ranking.setText("人脉等级 Lv" + mine.getLeval());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on both paths because it was shown before the
                        // request started.
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.detail, R.id.ranking_list, R.id.help, R.id.to_test})
    public void onViewClicked(View view) {
        // When the check reports true for this id the tap is dropped, so a quick double tap cannot
        // open two screens.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.detail:
                LoadingTool.launchActivity(this, AssetDetailActivity.class);
                break;
            case R.id.ranking_list:
                LoadingTool.launchActivity(this, ContactsListActivity.class);
                break;
            case R.id.help:
                LoadingTool.launchActivity(this, AssetHelperActivity.class);
                break;
            case R.id.to_test:
                LoadingTool.launchActivity(this, StartContactActivity.class);
                break;
        }
    }
}
