/*
 * Builds a resume editing screen that loads six resume sections from the server together and shows
 * each as its own typed row, or as an "add" row when the section is empty. initView registers one
 * binder per row class on a MultiTypeAdapter and wires click listeners that launch editor
 * activities for a result, passing the uid taken from the fragment arguments. setData, also run by
 * pull-to-refresh, zips six requests into a map keyed "0" to "5", and processData turns that map
 * into the row list. The avatar row opens a camera or gallery chooser whose results go to the host
 * activity under request codes 102 and 101. getmTempPhotoPath and setAvatar are public so the code
 * that handles those results can find the captured file and upload an avatar value.
 */
package com.norvofen.zlh.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.ResumeAdd;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.PostExpect;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.bean.responsebean.WorkExcept;
import com.norvofen.zlh.bean.responsebean.avaname;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.bean.responsebean.getPer;
import com.norvofen.zlh.bean.responsebean.getUserPeradv;
import com.norvofen.zlh.bean.responsebean.getWorkexp;
import com.norvofen.zlh.bean.responsebean.projectExp;
import com.norvofen.zlh.bean.responsebean.resumeReview;
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.ProviderUtil;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.AddResumeItemActivity;
import com.norvofen.zlh.view.activity.server.NewRecordActivity;
import com.norvofen.zlh.view.activity.server.PersonalAdvantageActivity;
import com.norvofen.zlh.view.activity.server.ResumeAddEduActivity;
import com.norvofen.zlh.view.activity.server.ResumeAddProjectActivity;
import com.norvofen.zlh.view.activity.server.ResumeAddWorkActivity;
import com.norvofen.zlh.view.activity.server.ResumeExpectWorkActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.Resume.ResumeAddBinber;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseInfoBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseMoreViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeEduExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumePostExpectViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeProExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeWorkExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.userPeradvViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function6;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeEditFragment extends BaseLayoutFragment implements OnRefreshListener {
    /**
     * Shared adapter for every row; processData replaces its whole item list on each load.
     */
    private MultiTypeAdapter adapter;
    /**
     * Held in a field so onDestroy can call relese on it; its click listener turns the add-row
     * type codes 1 to 5 into editor screens.
     */
    private ResumeAddBinber resumeAddBinber;
    private LinearLayoutManager linearLayoutManager;
    RecyclerView list;
    /**
     * User id read from the arguments in initView; it goes into the body of every load request and
     * into each launched editor's intent.
     */
    private String uid;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created on the first avatar tap and reused on later taps.
     */
    private BottomPopView bottomPopView;
    /**
     * Held so that setAvatar can push a newly uploaded avatar into the avatar row without
     * reloading the list.
     */
    private ResumeBaseInfoBinder resumeBaseInfoBinder;
    private ResumeBaseMoreViewBinder resumeBaseMoreViewBinder;
    /**
     * Target file for camera captures; its path is rebuilt each time initView runs.
     */
    private File mTempPhotoPath;
    /**
     * Latest job-expectation response, set by processData and read by listener3 to prefill its
     * editor; it stays null until the first successful load.
     */
    private PostExpect postExpect;
    /**
     * Latest personal-advantage response, set by processData and read by listener4 to prefill its
     * editor; it stays null until the first successful load.
     */
    private getUserPeradv userPeradv;
    /**
     * Basic user info from the latest load; it is passed as the "userinfo" extra when the
     * basic-info row is tapped.
     */
    private ResumeBaseMore.UserinfoBean userinfo;

    /**
     * Stores uid in the arguments bundle so that it survives fragment recreation; initView reads
     * it back under the same "uid" key.
     */
    public static ResumeEditFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        ResumeEditFragment fragment = new ResumeEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // new File only builds the path object; no file is created on disk here.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/"
                + getContext().getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        View view = inflater.inflate(R.layout.fragment_resume_edit, container, false);
        // getArguments is assumed to be non-null, so the fragment must be created through
        // newInstance or otherwise be given a "uid" argument.
        uid = getArguments().getString("uid");
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Pulling the list down calls onRefresh, which reloads every section.
        swipeToLoadLayout.setOnRefreshListener(this);
        //给listView 设置适配器
        adapter = new MultiTypeAdapter();
        resumeAddBinber = new ResumeAddBinber();

        // A tap on the avatar row opens the camera or gallery chooser.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAvter();
            }
        };
        // Shared by the education, work and project rows. The clicked view's tag must hold an
        // Integer, which is used both as the "index" extra and as the request code; a missing or
        // non-Integer tag fails the cast.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("index", (int) v.getTag());
                LoadingTool.launchResultActivity(getActivity(), AddResumeItemActivity.class, intent, (int) v.getTag());
            }
        };
        // Prefills the job-expectation editor from the postExpect field, so it depends on
        // processData having stored a response first.
        View.OnClickListener listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("jobName", postExpect.getExpect_position());
                intent.putExtra("yearSalary", postExpect.getExpect_year_salary());
                intent.putExtra("workAddress", postExpect.getExpect_work_address());
                intent.putExtra("category", postExpect.getExpect_trade());
                LoadingTool.launchResultActivity(getActivity(), ResumeExpectWorkActivity.class, intent, (int) v.getTag());
            }
        };
        // Prefills the personal-advantage editor from the userPeradv field, so it depends on
        // processData having stored a response first.
        View.OnClickListener listener4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("personal_advantage", userPeradv.getPersonal_advantage());
                intent.putExtra("no_caps", userPeradv.getNo_caps());
                intent.putExtra("half_body", userPeradv.getHalf_body());
                intent.putExtra("full_body", userPeradv.getFull_body());
                LoadingTool.launchResultActivity(getActivity(), PersonalAdvantageActivity.class, intent, (int) v.getTag());
            }
        };
        // Each binder is registered to exactly one row class, and the adapter picks a binder by
        // the runtime class of each item that processData adds.
        resumeBaseInfoBinder = new ResumeBaseInfoBinder(listener);
        resumeBaseMoreViewBinder = new ResumeBaseMoreViewBinder(true);
        ResumeEduExpViewBinder eduExpViewBinder = new ResumeEduExpViewBinder(true, listener2);
        ResumeWorkExpViewBinder workExpViewBinder = new ResumeWorkExpViewBinder(true, listener2);
        ResumeProExpViewBinder proExpViewBinder = new ResumeProExpViewBinder(true, listener2);
        ResumePostExpectViewBinder postExpectViewBinder = new ResumePostExpectViewBinder(true, listener3);
        userPeradvViewBinder peradvViewBinder = new userPeradvViewBinder(true, listener4);
        adapter.register(avaname.class, resumeBaseInfoBinder);
        adapter.register(ResumeBaseMore.UserinfoBean.class, resumeBaseMoreViewBinder);
        adapter.register(ResumeAdd.class, resumeAddBinber);
        adapter.register(eduExp.class, eduExpViewBinder);
        adapter.register(workExp.class, workExpViewBinder);
        adapter.register(projectExp.class, proExpViewBinder);
        adapter.register(WorkExcept.class, postExpectViewBinder);
        adapter.register(getPer.class, peradvViewBinder);
        list.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
        // The basic-info row opens NewRecordActivity in edit mode with request code 0, carrying
        // the userinfo from the latest load.
        resumeBaseMoreViewBinder.setOnItemClickListener(new ResumeBaseMoreViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("isEdit", true);
                LoadingTool.launchResultActivity(getActivity(), NewRecordActivity.class, intent, 0);
            }
        });

        // Each add row carries a type code: 1 education, 2 work, 3 project, 4 job expectation, 5
        // personal advantage. These match the codes processData gives to ResumeAdd, and the code
        // doubles as the request code. Any other code launches nothing.
        resumeAddBinber.setOnItemClickListener(new ResumeAddBinber.MyItemClickListener() {
            @Override
            public void onItemClick(int type) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                switch (type) {
                    case 1:
                        intent.putExtra("index", type);
                        LoadingTool.launchResultActivity(getActivity(), ResumeAddEduActivity.class, intent, type);
                        break;
                    case 2:
                        intent.putExtra("index", type);
                        LoadingTool.launchResultActivity(getActivity(), ResumeAddWorkActivity.class, intent, type);
                        break;
                    case 3:
                        intent.putExtra("index", type);
                        LoadingTool.launchResultActivity(getActivity(), ResumeAddProjectActivity.class, intent, type);
                        break;
                    case 4:
                        intent.putExtra("index", type);
                        LoadingTool.launchResultActivity(getActivity(), ResumeExpectWorkActivity.class, intent, type);
                        break;
                    case 5:
                        intent.putExtra("index", type);
                        LoadingTool.launchResultActivity(getActivity(), PersonalAdvantageActivity.class, intent, type);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        setData();
    }

    @Override
    protected void setData() {
        // Swaps any retry screen left by an earlier failure back to the content view and shows the
        // refresh spinner while the requests run.
        mLoadingAndRetryManager.showContent();
        swipeToLoadLayout.setRefreshing(true);
        // One body with the uid and the stored token is shared by all six requests; a
        // JSONException is only printed, so the requests still go out with whatever fields were
        // set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<ResumeBaseMore> userBase = ServiceFactory
                .getInstacne()
                .getProxy(RetrofitService.class)
                .userUserInfo(jsonObject);
        Observable<workExp> userWorkExp = ServiceFactory
                .getInstacne()
                .getProxy(RetrofitService.class)
                .userWorkExp(jsonObject);
        Observable<eduExp> eduExp = ServiceFactory
                .getInstacne()
                .getProxy(RetrofitService.class)
                .geteduexp(jsonObject);

        Observable<projectExp> projectExp = ServiceFactory
                .getInstacne()
                .getProxy(RetrofitService.class)
                .getprojectexp(jsonObject);
        Observable<PostExpect> postExpect = ServiceFactory
                .getInstacne()
                .getProxy(RetrofitService.class)
                .PostExpect(jsonObject);

        Observable<getUserPeradv> getPeradv = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .getPeradv(jsonObject);

        // zip waits for one value from each of the six sources and then emits a single map. If any
        // one source fails, the whole load fails and onError runs, so a single failing section
        // leaves the screen on the retry view.
        Observable
                .zip(userBase, userWorkExp, eduExp, projectExp, postExpect, getPeradv, new Function6<ResumeBaseMore, workExp, eduExp, projectExp, PostExpect, getUserPeradv, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(ResumeBaseMore baseReopenseBean, workExp workExp, eduExp eduExp, projectExp projectExp, PostExpect postExpect, getUserPeradv userPeradv) throws Exception {
                        // The keys "0" to "5" fix where each response sits. processData reads them
                        // back by the same keys with matching casts, so reordering here means
                        // changing those casts too.
                        Map<String, Object> objMap = new HashMap<>();
                        objMap.put("0", baseReopenseBean);
                        objMap.put("1", workExp);
                        objMap.put("2", eduExp);
                        objMap.put("3", projectExp);
                        objMap.put("4", postExpect);
                        objMap.put("5", userPeradv);
                        return objMap;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Map<String, Object>>(AL.instance()) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // zip's function always returns six entries, so this branch runs for every
                        // successful load and stops the spinner once the rows are built.
                        if (stringObjectMap != null && stringObjectMap.size() != 0) {
                            processData(stringObjectMap);
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }

                    // The base subscriber handles the error first; then the spinner stops and the
                    // retry layout replaces the list.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeToLoadLayout.setRefreshing(false);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    /**
     * Builds the rows in a fixed order: avatar, basic info, job expectation, education, work,
     * project, personal advantage. Each optional section becomes either its loaded response or a
     * ResumeAdd placeholder carrying the type code that resumeAddBinber's listener maps to an
     * editor. For example, with an empty education list the fourth row is ResumeAdd("添加教育经历", 1),
     * and tapping it launches ResumeAddEduActivity with request code 1.
     */
    private void processData(Map<String, Object> stringObjectMap) {
        ResumeBaseMore resumeBaseMore = (ResumeBaseMore) stringObjectMap.get("0");
        workExp workExp = (workExp) stringObjectMap.get("1");
        eduExp eduExp = (eduExp) stringObjectMap.get("2");
        projectExp projectExp = (projectExp) stringObjectMap.get("3");
        // Stored in fields rather than locals so that listener3 and listener4 can prefill their
        // editors from the latest load.
        postExpect = (PostExpect) stringObjectMap.get("4");

        userPeradv = (getUserPeradv) stringObjectMap.get("5");
        Items items = new Items();
        // The avatar is wrapped in avaname so that the adapter routes it to resumeBaseInfoBinder;
        // getUserinfo is dereferenced here, so the response must contain user info.
        items.add(new avaname(resumeBaseMore.getUserinfo().getAvatar()));
        items.add(resumeBaseMore.getUserinfo());
        userinfo = resumeBaseMore.getUserinfo();
        // The job expectation counts as present only when its position text is non-empty;
        // otherwise the add row with code 4 is shown.
        if (postExpect != null && !TextUtils.isEmpty(postExpect.getExpect_position())) {
            items.add(postExpect);
        } else {
            items.add(new ResumeAdd("添加求职意向", 4));
        }
        // An empty list yields an add row; a non-empty list shows the whole response as a single
        // row. Work and project below follow the same rule with codes 2 and 3.
        if (eduExp.getEdu().size() == 0) {
            items.add(new ResumeAdd("添加教育经历", 1));
        } else {
            items.add(eduExp);
        }
        if (workExp.getWork().size() == 0) {
            items.add(new ResumeAdd("添加工作经验", 2));
        } else {
            items.add(workExp);
        }
        if (projectExp.getProject().size() == 0) {
            items.add(new ResumeAdd("添加项目经历", 3));
        } else {
            items.add(projectExp);
        }
        // Personal advantage counts as present only when its text is non-empty; otherwise the add
        // row with code 5 is shown.
        if (userPeradv != null && !TextUtils.isEmpty(userPeradv.getPersonal_advantage())) {
            items.add(userPeradv);
        } else {
            items.add(new ResumeAdd("添加个人优势", 5));
        }
        // The whole list is replaced and fully re-bound, then scrolled back to the avatar row so
        // that a refresh starts from the top.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        list.smoothScrollToPosition(0);
    }

    /**
     * Releases the two binders held in fields and clears resumeReview's shared instance before the
     * base class tears down.
     */
    @Override
    public void onDestroy() {
        resumeAddBinber.relese();
        resumeBaseMoreViewBinder.relese();
        resumeReview.intance().clear();
        super.onDestroy();
    }


    /**
     * Builds the popup on the first call and only shows it again on later calls. The top button
     * goes to the camera through the permission check, and the bottom button goes to the gallery;
     * each first dismisses the popup.
     */
    private void setAvter() {
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    checkPermissionForTakePhoto(getActivity());
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    choosePhoto();
                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }
    }

    /**
     * 选择相册
     */
    private void choosePhoto() {
        // The gallery opens only when the stored write-storage flag equals "Granted"; this reads a
        // saved preference and does not query the system.
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        } else {
            Intent intent = (new Intent("android.intent.action.PICK")).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Started from the host activity, so the result with request code 101 arrives in that
            // activity's onActivityResult, not in this fragment's.
            getActivity().startActivityForResult(intent, 101);
        }
    }

    /**
     * 检查拍照权限
     *
     * @param act
     */
    public void checkPermissionForTakePhoto(final Activity act) {
        // Requests camera permission and records the outcome in preferences: "Granted" after
        // calling takePhoto, "Refuse" when denied but a rationale may be shown, and "Denied" when
        // denied with no rationale. The camera opens only on a grant.
        final RxPermissions rxPermissions = new RxPermissions(act);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted) {
                                takePhoto();
                                PreferencesUtility.getInstance().setCAMERA("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showToast(getString(R.string.no_camera_permission));
                                PreferencesUtility.getInstance().setCAMERA("Refuse");
                            } else {
                                showToast(getString(R.string.no_camera_permission));
                                PreferencesUtility.getInstance().setCAMERA("Denied");
                            }
                        }
                    }
                });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Uses the same stored write-storage check as choosePhoto before opening the camera.
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        } else {
            Intent takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri uri;
            // 7.0以上使用manifest中定义的FileProvider
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(mTempPhotoPath);
            } else {
                uri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), mTempPhotoPath);
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 102 is delivered to the host activity; the camera app writes the image
            // through the Uri into mTempPhotoPath.
            getActivity().startActivityForResult(takeIntent, 102);
        }
    }

    /**
     * Gives the code that receives the 102 result the file the camera was told to write.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    //上传头像
    public void setAvatar(final String avatar) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean baseBean) {
                        avaname avaname = new avaname(avatar);
                        resumeBaseInfoBinder.setAvatar(avatar);
                        showToast("上传头像成功");
                    }

                    // On failure only a toast is shown; super.onError is not called, so
                    // BaseSubscriber's own error handling does not run for this request.
                    @Override
                    public void onError(Throwable e) {
                        showToast("上传头像失败");
                    }
                });
    }
}
