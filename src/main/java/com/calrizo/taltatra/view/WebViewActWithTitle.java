/*
 * An activity that shows the web page named by the intent's "url" extra in a WebView. The page's
 * own title is shown through setTextValue, and a progress bar stays visible while the page loads.
 * findView configures the WebView and its two clients and then calls the setJSInterface hook;
 * initData loads the url. Subclasses extend behaviour through doOnPageFinished and setJSInterface.
 * Back steps through the WebView's history before it leaves the activity.
 */
package com.calrizo.taltatra.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 带标题的网页：打开 intent 的 "url"，标题取网页的标题。子类可在 setJSInterface 里加 js 交互。
 */
public class WebViewActWithTitle extends BaseActivity<Object> {

    protected WebView webView;
    protected ProgressBar loadingPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_webview);
    }

    @Override
    protected void findView() {
        super.findView();
        webView = findViewById(R.id.webViewAc);
        loadingPb = findViewById(R.id.loading_pb);
        // JavaScript is enabled before any url is loaded, so the page's scripts run from the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                doOnPageFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means loading is done, so the bar hides; any lower value shows it
                // again, for example when a link starts a new load.
                loadingPb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTextValue(title);
            }
        });
        // Called after both clients are set, so subclasses add their interfaces to an already
        // configured WebView.
        setJSInterface();
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        // A missing or empty url extra leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** 网页加载完成 */
    protected void doOnPageFinished() {
    }

    /** 设置js交互 */
    protected void setJSInterface() {
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before findView has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
