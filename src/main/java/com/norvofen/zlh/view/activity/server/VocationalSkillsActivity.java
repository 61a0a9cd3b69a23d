/*
 * Loads the option list for one answer type, marks the options the server already chose, and lets
 * the user keep one to three of them. processNetworkData fetches the list and seeds the selection,
 * and the binder's click listener edits that selection. The save button posts the selection
 * through the shared TalentTest object. Subclasses change only answersType and pageTitle, which
 * feed both the request and the save.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.TalentTest;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.serviceEvaldata;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Sevice.VocationalSkillsViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks one to three professional-skill options (answers_type 0) for the talent in "uid", like
 * VocationalDemandActivity does for motivation; a saved answer returns a non-null result so the
 * evaluation page reloads.
 */
public class VocationalSkillsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;
    /**
     * Indexes of the selected options, reseeded on every list load. Clicks never add past three
     * entries and never remove the last one.
     */
    private final ArrayList<Integer> options = new ArrayList<>();

    /**
     * Sent as data_type when loading and as answers_type when saving, so a subclass override
     * changes both.
     */
    protected int answersType() {
        return 0;
    }

    protected String pageTitle() {
        return "职业技能";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vocational_skills;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(pageTitle());
        actionTitleSub.setText(R.string.save);
        adapter = new MultiTypeAdapter();
        adapter.register(serviceEvaldata.ProfessionalSkillsDataBean.class, new VocationalSkillsViewBinder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The binder puts the option index into the tag. Because it is boxed, the remove
                // call below removes that value rather than a position.
                Integer index = (Integer) v.getTag();
                if (options.contains(index)) {
                    // The last selected option cannot be removed, so at least one always stays
                    // selected once any is chosen.
                    if (options.size() > 1) {
                        options.remove(index);
                        v.setVisibility(View.INVISIBLE);
                    }
                } else if (options.size() > 2) {
                    showToast("最多选择三项");
                } else {
                    options.add(index);
                    // The clicked view's visibility mirrors the selection: it is shown when the
                    // option is added and hidden when it is removed.
                    v.setVisibility(View.VISIBLE);
                }
            }
        }));
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(this, 0));
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            jsonObject.put("data_type", answersType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).serviceEvaldata(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<serviceEvaldata>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<serviceEvaldata>(AL.instance()) {
                    @Override
                    public void onNext(serviceEvaldata data) {
                        progressDialog.dismiss();
                        // Cleared first so a reload does not duplicate indexes; items with choice
                        // 1 become the starting selection.
                        options.clear();
                        for (serviceEvaldata.ProfessionalSkillsDataBean item : data.getMotivation_demand()) {
                            if (item.getChoice() == 1) options.add(item.getIndex());
                        }
                        // setItems swaps in the new list and notifyDataSetChanged redraws every
                        // row.
                        adapter.setItems(data.getMotivation_demand());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // The selection can only be empty here when the loaded list had no choice marked and
        // nothing was tapped.
        if (options.isEmpty()) {
            showToast("请至少选择一项");
            return;
        }
        TalentTest test = TalentTest.getIntance();
        // A new answer list replaces whatever the shared object held, so earlier answers cannot
        // leak into this request. The object receives a copy of the selection, not the live list.
        test.setAnswer(new ArrayList<TalentTest.AnswerBean>());
        test.getAnswer().add(new TalentTest.AnswerBean(0, new ArrayList<>(options)));
        test.setUid(getIntent().getStringExtra("uid"));
        test.setToken(PreferencesUtility.getInstance().getPostToken());
        test.setAnswers_type(answersType());
        progressDialog.show();
        // Gson serializes the whole TalentTest object into the JSON text the endpoint takes.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).personAnswers(new Gson().toJson(test))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("保存成功");
                        // Cleared after a save so the next user of the shared object starts empty.
                        TalentTest.getIntance().clean();
                        // Result code 0 with a non-null Intent is what marks a save to the caller.
                        setResult(0, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
