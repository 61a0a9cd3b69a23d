/*
 * Shows one section of a resume as a list fetched from the server and lets the user open, add or
 * delete its entries. The section is chosen by the "index" extra: 1 for education, 2 for work and
 * 3 for project. initView registers the binders for that section, and every onResume waits 100 ms
 * and then calls processNetworkData. processNetworkData fills the adapter with the response object
 * followed by a ResumeAdd row. The title button flips isDelete so the section's binder can show
 * delete controls, and a delete tap goes through a confirmation dialog to toDelete, which reloads
 * the list on success; results from the editor screens also trigger a reload and are passed back
 * to the caller.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.ResumeAdd;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.bean.responsebean.projectExp;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Resume.EduListViewBinder;
import com.norvofen.zlh.view.binder.Resume.ProjectViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeAddBinber;
import com.norvofen.zlh.view.binder.Resume.WorkListViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so a pull on swipeToLoadLayout calls onRefresh, which reloads the
 * section.
 */
public class ItemEditActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    /**
     * Section selector read from the intent. With any value other than 1, 2 or 3 (the default is
     * 0), no list binder is registered and no request is sent.
     */
    private int index;
    /**
     * Passed on to the editor screens, and added to request bodies only when the stored role
     * equals "hr".
     */
    private String uid;
    private MultiTypeAdapter adapter;
    /**
     * Created and registered for every section, because the trailing ResumeAdd row appears in all
     * three lists.
     */
    private ResumeAddBinber resumeAddBinber;
    /**
     * Only one of the three list binders is created per instance, chosen by index, so the other
     * two stay null.
     */
    private EduListViewBinder eduListViewBinder;
    private WorkListViewBinder workListViewBinder;
    private ProjectViewBinder projectViewBinder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_resume_item;
    }

    /**
     *
     * @param savedInstanceState  界面状态改变时 系统回调保存的
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("uid");
        index = getIntent().getIntExtra("index", 0);
        // Binding must happen before actionTitleSub and the other views are touched below.
        ButterKnife.bind(this);
        adapter = new MultiTypeAdapter();
        resumeAddBinber = new ResumeAddBinber();
        adapter.register(ResumeAdd.class, resumeAddBinber);

        // The title button starts as "edit" to match isDelete being false.
        actionTitleSub.setText(R.string.edit);

        // Handles education rows. A clicked view tagged with an EducationBean opens EduActivity
        // for that edu_id with request code 0. Any other tag is cast to an int record id and leads
        // to the delete confirmation, so the binder must tag with one of these two types.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof eduExp.EducationBean){
                    Intent intent = new Intent();
                    intent.putExtra("uid", uid);
                    intent.putExtra("edu_id", ((eduExp.EducationBean)v.getTag()).getEdu_id());
                    LoadingTool.launchResultActivity(ItemEditActivity.this, EduActivity.class, intent, 0);
                }else {
                    int id = (int)v.getTag();
                    delete(id);
                }
            }
        };
        // Same pattern for work rows: a WorkBean tag opens WorkExpActivity with its work_id and
        // request code 1, and an Integer tag deletes.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof workExp.WorkBean){
                    Intent intent = new Intent();
                    intent.putExtra("uid", uid);
                    intent.putExtra("work_id", ((workExp.WorkBean)v.getTag()).getWork_id());
                    LoadingTool.launchResultActivity(ItemEditActivity.this, WorkExpActivity.class, intent, 1);
                }else {
                    int id = (int)v.getTag();
                    delete(id);
                }
            }
        };
        // Same pattern for project rows: a ProjectBean tag opens ProjectExpActivity with
        // getPexp_id as "pro_id" and request code 2, and an Integer tag deletes.
        View.OnClickListener listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof projectExp.ProjectBean){
                    Intent intent = new Intent();
                    intent.putExtra("uid", uid);
                    intent.putExtra("pro_id", ((projectExp.ProjectBean)v.getTag()).getPexp_id());
                    LoadingTool.launchResultActivity(ItemEditActivity.this, ProjectExpActivity.class, intent, 2);
                }else {
                    int id = (int)v.getTag();
                    delete(id);
                }
            }
        };

        // A click on the add row chooses the editor by position. For 1, 2 or 3 the editor is
        // launched with noNew set to true and with position as both the "index" extra and the
        // request code. Any other position does nothing.
        resumeAddBinber.setOnItemClickListener(new ResumeAddBinber.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                switch (position) {
                    case 1:
                        intent.putExtra("noNew", true);
                        intent.putExtra("index", position);
                        LoadingTool.launchResultActivity(ItemEditActivity.this, EduActivity.class, intent, position);
                        break;
                    case 2:
                        intent.putExtra("noNew", true);
                        intent.putExtra("index", position);
                        LoadingTool.launchResultActivity(ItemEditActivity.this, WorkExpActivity.class, intent, position);
                        break;
                    case 3:
                        intent.putExtra("noNew", true);
                        intent.putExtra("index", position);
                        LoadingTool.launchResultActivity(ItemEditActivity.this, ProjectExpActivity.class, intent, position);
                        break;
                }
            }
        });


        // Registers only the binder for the current section, so the adapter can render just the
        // response type that processNetworkData puts in front of the add row.
        switch (index) {
            case 1:
                eduListViewBinder = new EduListViewBinder(listener);
                adapter.register(eduExp.class, eduListViewBinder);
                break;
            case 2:
                workListViewBinder = new WorkListViewBinder(listener2);
                adapter.register(workExp.class, workListViewBinder);
                break;
            case 3:
                projectViewBinder = new ProjectViewBinder(listener3);
                adapter.register(projectExp.class, projectViewBinder);
                break;
        }

        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds a gap of the y20 dimension between rows.
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        swipeToLoadLayout.setOnRefreshListener(this);
        // Shows the spinner at once; the onNext or onError of the first load clears it.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first after initView and each return from an
        // editor. The 100 ms timer delays the request, and binding until DESTROY drops the
        // callback if the activity is destroyed first.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        processNetworkData();
                    }
                });
    }

    @Override
    protected void processNetworkData() {
        // The request body always carries the token, and carries uid only for the "hr" role. A
        // JSONException is printed and the request still goes out with whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            if (PreferencesUtility.getInstance().getRole().equals("hr")){
                jsonObject.put("uid", uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each case sets the title, calls its endpoint and, on success, replaces the adapter
        // contents with exactly two items. For example, index 2 gives [workExp response,
        // ResumeAdd("添加工作经历", 2)].
        switch (index) {
            case 1:
                title.setText("教育经历");
                // The call subscribes on the io scheduler for the network and observes on the main
                // thread, so onNext can update views.
                ServiceFactory.getInstacne().getProxy(RetrofitService.class).getEdu(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(this.<eduExp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<eduExp>(AL.instance()) {
                            @Override
                            public void onNext(eduExp edu) {
                                swipeToLoadLayout.setRefreshing(false);
                                Items items = new Items();
                                items.add(edu);
                                items.add(new ResumeAdd("添加教育经历", index));
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }

                            // BaseSubscriber handles the error first, then the spinner stops. The
                            // adapter keeps the items it had before.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                swipeToLoadLayout.setRefreshing(false);
                            }
                        });
                break;
            case 2:
                title.setText("工作经历");
                ServiceFactory.getInstacne().getProxy(RetrofitService.class).getWorkexp(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(this.<workExp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<workExp>(AL.instance()) {
                            @Override
                            public void onNext(workExp work) {
                                swipeToLoadLayout.setRefreshing(false);
                                Items items = new Items();
                                items.add(work);
                                items.add(new ResumeAdd("添加工作经历", index));
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                swipeToLoadLayout.setRefreshing(false);
                            }
                        });
                break;
            case 3:
                title.setText("项目经历");
                ServiceFactory.getInstacne().getProxy(RetrofitService.class).getRro(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(this.<projectExp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<projectExp>(AL.instance()) {
                            @Override
                            public void onNext(projectExp pro) {
                                swipeToLoadLayout.setRefreshing(false);
                                Items items = new Items();
                                items.add(pro);
                                items.add(new ResumeAdd("添加项目经历", index));
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                swipeToLoadLayout.setRefreshing(false);
                            }
                        });
                break;
        }
    }

    /**
     * Delete mode, flipped by the title button. It is passed to the current section's binder and
     * never reset by a reload.
     */
    boolean isDelete = false;

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Each press toggles the mode. The label reads "complete" while delete mode is on
                // and "edit" while it is off.
                isDelete = !isDelete;
                if (isDelete) {
                    actionTitleSub.setText(R.string.complete);
                } else {
                    actionTitleSub.setText(R.string.edit);
                }
                // The binder dereferenced here is the one initView created for this same index, so
                // it is non-null for indexes 1 to 3.
                switch (index) {
                    case 1:
                        eduListViewBinder.setDeleteView(isDelete);
                        break;
                    case 2:
                        workListViewBinder.setDeleteView(isDelete);
                        break;
                    case 3:
                        projectViewBinder.setDeleteView(isDelete);
                        break;
                }
                break;

        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button proceeds; dismissing the
     * dialog any other way sends nothing.
     */
    private void delete(final int id) {
        new MaterialDialog.Builder(this)
                .title("确认删除吗？")
                .content("删除后该条记录将无法恢复。")
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog,
                            @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();
                        toDelete(id);
                    }
                })
                .show();
    }

    /**
     * Deletes one record by id, with the spinner shown until the response arrives.
     */
    private void toDelete(final int id) {
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        // The body object is created empty here and filled below, before the observable is
        // subscribed.
        Observable<BaseReopenseBean> observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).deleteExp(jsonObject);
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            if (PreferencesUtility.getInstance().getRole().equals("hr")){
                jsonObject.put("uid", uid);
            }
            jsonObject.put("id", id);
            // Maps the section to exp_type: section 1 sends 2, section 2 sends 1 and section 3
            // sends 3. Any other index sends no exp_type.
            switch (index){
                case 1:
                    jsonObject.put("exp_type", 2);
                    break;
                case 2:
                    jsonObject.put("exp_type", 1);
                    break;
                case 3:
                    jsonObject.put("exp_type", 3);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    // On success the section reloads and a toast confirms the deletion. The
                    // reload's own callbacks also clear the spinner later.
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        processNetworkData();
                        showToast("删除成功");
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After BaseSubscriber handles the error, the list is left as it was and
                        // the spinner stops.
                        super.onError(e);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Pull-to-refresh reuses the same load as onResume.
     */
    @Override
    public void onRefresh() {
        processNetworkData();
    }

    /**
     * Any result that carries data reloads the list, whether it comes from the row editors (codes
     * 0 to 2) or the add screens (1 to 3); requestCode and resultCode are not checked. The data is
     * then set as this activity's result with RESULT_CANCELED, so the caller receives it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            onRefresh();
            // The spinner is turned on after the asynchronous load starts; that load's onNext or
            // onError turns it off.
            swipeToLoadLayout.setRefreshing(true);
            setResult(RESULT_CANCELED, data);
        }
    }

    @Override
    protected void onDestroy() {
        // resumeAddBinber is always created in initView, but the list binders exist only for the
        // current section, so each of them is null-checked before release.
        resumeAddBinber.relese();
        if (workListViewBinder != null){
            workListViewBinder.release();
        }
        if (eduListViewBinder != null){
            eduListViewBinder.release();
        }
        if (projectViewBinder != null){
            projectViewBinder.release();
        }
        super.onDestroy();
    }


}
