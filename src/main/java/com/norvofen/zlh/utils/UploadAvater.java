/*
 * Starts the gallery or the camera for a new avatar, keeps the camera permission answer in
 * PreferencesUtility, and cleans up after a failed crop. Both picking paths first check the
 * storage answer stored under WRITE_EXTERNAL_STORAGE, which is written elsewhere. When that answer
 * is not "Granted" they show a toast instead of starting anything. The camera path goes through
 * checkPermissionForTakePhoto, which asks for CAMERA and only then calls takePhoto. getQiNiuToken
 * sends the stored session token and saves the returned upload token where
 * PreferencesUtility.getToken reads it.
 */
package com.norvofen.zlh.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.kevin.crop.UCrop;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.uptoken;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Picking an avatar: gallery (request 101) or camera into the temp file (request 102); the
 * activity then crops (UCrop: 69 done, 96 error) and uploads to Qiniu.
 */
public class UploadAvater {

    public static void choosePhoto(BaseActivity activity, File tempPhoto) {
        // This reads the stored answer, not the live permission, so a value never written ("")
        // also refuses.
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            activity.showToast(activity.getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen image comes back to the activity's onActivityResult under code 101.
        activity.startActivityForResult(intent, 101);
    }

    /** Asks for the camera, keeping the answer ("Granted", "Refuse", "Denied"), then takes the photo. */
    public static void checkPermissionForTakePhoto(final BaseActivity activity, final File tempPhoto) {
        // requestEach gives one Permission for the one permission asked, so accept runs once per
        // call.
        new RxPermissions(activity).requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            PreferencesUtility.getInstance().setCAMERA("Granted");
                            takePhoto(activity, tempPhoto);
                        } else {
                            // A rationale flag of true means the user can still be asked again
                            // ("Refuse"). False after a denial means the system will no longer ask
                            // ("Denied").
                            PreferencesUtility.getInstance().setCAMERA(permission.shouldShowRequestPermissionRationale ? "Refuse" : "Denied");
                            activity.showToast(activity.getString(R.string.no_camera_permission));
                        }
                    }
                });
    }

    private static void takePhoto(BaseActivity activity, File tempPhoto) {
        // This is checked again because the camera grant says nothing about storage.
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            activity.showToast(activity.getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
            return;
        }
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7 a file uri may not leave the app, so newer versions get a content uri.
        Uri uri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? Uri.fromFile(tempPhoto)
                : FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), tempPhoto);
        // With EXTRA_OUTPUT the camera writes the full photo into tempPhoto instead of returning
        // it in the result intent.
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This lets the camera app write through the content uri that FileProvider handed out.
        takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(takeIntent, 102);
    }

    /** Shows why the crop failed and drops the temp photo. */
    public static void handleCropError(Intent result, File tempPhoto) {
        // A missing result intent falls back to the fixed message.
        Throwable cropError = result == null ? null : UCrop.getError(result);
        Toast.makeText(AL.instance(), cropError != null ? cropError.getMessage() : "无法剪切选择图片,可从相册选择图片",
                Toast.LENGTH_SHORT).show();
        // The file is removed so that a failed crop leaves no stale photo for the next attempt.
        deleteTempPhotoFile(tempPhoto);
    }

    public static void deleteTempPhotoFile(File tempPhoto) {
        // Nothing happens for null, a missing file or a directory.
        if (tempPhoto != null && tempPhoto.isFile()) {
            tempPhoto.delete();
        }
    }

    /** Fetches a new Qiniu upload token and keeps it, e.g. after an upload was refused. */
    public static void getQiNiuToken(BaseActivity activity) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on an io thread and the answer arrives on the main thread. The
        // subscription is dropped at DESTROY, so onNext never runs for a destroyed activity.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).get_token(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<uptoken>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<uptoken>(AL.instance()) {
                    @Override
                    public void onNext(uptoken token) {
                        PreferencesUtility.getInstance().setQiNiuToken(token.uptoken);
                    }
                });
    }
}
