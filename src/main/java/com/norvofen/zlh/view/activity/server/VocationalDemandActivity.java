/*
 * Lets the user pick between one and three motivation items for a candidate and saves the choice.
 * processNetworkData loads the items with data_type 4, shows them through
 * VocationalSkillsViewBinder and seeds options with the indexes the server marks as chosen. The
 * click listener passed to the binder edits options, and the save action sends them through the
 * TalentTest singleton as answers_type 4. After a successful save it sets a result intent and
 * finishes, which makes the launching screen reload.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class VocationalDemandActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private MultiTypeAdapter adapter;
    /**
     * Selected item indexes are held as strings, so remove(Object) deletes by value, where on a
     * List<Integer> remove(int) would treat the number as a position. The click listener keeps the
     * list between one and three entries.
     */
    private List<String> options = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vocational_demand;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("动机需求");
        actionTitleSub.setText(R.string.save);
        adapter = new MultiTypeAdapter();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the item index as an Integer; the cast fails for any other
                // type or for null.
                int index = (int) v.getTag();
                if (options.contains(String.valueOf(index))) {
                    // Deselecting is refused when it would leave nothing chosen, so at least one
                    // option stays selected once one exists.
                    if (options.size() > 1) {
                        options.remove(String.valueOf(index));
                        v.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Adding is refused once three are chosen, since size() > 2 blocks a fourth.
                    // Example: with options 1, 4 and 6, tapping index 2 only shows a toast.
                    if (options.size() > 2) {
                        showToast("太多了，臣妾做不到");
                    } else {
                        options.add(String.valueOf(index));
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        adapter.register(serviceEvaldata.ProfessionalSkillsDataBean.class, new VocationalSkillsViewBinder(onClickListener));
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(this, 0));
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            jsonObject.put("data_type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class).serviceEvaldata(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<serviceEvaldata>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<serviceEvaldata>(AL.instance()) {
                    @Override
                    public void onNext(serviceEvaldata data) {
                        progressDialog.dismiss();
                        adapter.setItems(data.getMotivation_demand());
                        adapter.notifyDataSetChanged();

                        // Items with choice 1 start out selected, so the limits in the click
                        // listener also apply to the server's saved choice.
                        for (serviceEvaldata.ProfessionalSkillsDataBean motivation : data.getMotivation_demand()) {
                            if (motivation.getChoice() == 1) {
                                options.add(String.valueOf(motivation.getIndex()));
                            }
                        }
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
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // An empty selection is refused here: the click listener cannot empty a non-empty
                // list, but options stays empty when no item came back with choice 1.
                if (options.size() == 0) {
                    showToast("起码也得选一个吧");
                    return;
                }
                progressDialog.show();
                // Example: options "2" and "5" become the integers [2, 5] and are sent as a single
                // AnswerBean(0, [2, 5]).
                ArrayList<Integer> temp = new ArrayList<>();
                for (String index : options) {
                    temp.add(Integer.valueOf(index));
                }
                // The shared answer list is replaced rather than appended to, so answers left from
                // another screen are not sent with this one; the whole singleton is then
                // serialized with Gson as the request body.
                TalentTest.getIntance().setAnswer(new ArrayList<TalentTest.AnswerBean>());
                TalentTest.getIntance().getAnswer().add(new TalentTest.AnswerBean(0, temp));
                TalentTest.getIntance().setUid(getIntent().getStringExtra("uid"));
                TalentTest.getIntance().setToken(PreferencesUtility.getInstance().getPostToken());
                TalentTest.getIntance().setAnswers_type(4);
                Gson gson = new Gson();
                String json = gson.toJson(TalentTest.getIntance());
                Observable<BaseReopenseBean> observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).personAnswers(json)
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribeOn(Schedulers.io())
                        .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                            @Override
                            public void onNext(BaseReopenseBean data) {
                                progressDialog.dismiss();
                                showToast("保存成功");
                                // clean() is called only on success, so after an error the
                                // singleton keeps the values set above until the next save
                                // replaces them.
                                TalentTest.getIntance().clean();
                                // resultCode is 0, but TalentReviewDetailActivity checks only that
                                // the Intent is non-null before it reloads.
                                setResult(0, new Intent());
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                progressDialog.dismiss();
                            }
                        });
                break;
        }
    }
}
