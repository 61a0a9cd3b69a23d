/*
 * Shows a résumé as a refreshable list and opens the screens that edit each part of it. setData
 * posts the token (and, for the "hr" role, the uid argument) to the server. It fills the adapter
 * with a header item, a gap and one row per section, and it keeps those sections in dataBeans,
 * which the row click listener indexes by tag. The header can open the avatar popup, which offers
 * the camera (after a runtime CAMERA check) or the gallery. Both are started on the host activity
 * with request codes 102 and 101, so that activity receives the result and can read
 * getmTempPhotoPath and call setAvatar.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.PostExpect;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.bean.responsebean.avaname;
import com.norvofen.zlh.bean.responsebean.getUserPeradv;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.ProviderUtil;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.DevelopingInformationActivity;
import com.norvofen.zlh.view.activity.Resume.EduActivity;
import com.norvofen.zlh.view.activity.Resume.ItemEditActivity;
import com.norvofen.zlh.view.activity.Resume.ProjectExpActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.Resume.ResumePersonalAdvantageActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpectActivity;
import com.norvofen.zlh.view.activity.ResumeActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryAddViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryTitle;
import com.norvofen.zlh.view.binder.Resume.CategoryTitleViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeAddBinber;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseInfoBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseMoreViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets the swipe layout call onRefresh on a pull-down, which
 * reloads the whole list.
 */
