/*
 * Hosts a web page whose URL comes from the intent and exposes JsInteration to it as "zlh", so the
 * page can ask the app to pick photos, share, or open other screens. The photo path runs
 * showPopWindow, then camera or gallery, then onActivityResult, then a UCrop crop, then
 * handleCropResult. That last step overwrites mTempPhotoPath with the cropped bitmap, uploads it
 * through the Qiniu UploadManager under a key chosen by photoIndex, and returns the key to the
 * page by calling getAvatar or getPhoto. Storage and camera permission outcomes are stored as
 * strings in PreferencesUtility, which the photo methods check before starting an intent. JS
 * interface calls arrive off the main thread, so each helper that touches views first moves to the
 * main thread through an RxJava Observable.
 */
package com.norvofen.zlh.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.ProviderUtil;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.activity.server.TalentReviewBaseActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.BottomPopView;
import com.norvofen.zlh.view.popupwindow.SharePopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public class NewTalentActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView action;
    private String url;
    /**
     * Read from the "tanlets" intent extra. When true, the header action shows a review button
     * that opens TalentReviewBaseActivity with this activity's intent.
     */
    private boolean tanlets;
    /**
     * Slot the page asked to fill, set by showPopWindow and read in handleCropResult to choose the
     * upload key. 0, 1 and 2 are photo slots and 4 is the avatar.
     */
    private int photoIndex;
    private BottomPopView bottomPopView;
    private SharePopView sharePopView;
    /**
     * The share fields hold the latest toShare arguments, because the reused share popup reads
     * them when clicked rather than capturing them.
     */
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private static final int GALLERY_REQUEST_CODE = 0x01;
    private static final int CAMERA_REQUEST_CODE = 0x02;
    /**
     * Target file for the crop, a new random name in the cache directory each time
     * startCropActivity runs.
     */
    private Uri mDestinationUri;
    /**
     * Used twice: as the camera output file, and then as the file the cropped bitmap is written to
     * and uploaded from.
     */
    private File mTempPhotoPath;
    @BindView(R.id.web_progressBar)
    ProgressBar webProgressBar;
    /**
     * Set by the error callbacks in MyWebClient and cleared again in onPageFinished.
     */
    boolean isError = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        url = (String) intent.getCharSequenceExtra("url");
        tanlets = intent.getBooleanExtra("tanlets", false);
        initWebView();
        // The storage permission is requested up front. choosePhoto and takePhoto later work only
        // if the stored outcome is "Granted".
        checkPermissionForDisk();
        // Built by plain concatenation with no separator after the package name and no dot before
        // "jpeg". The file therefore sits directly in the external storage root, named as the
        // package name, then the random name, then "jpeg".
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        if (tanlets) {
            action.setText(R.string.review);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadingTool.launchActivity(NewTalentActivity.this, TalentReviewBaseActivity.class, getIntent());
                }
            });
        }
        webView.loadUrl(url);
    }

    /**
     * Records the answer as "Granted", as "Refuse" when the user denied but may be asked again, or
     * as "Denied" when the system will no longer show the prompt. The last two also show a toast.
     */
    public void checkPermissionForDisk() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showToast(getString(R.string.no_storage_permission));
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Refuse");
                            } else {
                                showToast(getString(R.string.no_storage_permission));
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Denied");
                            }
                        }
                    }
                });
    }


    public void initWebView() {

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // Mixed-content settings exist only from Lollipop. Compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page script reaches the JsInteration methods through the global name "zlh". This needs
        // JavaScript enabled, as set above.
        webView.addJavascriptInterface(new JsInteration(), "zlh");
        webView.setWebChromeClient(new MyWebChrome());
        webView.setWebViewClient(new MyWebClient());
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * The header back button moves back through web history first and closes the activity only
     * when there is none.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void showPopWindow(String index) {
        // Called from the JavaScript bridge thread. observeOn moves the work to the main thread
        // because the popup is a view.
        Observable.just(index).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String t) throws Exception {
                // The page must pass a numeric string. toFill sends "4" to select the avatar.
                photoIndex = Integer.parseInt(t);
                if (bottomPopView != null) {
                    bottomPopView.show();
                } else {
                    // The popup is built on first use and reused afterwards. The top button goes
                    // through the camera permission and the bottom button opens the gallery.
                    bottomPopView = new BottomPopView(NewTalentActivity.this, webView) {
                        @Override
                        public void onTopButtonClick() {
                            bottomPopView.dismiss();
                            checkPermissionForTakePhoto();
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
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Calls the page's clearStorage function before the WebView is torn down. The REFRESH
        // broadcast follows for any registered receiver.
        webView.loadUrl("javascript:clearStorage()");
        Intent intent = new Intent();
        intent.setAction("REFRESH");
        sendBroadcast(intent);
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * On a grant, the camera opens at once, though takePhoto still requires the stored storage
     * outcome to be "Granted".
     */
    public void checkPermissionForTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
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

    private void choosePhoto() {
        if (PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } else {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        }
    }

    private void takePhoto() {
        if (PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(mTempPhotoPath);
            } else {

                uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), mTempPhotoPath);
            }

            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
        } else {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery case checks only that data is present. The camera case checks RESULT_OK
        // because the photo is written to mTempPhotoPath rather than returned in data. Request
        // code 69 is routed to handleCropResult and 96 to handleCropError.
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                if (data != null)
                    startCropActivity(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK)
                    startCropActivity(Uri.fromFile(mTempPhotoPath));
                break;
            case 69:
                handleCropResult(data);
                break;
            case 96:
                handleCropError(data);
                break;
            default:
                break;
        }
    }

    //开始裁剪
    public void startCropActivity(Uri uri) {
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));
        // 126:84 reduces to 3:2, and the 630x420 size limit is also 3:2 (630 / 420 = 1.5), so a
        // full-size result is not distorted by the cap.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(126, 84)
                .withMaxResultSize(630, 420)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    //裁剪成功
    private void handleCropResult(Intent result) {

        if (result != null) {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String filePath = resultUri.getEncodedPath();
                Uri.decode(filePath);
                // The temp photo is replaced by the cropped bitmap, so the upload below sends the
                // cropped image from the same path the camera used.
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
                String key = null;
                // The key is the stored photo host plus a fixed suffix per slot. For example,
                // index 2 gives host + "yanzhi3". Any index outside 0, 1, 2 and 4 leaves key null,
                // and it is passed to put as is.
                switch (photoIndex) {
                    case 0:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "yanzhi1";
                        break;
                    case 1:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "yanzhi2";
                        break;
                    case 2:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "yanzhi3";
                        break;
                    case 4:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "avater";
                        break;
                }
                UploadManager uploadManager = QiniuUtil.uploadManager();
                // The callback runs after the upload finishes, while photoIndex may already have
                // changed if the page asked for another slot. Copying it keeps the reply tied to
                // this upload.
                final int uploadIndex = photoIndex;
                uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                Log.d(TAG, "complete:key= " + key);
                                Log.d(TAG, "complete:info= " + info.error);
                                Log.d(TAG, "complete:res= " + res);
                                // Nothing is sent to the page when the upload failed or when
                                // onDestroy has already nulled the WebView.
                                if (!info.isOK() || webView == null) {
                                    return;
                                }
                                // The avatar slot calls the page's getAvatar with the stored key.
                                // Photo slots call getPhoto with the slot index and key, both
                                // inserted as quoted JavaScript string arguments.
                                if (uploadIndex == 4) {
                                    webView.loadUrl("javascript:getAvatar(\"" + key + "\")");
                                    Log.e(TAG,"javascript:getAvatar(\"" + key + "\")");
                                } else {

                                    webView.loadUrl("javascript:getPhoto(\"" + uploadIndex + "\",\"" + key + "\")");
                                }
                                Log.d(TAG, "javascript:getPhoto(\"" + uploadIndex + "\",\"" + key + "\")");

                            }
                        }, null);

            } else {
                Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //裁剪出错
    private void handleCropError(Intent result) {
        // The temp photo is removed first. The error's own message is shown when UCrop supplies
        // one, and a fixed toast otherwise.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        if (mTempPhotoPath.exists() && mTempPhotoPath.isFile()) {
            mTempPhotoPath.delete();
        }
    }

    /**
     * Each method is called from page script on the JavaScript bridge thread, not the main thread.
     * Methods that touch views delegate to helpers that move to the main thread.
     */
    public class JsInteration {
        @JavascriptInterface
        public void getHrid() {
            sendHrUid();
        }

        @JavascriptInterface
        public void sendUid() {
            sendData();
        }

        @JavascriptInterface
        public void goBack() {
        }

        @JavascriptInterface
        public void toFill() {
            // The avatar uses slot 4, the same index handleCropResult maps to the avatar key.
            showPopWindow("4");
        }

        @JavascriptInterface
        public void toGetPhoto(String index) {
            showPopWindow(index);
        }

        @JavascriptInterface
        public void loadSuccess() {
            loadPage();
        }

        @JavascriptInterface
        public void toShare(String title, String content, String link) {
            share(title, content, link);
        }

        @JavascriptInterface
        public void fillinfo() {
            toFillInfo();
        }
    }

    /**
     * Opens PerfectInformationActivity with a URL carrying the current user id as hr_id, then
     * closes this screen.
     */
    private void toFillInfo() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String t) throws Exception {
                Intent intent=new Intent();
                Log.e("TAG", "url: https://www.app-host.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                intent.putExtra("url", "https://www.app-host.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                LoadingTool.launchActivity(NewTalentActivity.this,PerfectInformationActivity.class,intent);
                finish();
            }
        });
    }

    /**
     * The popup is created once, and its click handlers read the share fields. Storing the
     * arguments there first means a reused popup shares the latest title, content and link.
     */
    private void share(String title, String content, String link) {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String t) throws Exception {
                shareTitle = title;
                shareContent = content;
                shareLink = link;
                if (sharePopView == null) {
                    sharePopView = new SharePopView(NewTalentActivity.this, webView) {
                        @Override
                        public void onTopButtonClick() {
                            sharePopView.dismiss();
                            shareUtils.instance(getApplicationContext()).shareToWXSceneSession(shareLink, shareTitle, shareContent);
                        }

                        @Override
                        public void onBottomButtonClick() {
                            sharePopView.dismiss();
                            shareUtils.instance(getApplicationContext()).shareToWXSceneTimeline(shareLink, shareTitle, shareContent, "");
                        }
                    };
                    sharePopView.show();
                } else {
                    sharePopView.show();
                }
            }
        });
    }

    private void sendData() {
    }

    /**
     * Replies to the page's getHrid by calling its sendUid function with the current user id and a
     * fixed second argument "bb".
     */
    private void sendHrUid() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String t) throws Exception {
                webView.loadUrl("javascript:sendUid(\"" + UserInfo.instance().getUid() + "\",\"" + "bb" + "\")");
            }
        });
    }

    private void loadPage() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String t) throws Exception {
            }
        });
    }

    /**
     * Copies each page title into the header and drives the loading bar from page progress.
     */
    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String t) {
            Log.d(TAG, "title: " + t);
            title.setText(t);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Activity和Webview根据加载程度决定进度条的进度大小
            // 当加载到100%的时候 进度条自动消失

            webProgressBar.setVisibility(View.VISIBLE);
            // The bar is made visible on every progress update and hidden once progress reaches
            // 100, so it shows again when the next page starts loading.
            webProgressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                webProgressBar.setVisibility(android.view.View.GONE);
            }
            Log.i("Tag", "progress:" + newProgress);
        }
    }

    /**
     * Error callbacks set isError and onPageFinished clears it, so the flag only covers the page
     * that is still loading.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e(TAG, "isError: " + isError);
            if (isError) {
                isError = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书无效时拒绝连接
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            isError = true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // An error code of 404 leaves the flag untouched, and every other code sets it.
            switch (errorCode) {
                case 404:
                    break;
                default:
                    isError = true;
                    break;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // getStatusCode is available only from Lollipop, where 404 responses are skipped. On
            // older versions every HTTP error sets the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Log.e(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode());
                if (errorResponse.getStatusCode() == 404) {
                    return;
                }
            }
            isError = true;


        }
    }


}
