/*
 * Two helpers for sharing web pages. share() offers the page to WeChat friends or Moments through
 * ShareUtil; a missing URL or title is taken from the WebView. GetWebViewContentTask fetches a URL
 * and pulls the title, og:image picture and description out of the HTML with regular expressions
 * into a WebViewContent. Its subclasses get onLoadStart before the fetch and onContentLoaded after
 * it, both through AsyncTask's main-thread hooks.
 */
package com.calrizo.taltatra.netease.im.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.dto.WebViewContent;
import com.calrizo.taltatra.utils.ShareUtil;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares a web page shown in a WebView (to WeChat friends or Moments); reads a web page's title,
 * picture and description, to send a link as a card.
 */
public class ShareWebview {
    private final Activity activity;
    private final WebView webView;
    private String pic, title, content, url;
    private boolean noNeedShare;

    /** The page's share details as the page gave them; empty ones are the WebView's own. */
    public ShareWebview(Activity activity, WebView webView, String pic, String title, String content, String url, boolean noNeedShare) {
        this.activity = activity;
        this.webView = webView;
        this.pic = pic;
        this.title = title;
        this.content = content;
        this.url = url;
        this.noNeedShare = noNeedShare;
    }

    /**
     * Offers the page to WeChat friends or Moments (toCircle: straight to Moments). A page marked
     * not to be shared is not offered.
     */
    public void share(String pic, String title, String content, String url, boolean noNeedShare, boolean toCircle) {
        // Each call's values replace the stored ones, even when sharing is then skipped.
        this.pic = pic;
        this.title = title;
        this.content = content;
        this.url = url;
        this.noNeedShare = noNeedShare;
        if (noNeedShare) {
            return;
        }
        // A non-empty argument wins; otherwise the WebView's current URL is used, and null if
        // there is no WebView. The title is chosen the same way.
        String pageUrl = !TextUtils.isEmpty(url) ? url : webView != null ? webView.getUrl() : null;
        String pageTitle = !TextUtils.isEmpty(title) ? title : webView != null ? webView.getTitle() : null;
        // The content is passed as given; it is not filled in from the WebView.
        final ShareUtil shareUtil = new ShareUtil(activity, pageTitle, 0, pageUrl, content);
        // share(true) sends to Moments, the same choice as position 1 in the dialog below.
        if (toCircle) {
            shareUtil.share(true);
            return;
        }
        new MaterialDialog.Builder(activity)
                .items("微信好友", "朋友圈")
                .itemsCallback((dialog, itemView, position, text) -> shareUtil.share(position == 1))
                .show();
    }

    /**
     * Run with the page URL as the first parameter; only urls[0] is read.
     */
    public abstract static class GetWebViewContentTask extends AsyncTask<String, Void, WebViewContent> {
        protected final Context context;

        public GetWebViewContentTask(Context context) {
            this.context = context;
        }

        public abstract void onContentLoaded(WebViewContent result);

        public abstract void onLoadStart();

        @Override
        protected void onPreExecute() {
            onLoadStart();
        }

        @Override
        protected WebViewContent doInBackground(String... urls) {
            WebViewContent content = new WebViewContent();
            // The URL is set first, so even a failed fetch returns a result carrying it.
            content.setUrl(urls[0]);
            try {
                // Each task builds its own client with a 10-second read timeout.
                OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
                try (Response response = client.newCall(new Request.Builder().url(urls[0]).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A failed response or one with no body returns the content with only its
                        // URL set.
                        return content;
                    }
                    String html = response.body().string();
                    content.setTitle(find(html, "<title[^>]*>([^<]*)</title>"));
                    // The og:image and description patterns only match a meta tag whose content
                    // attribute comes after property or name.
                    content.setPicUrl(find(html, "<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]*)\""));
                    content.setDescribe(find(html, "<meta[^>]+name=\"description\"[^>]+content=\"([^\"]*)\""));
                    // State is 1 only when a title was found; for example, a page with a picture
                    // and description but no title gives 0.
                    content.setState(content.getTitle() != null ? 1 : 0);
                }
            } catch (Exception e) {
                // Any exception, such as a bad URL or a timeout, gives state 0.
                content.setState(0);
            }
            return content;
        }

        @Override
        protected void onPostExecute(WebViewContent result) {
            onContentLoaded(result);
        }

        private static String find(String html, String regex) {
            Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(html);
            // Uses the first match's first group, trimmed; with no match the result is null.
            return m.find() ? m.group(1).trim() : null;
        }
    }
}