public class ResumeFragment extends LazyFragment implements OnRefreshListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView list;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;
    @BindView(R.id.errorStateContentTextView)
    TextView errorStateContentTextView;
    @BindView(R.id.id_btn_retry)
    Button idBtnRetry;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Target file for the camera shot; a new random name is built each time the view is created,
     * and the file is deleted when the view is destroyed.
     */
    private File mTempPhotoPath;
    private ResumeBaseInfoBinder resumeBaseInfoBinder;
    private LinearLayoutManager linearLayoutManager;
    private MultiTypeAdapter adapter;

    private ResumeAddBinber resumeAddBinber;
    private ResumeBaseMoreViewBinder resumeBaseMoreViewBinder;
    private CategoryTitleViewBinder categoryTitleViewBinder;
    Unbinder unbinder;
    private boolean isInit = true;
    private PostExpect postExpect;
    private String uid;
    private ResumeBaseMore.UserinfoBean userinfo;
    /**
     * Sections from the last successful load; a row's Integer tag is used directly as an index
     * into this list, so it stays null until the first load succeeds.
     */
    private List<personalShowinfo.DataBean> dataBeans;
    private BottomPopView bottomPopView;

    /**
     * The "uid" argument is read at view creation, by setData for the "hr" role, and when the
     * title row opens ResumeActivity.
     */
    public static ResumeFragment newInstance(int tabIndex, boolean isLazyLoad,String uid) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        args.putString("uid",uid);
        ResumeFragment fragment = new ResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private getUserPeradv userPeradv;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Only a path is built here; no file exists until the camera writes to it through the
        // EXTRA_OUTPUT set in takePhoto.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/"+getContext().getPackageName()
                + FileUtils.generateRandomFilename() + "jpeg");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_resume);
        // Bundle.getString with a default returns the logged-in user's uid when the key is absent
        // or holds null.
        uid = getArguments().getString("uid", UserInfo.instance().getUid());
        // Binding must come after setContentView, because the annotated views are looked up inside
        // contentView.
        unbinder = ButterKnife.bind(this, contentView);
        back.setVisibility(View.GONE);
        title.setText(R.string.my_profile);
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        // Header actions, chosen by the Integer tag on the clicked view: 0 opens the résumé
        // preview, 1 only shows a toast, 2 opens the avatar picker; a view whose tag is not an
        // Integer would fail the cast.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch ((Integer) view.getTag()) {
                    case 0:
                        LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class);
                        break;
                    case 1:
                        showToast("暂未开放");
                        break;
                    case 2:
                        setAvter();
                        break;
                    default:
                        break;
                }
            }
        };
        // Section rows: the tag picks both the entry in dataBeans and the screen to open, so the
        // server's section order must match these cases.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isComlete = false;
                // Only the exact status text counts as complete; for tags 1, 2 and 4 a complete
                // section opens ItemEditActivity with an index extra instead of the add screen,
                // e.g. tag 2 complete sends index 1.
                if (dataBeans.get((Integer) view.getTag()).getStatus().equals("已完整"))
                    isComlete = true;
                Intent intent = new Intent();
                switch ((Integer) view.getTag()) {
                    case 0:
                        // Every add or edit screen here is started for a result with request code
                        // 0.
                        LoadingTool.launchResultActivity(getActivity(), ResumeBaseInfoActivity.class, intent, 0);
                        break;
                    case 1:
                        if (isComlete) {
                            intent.putExtra("index", 2);
                            LoadingTool.launchActivity(getActivity(), ItemEditActivity.class, intent);
                        } else
                            LoadingTool.launchResultActivity(getActivity(), WorkExpActivity.class, intent, 0);
                        break;
                    case 2:
                        if (isComlete) {
                            intent.putExtra("index", 1);
                            LoadingTool.launchActivity(getActivity(), ItemEditActivity.class, intent);
                        } else
                            LoadingTool.launchResultActivity(getActivity(), EduActivity.class, intent, 0);
                        break;
                    case 3:
                        LoadingTool.launchResultActivity(getActivity(), WorkExpectActivity.class, intent, 0);
                        break;
                    case 4:
                        if (isComlete) {
                            intent.putExtra("index", 3);
                            LoadingTool.launchActivity(getActivity(), ItemEditActivity.class, intent);
                        } else
                            LoadingTool.launchResultActivity(getActivity(), ProjectExpActivity.class, intent, 0);
                        break;
                    case 5:
                        LoadingTool.launchResultActivity(getActivity(), ResumePersonalAdvantageActivity.class, intent, 0);
                        break;
                    case 6:
                        LoadingTool.launchResultActivity(getActivity(), DevelopingInformationActivity.class, intent, 0);
                        break;
                    default:
                        break;

                }
            }
        };
        // Each item class that setData puts in the list must be registered with a binder here, or
        // the adapter cannot bind it.
        categoryTitleViewBinder = new CategoryTitleViewBinder(listener);
        adapter = new MultiTypeAdapter();
        adapter.register(CategoryTitle.class, categoryTitleViewBinder);
        adapter.register(personalShowinfo.DataBean.class, new CategoryAddViewBinder(listener2));
        adapter.register(Gap20.class,new Gap20ViewBinder());
        list.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        // Adds the divider decoration between rows.
        list.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        // Loads the first data at once, so the list is filled without waiting for a pull-down.
        setData();
    }

    /**
     * Shared by view creation, the retry button and pull-to-refresh; the spinner is turned on
     * first and turned off in both onNext and onError.
     */
    private void setData() {
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Only the "hr" role sends the uid argument; for other roles the request carries the
            // token alone.
            if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                jsonObject.put("uid", getArguments().getString("uid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .personalShowinfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<personalShowinfo>(AL.instance()) {
                    @Override
                    public void onNext(personalShowinfo data) {
                        swipeToLoadLayout.setRefreshing(false);
                        if (!TextUtils.isEmpty(data.getResume_name()))
                            title.setText(data.getResume_name());
                        // Item order is header, gap, then sections, so adapter position 2 holds
                        // dataBeans index 0; the row binder's tag must therefore be the index in
                        // dataBeans, not the adapter position.
                        Items items = new Items();
                        items.add(new CategoryTitle(data.getName(), data.getAvatar(), data.getUpdate_time()));
                        items.add(new Gap20());
                        items.addAll(data.getData());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // Saved after the adapter update so that click handlers index the same
                        // list the rows were built from.
                        dataBeans = data.getData();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Stopping the spinner here lets a later pull-down start a new request.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        // Null checks let teardown run when these binders were never created.
        if (resumeAddBinber != null) {
            resumeAddBinber.relese();
        }
        if (resumeBaseMoreViewBinder != null) {
            resumeBaseMoreViewBinder.relese();
        }
        // Removes any captured photo before teardown; the next view creation builds a new path
        // anyway.
        deleteTempPhotoFile();
        super.onDestroyViewLazy();
        // Unbinding comes last, after the superclass teardown, so nothing before it finds the
        // views already released.
        unbinder.unbind();
    }

    @Override
    protected void onResumeLazy() {
        // Tells the host that this tab is not the user centre; the cast requires the fragment to
        // be hosted by TablesActivity.
        super.onResumeLazy();
        ((TablesActivity) getActivity()).isUserCenter(false);
    }


    /**
     * Retry reloads the list in place; the title row opens ResumeActivity for the same uid this
     * fragment shows.
     */
    @OnClick({R.id.id_btn_retry, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_retry:
                setData();
                break;
            case R.id.rl_title:
                Intent personalintent = new Intent();
                personalintent.putExtra("uid",uid);
                LoadingTool.launchActivity(getActivity(), ResumeActivity.class,personalintent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        setData();
    }

    /**
     * The popup is built once, on first use, and then reused; its top button starts the camera
     * path and its bottom button the gallery path.
     */
    private void setAvter() {
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            // Each button dismisses the popup before it acts, so the popup is closed before the
            // permission prompt or the next screen appears.
            bottomPopView = new BottomPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    checkPermissionForTakePhoto(ResumeFragment.this.getActivity());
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
     * Storage access is judged by the flag saved in preferences rather than by asking the system;
     * any value other than "Granted" only shows a toast.
     */
    private void choosePhoto() {
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Started on the activity, not the fragment, so request 101 is delivered to the
            // activity's onActivityResult.
            getActivity().startActivityForResult(intent, 101);
        }
    }

    /**
     * requestEach emits one Permission per requested name; only CAMERA is requested, so the name
     * check always matches, and the outcome is saved as "Granted", "Refuse" (refused but may be
     * asked again) or "Denied".
     */
    public void checkPermissionForTakePhoto(Activity act) {
        RxPermissions rxPermissions = new RxPermissions(act);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted) {
                                // Granting the camera is not enough on its own: takePhoto still
                                // needs the stored storage flag to read "Granted".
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

    private void takePhoto() {
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        } else {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            // Up to API 23 the camera gets a plain file Uri; on newer versions a content Uri from
            // FileProvider is used, with the authority from ProviderUtil.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(mTempPhotoPath);
            } else {
                /**
                 * 7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
                 */
                uri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), mTempPhotoPath);
            }
            // EXTRA_OUTPUT makes the camera write the full image to mTempPhotoPath; request 102 is
            // delivered to the activity, which reads the file through the getter below.
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getActivity().startActivityForResult(takeIntent, 102);
        }
    }

    /**
     * Lets the activity that receives request 102 find the captured image.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    /**
     * Uploads the avatar value with the token; the request is bound until DESTROY rather than
     * DESTROY_VIEW, so a result can still arrive after the view is gone while the fragment lives.
     */
    public void setAvatar(final String avatar) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean an) {
                        // The instance is not kept, so any effect comes only from its constructor.
                        new avaname(avatar);
                        // resumeBaseInfoBinder may be null, and then only the toast confirms
                        // success.
                        if (resumeBaseInfoBinder != null) {
                            resumeBaseInfoBinder.setAvatar(avatar);
                        }
                        showToast("上传头像成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("上传头像失败");

                    }
                });
    }

    /**
     * Deletes only an existing regular file; the boolean result of delete is ignored.
     */
    private void deleteTempPhotoFile() {
        if (mTempPhotoPath.exists() && mTempPhotoPath.isFile()) {
            mTempPhotoPath.delete();
        }
    }


}
