/*
 * Shows the logged-in user's resume page in a WebView and adds a JavaScript bridge named "zlh"
 * that the page calls to open a camera-or-gallery photo picker or to report which page it is on.
 * Lazy view creation builds the view, binds it and loads the page. Lazy view destruction blanks
 * and destroys the WebView. The WebViewClient records currentUrl at every page start, and every
 * bridge call is ignored unless that URL is on the portal's https origin. Bridge calls run off the
 * main thread, so their UI work is moved to the main thread through RxJava. The photo slot the
 * page asks for is kept in index and read back through getIndex and isHeader.
 */
package com.norvofen.zlh.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

public class PersonResumeFragment extends LazyFragment {

    /**
     * Set when the view is bound and released in onDestroyViewLazy.
     */
    Unbinder unbinder;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_progressBar)
    ProgressBar webProgressBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private BottomPopView bottomPopView;
    /**
     * Target file handed to UploadAvater for the camera or gallery result, given a fresh random
     * name each time the view is created.
     */
    private File mTempPhotoPath;
    private Uri mDestinationUri;

    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int GALLERY_REQUEST_CODE = 1;

    /**
     * Photo slot last requested by the page: toFill sets 5, toGetPhoto sets the number the page
     * passes, sendAvatar leaves it as it was.
     */
    private int index = 0;

    /**
     * Volatile because the WebViewClient writes it on the main thread while bridge methods read it
     * on the WebView's JavaScript thread.
     */
    private volatile String currentUrl;

    /**
     * tabIndex is not stored; only the lazy-load flag goes into the arguments.
     */
    public static PersonResumeFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PersonResumeFragment fragment = new PersonResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The "jpeg" suffix is appended straight after the random name.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        // inflater and container come from the LazyFragment base, not from this method's
        // parameters.
        View view = inflater.inflate(R.layout.fragment_person_resume, container, false);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        // Must run after bind, since it uses the bound webView field.
        initWebView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (webView != null) {
            // Loads a blank document and clears history, then detaches the WebView from its parent
            // before destroy(), and nulls the field so onProgressChanged's null check sees it is
            // gone.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();

        }
    }

    public void initWebView() {
        // The page URL carries the current user's uid and a person role.
        webView.loadUrl("https://www.recruit-portal.example/personal/newarchives?uid=" + UserInfo.instance().getUid() + "&role_type=person");
        Log.e("TAG", "initWebView: https://www.recruit-portal.example/personal/newarchives?uid=" + UserInfo.instance().getUid() + "&role_type=person");
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to reach the "zlh" bridge object added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the https page load some insecure content; the setter exists
            // only from Lollipop on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The page sees this object as the global "zlh" and can call only its @JavascriptInterface
        // methods.
        webView.addJavascriptInterface(new JsInteration(), "zlh");
        webView.setWebChromeClient(new MyWebChrome());
        webView.setWebViewClient(new MyWebClient());

        webView.setVerticalScrollBarEnabled(false); // 垂直不显示

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Steps back in the WebView's own history, not the fragment stack.
        webView.goBack();
    }


    /**
     * Every entry first checks isTrustedPage and returns without effect when the current page is
     * off the portal origin.
     */
    public class JsInteration {

        @android.webkit.JavascriptInterface
        public void sendAvatar() {//上传头像
            if (!isTrustedPage()) return;
            showPohtoPopupWindow();

        }


        @android.webkit.JavascriptInterface
        public void toFill() {
            if (!isTrustedPage()) return;
            // 5 equals header, so isHeader returns true after this call.
            index = 5;
            showPohtoPopupWindow();
        }


        @android.webkit.JavascriptInterface
        public void sendUid(String page) {
            if (!isTrustedPage()) return;
            Log.e("TAG", "page: " + page);
            sendData(page);

        }

        @android.webkit.JavascriptInterface
        public void toGetPhoto(String postision) {
            if (!isTrustedPage()) return;
            // A non-numeric string throws NumberFormatException here, so index keeps its old value
            // and no popup opens.
            index = Integer.valueOf(postision);
            showPohtoPopupWindow();
        }


    }

    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    public WebView getwebView() {
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }


    private boolean isTrustedPage() {
        String url = currentUrl;
        // Prefix match on scheme, host and slash: an https page on the portal host passes, while
        // http, another host, or null before the first page start fails.
        return url != null && url.startsWith("https://www.recruit-portal.example/");
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated at every page start, so bridge calls are judged against the page now
            // loading.
            currentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webProgressBar.setVisibility(View.GONE);

            Log.i("Tag", "PageFinished:");
        }
    }

    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webProgressBar != null) {
                webProgressBar.setVisibility(View.VISIBLE);
                webProgressBar.setProgress(newProgress);
                // The bar shows the current progress, e.g. 40, and hides once it reaches 100.
                if (newProgress >= 100) {
                    webProgressBar.setVisibility(View.GONE);
                }
                Log.i("Tag", "progress:" + newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title_text) {
            // The toolbar title follows the page's own title.
            title.setText(title_text);
        }
    }

    private final int header = 5;

    public boolean isHeader() {
        Log.e("TAG", "index: " + index + ",header:" + header);
        // True only after toFill, or after toGetPhoto was passed "5".
        return index == header;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Runs on the main thread. The path "/personal/newarchives" hides back and shows a preview
     * link that opens WebGeneralActivity on the user's preview page. Any other path shows back and
     * hides the link. The click listener is set again each time the main page reports.
     */
    private void sendData(final String page) {
        Observable.just(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String page) throws Exception {
                        if (page.equals("/personal/newarchives")) {
                            back.setVisibility(View.INVISIBLE);
                            actionTitleSub.setVisibility(View.VISIBLE);
                            actionTitleSub.setText(R.string.preview);
                            actionTitleSub.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("url", "https://www.recruit-portal.example/personal/preArchivesPer?uid=" + UserInfo.instance().getUid() + "&role_type=person");
                                    LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
                                }
                            });

                        } else {
                            back.setVisibility(View.VISIBLE);
                            actionTitleSub.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void showPohtoPopupWindow() {
        // The empty item only carries the work onto the main thread.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // The popup is built once and reused. Its top button goes to the camera
                        // flow and its bottom button to the gallery flow. Both dismiss first and
                        // pass mTempPhotoPath, with the host cast to BaseActivity.
                        if (bottomPopView != null) {
                            bottomPopView.show();
                        } else {
                            bottomPopView = new BottomPopView(getActivity(), webView) {
                                @Override
                                public void onTopButtonClick() {
                                    bottomPopView.dismiss();
                                    UploadAvater.checkPermissionForTakePhoto((BaseActivity) getActivity(), mTempPhotoPath);
                                }

                                @Override
                                public void onBottomButtonClick() {
                                    bottomPopView.dismiss();
                                    UploadAvater.choosePhoto((BaseActivity) getActivity(), mTempPhotoPath);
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


    /**
     * The cast requires the host to be TablesActivity, which is told this tab is not the user
     * centre.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        ((TablesActivity) getActivity()).isUserCenter(false);
    }

}
