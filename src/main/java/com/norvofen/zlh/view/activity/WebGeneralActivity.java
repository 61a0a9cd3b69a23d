/*
 * Shows a web page whose URL arrives as an intent extra, inside a WebView with JavaScript and DOM
 * storage turned on, and exposes a "zlh" bridge object to that page. Each bridge call first checks
 * the host of the page's current URL against a fixed list of own hosts. Only if it matches does
 * the call hand out the user id, open the payment screen, show a share popup, or set a result and
 * close the activity. Calls that touch views move to the main thread through an RxJava Observable,
 * since WebView runs bridge methods on its own background thread. statusCode is the shared flag
 * that decides which result code the activity returns when it closes.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.activity.post.PayDeatilsActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.SharePopView;

import java.net.HttpURLConnection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class WebGeneralActivity extends BaseActivity {
    private TextView title;
    private WebView webView;//加载网页
    private View rootView;
    private ProgressBar progressBar;//加载进度条

    private boolean isError = false;
    private CharSequence publicId;
    private CharSequence postList;
    private String url = "";
    private String enterpriseId;
    private String postId;
    /**
     * Set to HTTP_INTERNAL_ERROR (500) by the sendSuccess and save bridge calls; goBack and
     * onKeyDown read it to return the 500 result carrying mPostId instead of 400.
     */
    private int statusCode = 0;
    private String mPostId;
    private CharSequence collectId;
    /**
     * Parsed from the page's toOrderId call; 0 when the page sends an empty or null value.
     */
    private int orderId = 0;

    private SharePopView sharePopView;
    private String shareLink;
    private CharSequence uid;
    /** The page the web view is on: the "zlh" bridge answers only the app's own pages. */
    private volatile String currentUrl;
    /**
     * A host passes if it equals an entry or ends with "." plus the entry, so "m.app.example"
     * passes while "myapp.example" does not.
     */
    private static final String[] OWN_HOSTS = {"recruit-portal.example", "hrportal.example", "jobportal.example", "jobsite.example", "app.example"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void beforeInit() {
        // Null when the extra is missing; a CharSequence that is not a String makes this cast
        // throw ClassCastException.
        url = (String) getIntent().getCharSequenceExtra("url");
    }

    protected void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        // Recorded before loading so that a bridge call arriving before onPageStarted is checked
        // against the requested URL rather than a null one.
        currentUrl = url;
        webView.loadUrl(url);
    }

    private boolean isTrustedPage() {
        // A null URL, or one with no host such as "about:blank", gives a null host, so the loop
        // never matches and the method returns false.
        String host = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        for (String own : OWN_HOSTS) {
            if (host != null && (host.equals(own) || host.endsWith("." + own))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        enterpriseId = (String) getIntent().getCharSequenceExtra("enterpriseId");
        postId = (String) getIntent().getCharSequenceExtra("postId");
        collectId = getIntent().getCharSequenceExtra("collectId");
        uid = getIntent().getCharSequenceExtra("uid");
        publicId = getIntent().getCharSequenceExtra("publicId");
        postList = getIntent().getCharSequenceExtra("postList");
        title = findViewById(R.id.title);
        // May be empty or null here; MyWebChrome.onReceivedTitle then fills it with the page's own
        // title.
        title.setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        rootView = findViewById(R.id.main_rl);
        progressBar = findViewById(R.id.web_progressBar);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back through the WebView's history first and closes the activity only when
                // there is none left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        // Registered before the first load so scripts on the first page can already see the "zlh"
        // object.
        webView.addJavascriptInterface(new JsInteration(), "zlh");
        webView.setWebChromeClient(new MyWebChrome());
        webView.setWebViewClient(new MyWebClient());
        webView.setVerticalScrollBarEnabled(false);//关闭滚动条
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http content load inside an https page; the call is
            // guarded because the setting exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs last, after all clients and settings are in place, so the first load's callbacks
        // reach MyWebChrome and MyWebClient.
        loadData();
    }

    private void share(final String link) {
        // The emitted value is ignored; the Observable only serves to run the block on the main
        // thread.
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // Updated on every call, so the popup created once still shares the latest
                        // link through its overridden button handlers.
                        shareLink = link;
                        // The popup is built lazily on the first share, anchored to the WebView,
                        // and reused afterwards.
                        if (sharePopView == null) {
                            sharePopView = new SharePopView(WebGeneralActivity.this, webView) {
                                @Override
                                public void onTopButtonClick() {
                                    sharePopView.dismiss();
                                    shareUtils.instance(getApplicationContext())
                                            .shareToWXSceneSession(shareLink,"有小麦真是好","我正在使用小麦专猎，招人才、推荐朋友、找工作就来小麦专猎！");
                                }

                                @Override
                                public void onBottomButtonClick() {
                                    sharePopView.dismiss();
                                    shareUtils.instance(getApplicationContext())
                                            .shareToWXSceneTimeline(shareLink,"有小麦真是好","我正在使用小麦专猎，招人才、推荐朋友、找工作就来小麦专猎！","https://static.example/logo.png");
                                }

                            };
                            sharePopView.show();
                        } else {
                            sharePopView.show();
                        }
                    }
                });
    }

    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {//自动获取加载网页的标题
            // Fills the title only when the intent supplied none, so a title passed by the caller
            // is never replaced.
            if (TextUtils.isEmpty(WebGeneralActivity.this.title.getText())) {
                WebGeneralActivity.this.title.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {//更新进度条进度
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            // Hides the bar once loading reaches 100; onPageFinished hides it as well.
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            }
            Log.i("Tag", "progress:" + newProgress);
        }
    }

    /**
     * web view 网络访问客户端
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Tracks every navigation, including link clicks and redirects, so the trust check
            // follows the page actually shown.
            currentUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void toPayPage(String order) {
        Intent intent = new Intent();
        intent.putExtra("order_id", order);
        LoadingTool.launchActivity(this, PayDeatilsActivity.class, intent);
    }

    /**
     * Same target as the one-argument overload, but also passes the candidate uid and content
     * along with the order id.
     */
    private void toPayPage(String candidates_uid, String order_id, String content) {
        Intent intent = new Intent();
        intent.putExtra("candidates_uid", candidates_uid);
        intent.putExtra("order_id", order_id);
        intent.putExtra("content", content);
        LoadingTool.launchActivity(this, PayDeatilsActivity.class, intent);
    }

    private void sendPublicId() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String page) throws Exception {
                        Log.e(TAG, "javascript:sendPublicId(\"" + publicId + "\",\"" + postList + "\",\"" + UserInfo.instance().getUid() + "\")");
                        // Calls the page's sendPublicId function with three double-quoted string
                        // arguments; a null extra is concatenated as the text "null".
                        webView.loadUrl("javascript:sendPublicId(\"" + publicId + "\",\"" + postList + "\",\"" + UserInfo.instance().getUid() + "\")");
                    }
                });
    }

    private void sendData(final String page) {
        Observable.just(page).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String page) throws Exception {
                    }
                });
    }

    private void sendData() {

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is emptied and its history cleared, then detached from its parent before
            // destroy(); nulling the field makes later onDestroy calls skip this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once statusCode is 500, any key press sets the 500 result and finishes, and the method
        // still goes on to the back-key handling below.
        if (Integer.valueOf(statusCode) == HttpURLConnection.HTTP_INTERNAL_ERROR) {//如果是500状态码直接返回上个页面
            returnSuccessResult();
            finish();
        }
        // The back key navigates within the page history when it can, consuming the event, instead
        // of closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnSuccessResult() {
        Intent intent = new Intent();
        intent.putExtra("post_id", mPostId);
        // The HTTP 500 constant serves as the activity result code, with post_id attached;
        // returnErrorResult uses 400 with no extras, so the caller can tell the two apart.
        setResult(HttpURLConnection.HTTP_INTERNAL_ERROR, intent);
    }

    private void returnErrorResult() {
        Intent intent = new Intent();
        setResult(HttpURLConnection.HTTP_BAD_REQUEST, intent);
    }

    /**
     * Every method returns early when isTrustedPage fails: getUid then gives the page an empty
     * string and the others do nothing.
     */
    public class JsInteration {

        @JavascriptInterface
        public String getUid() {
            if (!isTrustedPage()) return "";
            return UserInfo.instance().getUid();
        }

        @JavascriptInterface
        public void loadSuccess() {
            if (!isTrustedPage()) return;
        }

        @JavascriptInterface
        public void sendUid() {
            if (!isTrustedPage()) return;
            sendData();
        }

        @JavascriptInterface
        public void sendUid(String page) {
            if (!isTrustedPage()) return;
            Log.e(TAG, "page: " + page);
            sendData(page);
        }

        @JavascriptInterface
        public void goBack() {
            if (!isTrustedPage()) return;
            // After save or sendSuccess the caller gets 500 with the post id; otherwise it gets
            // 400.
            if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                returnSuccessResult();
            } else {
                returnErrorResult();
            }
            finish();
        }

        @JavascriptInterface
        public void sendSuccess() {
            if (!isTrustedPage()) return;
            statusCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
            returnSuccessResult();
            finish();
        }

        @JavascriptInterface
        public void getPublicId() {
            if (!isTrustedPage()) return;
            sendPublicId();
        }

        @JavascriptInterface
        public void save(String post_id) {
            if (!isTrustedPage()) return;
            statusCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
            // Stored before returnSuccessResult so the result intent carries this post id.
            mPostId = post_id;
            returnSuccessResult();
            finish();
        }

        @JavascriptInterface
        public void sendEmploy(String candidates_uid, String order_id, String content) {
            if (!isTrustedPage()) return;
            toPayPage(candidates_uid, order_id, content);
        }

        @JavascriptInterface
        public void PayOrder(String order_id) {
            if (!isTrustedPage()) return;
            toPayPage(order_id);
        }

        @JavascriptInterface
        public void toShare(String link) {
            if (!isTrustedPage()) return;
            share(link);
        }

        @JavascriptInterface
        public void toOrderId(String orderid) {
            if (!isTrustedPage()) return;
            // Example: "42" becomes 42 and "" becomes 0; text that is not a number makes
            // Integer.valueOf throw NumberFormatException.
            orderId = TextUtils.isEmpty(orderid) ? 0 : Integer.valueOf(orderid);
        }
    }
}
