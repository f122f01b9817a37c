/*
 * Shows a web page for the signed-in user inside a fragment. tel: links go to the phone dialer,
 * and page file requests are answered through a picker activity. findView must run before initData
 * and initListener, because both use webView. The pending file callback is kept in a field between
 * onShowFileChooser and onActivityResult, which are matched by request code 1000.
 */
package com.calrizo.taltatra.context.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.template.ImmersionFragment;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.StringUtils;

public class TradeFragment extends ImmersionFragment {

    private WebView webView;
    /**
     * Holds the page's pending file request until onActivityResult answers it and then clears it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_trade;
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        webView = (WebView) view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the page, and LOAD_NO_CACHE makes every load skip
        // the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    protected void initData() {
        super.initData();
        UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
        // With no user info, no URL is loaded and the WebView stays blank. Otherwise the user id
        // is sent as the HLUserID query parameter.
        if (userInfo != null) {
            webView.loadUrl("http://trade.example/?HLUserID=" + userInfo.getId());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri telUri = Uri.parse(url);
                // Example: "tel:12345" has scheme "tel" and part "12345", so the dialer opens
                // prefilled. Returning true keeps the WebView from loading tel: URLs even when no
                // dial is started. False lets every other URL load in place.
                if ("tel".equals(telUri.getScheme())) {
                    String phoneNum = telUri.getSchemeSpecificPart();
                    if (getContext() != null && !StringUtils.isEmpty(phoneNum)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                        getContext().startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored so onActivityResult can answer the page. Returning true
                // tells the WebView that the request is handled and the callback will be called.
                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, 1000);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            Uri[] results = null;
            // A cancelled pick passes null, which tells the WebView that no file was chosen. A
            // successful pick passes only the single Uri from data.
            if (resultCode == Activity.RESULT_OK) results = new Uri[]{data.getData()};
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(results);
            }
            // The field is cleared so a later result with the same request code cannot reuse a
            // callback that was already answered.
            fileChooserCallback = null;
        }
    }
}
