/*
 * Shows a web page in an in-app WebView, with a title taken from the starting intent. start()
 * packs the title and URL into the intent and plays a slide-in animation. initData loads the page
 * only when both values are present, and sets up the client and settings for it. onDestroy takes
 * the WebView apart before the activity goes away.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

public class WebViewForShow extends BaseActivity {

    @BindView(R.id.web_view_show)
    WebView webViewShow;

    /**
     * Callers go through this method so that the extra keys always match what initData reads.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewForShow.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent) {
            String title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("url");
            // If either value is missing, nothing is loaded and the title is left unchanged.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                setTextValue(title);
                webViewShow.loadUrl(url);
                webViewShow.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Refuse pages whose certificate cannot be verified
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loads each followed link in this same view and returns true, so no
                        // external browser is opened.
                        view.loadUrl(url);
                        return true;
                    }
                });
                // Uses cached copies whenever they exist, even stale ones, and goes to the network
                // only on a cache miss.
                webViewShow.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // An HTTPS page here cannot pull in HTTP resources.
                webViewShow.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_web_show);
    }

    @Override
    protected void onDestroy() {
        // Skipped when the field is null, as after its binding has been cleared.
        if (webViewShow != null) {
            ViewParent parent = webViewShow.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewShow);
            }

            webViewShow.stopLoading();
            webViewShow.clearHistory();
            webViewShow.removeAllViews();
            webViewShow.destroy();
        }
        // Called last, so the WebView is already torn down when the base class finishes.
        super.onDestroy();
    }

}
