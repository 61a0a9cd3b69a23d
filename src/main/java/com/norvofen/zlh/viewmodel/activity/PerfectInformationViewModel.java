/*
 * Asks the user for camera and external-storage permissions through RxPermissions, records each
 * outcome in PreferencesUtility as "Granted", "Refuse" or "Denied", and exposes binding fields
 * that the data-bound layout reads. The constructor attaches itself to the binding, so the layout
 * sees isCamera and errorMessage from the start. The two permission methods are independent and
 * can be called in any order; each builds its own RxPermissions from the Activity it is given. A
 * separate helper injects a key press from a background thread.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.hrPerfectInform;
import com.norvofen.zlh.databinding.ActivityPerfectInformationWebBinding;
import com.norvofen.zlh.utils.PreferencesUtility;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class PerfectInformationViewModel extends BaseViewModel {
    public ObservableBoolean isShowLoading = new ObservableBoolean();//是否显示加载等待
    /**
     * Only ever set to true, on a granted camera result; a refusal leaves it at whatever value it
     * already held.
     */
    public ObservableBoolean isCamera = new ObservableBoolean();//是否已获得相机权限
    public ObservableField<String> errorMessage = new ObservableField<>();//界面错误提示
    public hrPerfectInform hrPerfectInform = new hrPerfectInform();
    ActivityPerfectInformationWebBinding binding;

    public PerfectInformationViewModel(LifecycleProvider<ActivityEvent> lifecycle, ActivityPerfectInformationWebBinding binding) {
        super(lifecycle);
        this.binding = binding;
        binding.setViewModel(this);
    }

    /**
     * requestEach emits one Permission per requested name, so with only CAMERA requested the
     * consumer runs once per call.
     */
    public void checkPermissionForTakePhoto(final Activity act) {
        RxPermissions rxPermission = new RxPermissions(act);
        //权限请求结果
        rxPermission.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        // With a single permission requested this always matches; the check keeps
                        // any other name from being treated as the camera result.
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            // Three outcomes: granted; refused while the system will still show
                            // the dialog again, stored as "Refuse"; refused with further requests
                            // returning without a dialog, stored as "Denied".
                            if (permission.granted) {
                                //用户已经同意授权
                                isCamera.set(true);
                                //保存记录到本地，用来切换界面操作
                                PreferencesUtility.getInstance().setCAMERA("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                //用户拒绝了该权限，没有选中『不再询问』
                                errorMessage.set(act.getString(R.string.no_camera_permission));
                                //保存记录到本地，用来切换界面操作
                                PreferencesUtility.getInstance().setCAMERA("Refuse");
                            } else {
                                //用户拒绝了该权限，并且选中『不再询问』
                                errorMessage.set(act.getString(R.string.no_camera_permission));
                                //保存记录到本地，用来切换界面操作
                                PreferencesUtility.getInstance().setCAMERA("Denied");
                            }
                        }
                    }
                });
    }

    /**
     * Follows the camera flow for WRITE_EXTERNAL_STORAGE with the same three stored values; a
     * grant only updates preferences and sets no observable field.
     */
    public void checkPermissionForDisk(final Activity act) {
        RxPermissions rxPermission = new RxPermissions(act);
        //权限请求结果
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Both refusal branches show the same message, so only the stored
                                // value tells a retryable refusal ("Refuse") from a permanent one
                                // ("Denied").
                                errorMessage.set(act.getString(R.string.no_storage_permission));
                                //保存记录到本地，用来切换界面操作
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Refuse");
                            } else {
                                errorMessage.set(act.getString(R.string.no_storage_permission));
                                //保存记录到本地，用来切换界面操作
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Denied");
                            }
                        }
                    }
                });
    }

    /**
     * Instrumentation.sendKeyDownUpSync blocks until the event is handled and cannot be called
     * from the main thread, so it runs on a new thread; keyCode is a KeyEvent code such as
     * KEYCODE_BACK.
     */
    public void actionKey(final int keyCode) {
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
