/*
 * Shows one section of a user's resume, chosen by the "index" extra (1 education, 2 work, 3
 * project), as a pull-to-refresh list. The list holds the fetched section object followed by an
 * "add" row. initView registers a binder for each row type on one MultiTypeAdapter and reads uid
 * and index from the launching intent. processNetworkData then posts the token and uid to the
 * matching endpoint and replaces the list with the result. Tapping an entry or the add row opens
 * the matching editor for a result, and any returned data reloads the section and is passed back
 * to this screen's caller.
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.ResumeAdd;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.bean.responsebean.projectExp;
import com.norvofen.zlh.bean.responsebean.workExp;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddResumeItemActivity
 */

public class AddResumeItemActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * After each successful load this holds exactly two items: the section bean, then a ResumeAdd
     * row.
     */
    private MultiTypeAdapter adapter;
    /**
     * Kept as a field so onDestroy can call relese on the same binder instance that initView
     * registered.
     */
    private ResumeAddBinber resumeAddBinber;
    /**
     * Section selector read from the intent in initView. It defaults to 0 when the extra is
     * absent, which matches no case of the fetch switch, so nothing is loaded and the title is
     * left unchanged.
     */
    private int index;
    /**
     * User id sent with every fetch and forwarded to every editor screen. The click listeners read
     * this field only when clicked, so it does not matter that it is assigned after they are
     * created.
     */
    private String uid;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_resume_item;
    }

    @Override
    protected void processNetworkData() {
        // Request body for whichever section is fetched. If a put throws, the exception is only
        // printed and the request is still sent with the fields added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each case shows the spinner, sets the section title and calls its own endpoint. The
        // cases differ only in endpoint, bean type and add-row label.
        switch (index){
            case 1:
                swipeToLoadLayout.setRefreshing(true);
                title.setText("教育经历");
                // The request runs on the io scheduler and callbacks run on the main thread, since
                // they touch views. bindUntilEvent disposes the subscription on DESTROY, so a late
                // response does not reach a finished activity.
                ServiceFactory.getInstacne().createService(RetrofitService.class)
                        .geteduexp(jsonObject)//获取教育经历
                        .observeOn(AndroidSchedulers.mainThread())/*在主线程中操作*/
                        .subscribeOn(Schedulers.io())
                        .compose(this.<eduExp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<eduExp>(AL.instance()) {


                            @Override
                            public void onNext(eduExp edu) {
                                swipeToLoadLayout.setRefreshing(false);
                                // The whole list is replaced rather than appended to, so repeated
                                // refreshes never duplicate rows. The index given to ResumeAdd is
                                // the same 1, 2 or 3 that selected this case.
                                Items items = new Items();
                                items.add(edu);
                                items.add(new ResumeAdd("添加教育经历",index));

                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                            super.onError(e);
                                // The spinner is stopped on error too; otherwise the layout would
                                // stay in its refreshing state after a failed load.
                                swipeToLoadLayout.setRefreshing(false);
                            }
                        });
                break;
            case 2:
                // Same flow as case 1, using the work endpoint and the workExp bean.
                swipeToLoadLayout.setRefreshing(true);
                title.setText("工作经历");
                ServiceFactory.getInstacne().createService(RetrofitService.class)
                        .userWorkExp(jsonObject)//获取工作经历
                        .observeOn(AndroidSchedulers.mainThread())/*在主线程中操作*/
                        .subscribeOn(Schedulers.io())
                        .compose(this.<workExp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<workExp>(AL.instance()) {


                            @Override
                            public void onNext(workExp work) {
                                swipeToLoadLayout.setRefreshing(false);
                                Items items = new Items();
                                items.add(work);
                                items.add(new ResumeAdd("添加工作经历",index));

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
                // Same flow as case 1, using the project endpoint and the projectExp bean.
                swipeToLoadLayout.setRefreshing(true);
                title.setText("项目经历");
                ServiceFactory.getInstacne().createService(RetrofitService.class)
                        .getprojectexp(jsonObject)//获取项目经历
                        .observeOn(AndroidSchedulers.mainThread())/*在主线程中操作*/
                        .subscribeOn(Schedulers.io())
                        .compose(this.<projectExp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<projectExp>(AL.instance()) {


                            @Override
                            public void onNext(projectExp pro) {
                                swipeToLoadLayout.setRefreshing(false);
                                Items items = new Items();
                                items.add(pro);
                                items.add(new ResumeAdd("添加项目经历",index));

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

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // A single adapter serves every section: ResumeAdd and all three section beans are
        // registered below, so whichever bean a fetch returns has a binder.
        adapter = new MultiTypeAdapter();

        resumeAddBinber=new ResumeAddBinber();
        adapter.register(ResumeAdd.class,resumeAddBinber);

        // Editing an existing entry: the clicked view's tag is cast to EduBean and sent to the
        // editor with the uid, using request code 0. The cast throws if the tag holds another
        // type.
        View.OnClickListener eduClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("uid",uid);
                intent.putExtra("edu", (eduExp.EduBean) v.getTag());
                LoadingTool.launchResultActivity(AddResumeItemActivity.this, ResumeAddEduActivity.class, intent, 0);
            }
        };

        // Same as the education listener, but with a WorkBean tag, the work editor and request
        // code 1.
        View.OnClickListener workClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("uid",uid);
                intent.putExtra("work", (workExp.WorkBean) v.getTag());
                LoadingTool.launchResultActivity(AddResumeItemActivity.this, ResumeAddWorkActivity.class, intent, 1);
            }
        };

        // Same as the education listener, but with a ProjectBean tag, the project editor and
        // request code 2.
        View.OnClickListener projectClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("uid",uid);
                intent.putExtra("project", (projectExp.ProjectBean) v.getTag());
                LoadingTool.launchResultActivity(AddResumeItemActivity.this, ResumeAddProjectActivity.class, intent, 2);
            }
        };
      // The add row opens an editor with no entry attached. type selects the screen and is used
      // both as the "index" extra and as the request code. Adding education therefore uses code 1
      // while editing it uses 0; onActivityResult does not check the code.
      resumeAddBinber.setOnItemClickListener(new ResumeAddBinber.MyItemClickListener() {
          @Override
          public void onItemClick(int type) {
              Intent  intent=new Intent();
              intent.putExtra("uid",uid);
              switch (type){
                  case 1://添加教育经历
                      intent.putExtra("index", type);
                    LoadingTool.launchResultActivity(AddResumeItemActivity.this, ResumeAddEduActivity.class, intent, type);
                      break;
                  case 2://添加工作经历
                      intent.putExtra("index", type);
                      LoadingTool.launchResultActivity(AddResumeItemActivity.this, ResumeAddWorkActivity.class, intent, type);
                          break;
                  case 3://添加项目经历
                      intent.putExtra("index", type);
                      LoadingTool.launchResultActivity(AddResumeItemActivity.this, ResumeAddProjectActivity.class, intent, type);
                      break;
              }
          }
      });
        // Each section binder receives its edit listener at construction, which ties entry taps to
        // the listeners above.
        EduListViewBinder eduListViewBinder=new EduListViewBinder(eduClickListener);
        WorkListViewBinder workListViewBinder=new WorkListViewBinder(workClickListener);
       ProjectViewBinder projectViewBinder=new ProjectViewBinder(projectClickListener);
        adapter.register(eduExp.class,eduListViewBinder);
        adapter.register(workExp.class,workListViewBinder);
        adapter.register(projectExp.class,projectViewBinder);

        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20),
                true));
        // Pull-to-refresh calls onRefresh, which simply reruns processNetworkData.
        swipeToLoadLayout.setOnRefreshListener(this);
        // uid and index are read only here, at the end of initView, so processNetworkData depends
        // on being called after initView has run.
        uid=getIntent().getStringExtra("uid");
        index=getIntent().getIntExtra("index",0);
    }

      /*在这个界面添加简历详情，
      1，教育经历，2，工作经历，3，项目经历*/
    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // Both the back button and the title's sub action only close the screen; neither sets a
        // result here.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
    /*你可以在这轻松实现下拉刷新*/
        processNetworkData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null data intent matters: resultCode and requestCode are ignored, so any
        // editor that returns data causes a reload. That data is then handed to this screen's own
        // caller with RESULT_CANCELED.
        if (data!=null){
            onRefresh();
            setResult(RESULT_CANCELED,data);
        }

    }

    @Override
    protected void onDestroy() {
        // The binder registered in initView is released before the base class runs its own
        // teardown.
        resumeAddBinber.relese();
        super.onDestroy();
    }

}
