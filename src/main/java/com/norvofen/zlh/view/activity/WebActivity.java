/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, taking the title and
 * url from the launching Intent's extras. A progress bar is shown while the page loads. The back
 * key walks back through the WebView history before it closes the activity, and onDestroy tears
 * the view down.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_progressBar)
    ProgressBar webProgressBar;
    private String url;

    @BindView(R.id.web_view)
    WebView webView;

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title.setText(intent.getCharSequenceExtra("title"));
        // The url is read as a CharSequence extra and cast to String; initWebView loads it, so
        // that call has to come after this line and after binding.
        url = (String) intent.getCharSequenceExtra("url");
        initWebView();
    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new MyWebChrome());
        webView.setWebViewClient(new MyWebClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl(url);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first, and only when there is none left does the default
        // handling finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // 清空内容并从父布局移除后再销毁
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field makes the null check above skip teardown if this runs again.
            webView = null;
        }
        super.onDestroy();
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Also hides the bar when a page finishes without a progress update reaching 100.
            webProgressBar.setVisibility(View.GONE);
            Log.i("Tag", "PageFinished:");
        }
    }

    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each update shows the bar again, so a new navigation makes it visible after an
            // earlier page has hidden it.
            webProgressBar.setVisibility(View.VISIBLE);
            webProgressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                webProgressBar.setVisibility(View.GONE);
            }
            Log.i("Tag", "progress:" + newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Returning true marks console messages as handled, so the default console handling
            // does not receive them.
            return true;
        }
    }
}
