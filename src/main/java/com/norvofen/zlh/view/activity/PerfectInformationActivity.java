/*
 * Shows a web form in a WebView and passes the page's file inputs to the system content picker.
 * initView builds the data-binding layout and the view model, and binds the views. It then links
 * the view model's isShowLoading flag to the progress dialog and its errorMessage to a toast. The
 * loading flag is raised just before loadUrl and lowered by onPageFinished. A file request from
 * the page parks its callback in fileCallback, which onActivityResult answers once and clears. The
 * Back key steps through the WebView history before it leaves the activity.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.databinding.ActivityPerfectInformationWebBinding;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel;

/**
 * Profile-completion page: the H5 form at "url" (by default the HR pre-archive page of the current
 * user) in a WebView. The page's image fields pick a photo from the device after the camera
 * permission check of the view model.
 */
public class PerfectInformationActivity extends BaseActivity {

    /**
     * Request code that links the startActivityForResult call in onShowFileChooser to the branch
     * in onActivityResult.
     */
    private static final int PICK_FILE = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;
    private PerfectInformationViewModel viewModel;
    /**
     * Pending answer for the page's file input. At most one is kept, and it stays here until
     * onActivityResult or a newer request resolves it.
     */
    private ValueCallback<Uri[]> fileCallback;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is set with DataBindingUtil at the start of initView.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The binding has to exist before the view model that receives it, and before
        // ButterKnife.bind, which looks up the views this call inflated.
        ActivityPerfectInformationWebBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_information_web);
        viewModel = new PerfectInformationViewModel(this, binding);
        ButterKnife.bind(this);
        title.setText("完善资料");
        viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isShowLoading.get()) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        });
        viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!TextUtils.isEmpty(viewModel.errorMessage.get())) showToast(viewModel.errorMessage.get());
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                viewModel.isShowLoading.set(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // If a second request arrives before the first is answered, the earlier callback
                // is resolved with null, so only one callback is ever pending.
                if (fileCallback != null) fileCallback.onReceiveValue(null);
                fileCallback = callback;
                viewModel.checkPermissionForTakePhoto(PerfectInformationActivity.this);
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_FILE);
                // Returning true tells the WebView that this code now owns the callback and will
                // answer it.
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no "url" extra, the page falls back to the default address with the current user's
        // uid appended as hr_id.
        if (TextUtils.isEmpty(url)) {
            url = "https://www.app-host.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid();
        }
        // This is set before loadUrl so the dialog stays up until onPageFinished clears it.
        viewModel.isShowLoading.set(true);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && fileCallback != null) {
            // A cancelled pick, or a result without a data Uri, is answered with null, so the page
            // gets no file instead of waiting on an unanswered callback.
            fileCallback.onReceiveValue(data != null && data.getData() != null ? new Uri[]{data.getData()} : null);
            // Cleared so that a later result with PICK_FILE cannot answer the same callback twice.
            fileCallback = null;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history, and falls through to the
        // normal handling only on the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still holds it.
        webView.destroy();
        super.onDestroy();
    }
}
