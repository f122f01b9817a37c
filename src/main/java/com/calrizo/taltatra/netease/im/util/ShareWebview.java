package com.calrizo.taltatra.netease.im.util;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.dto.WebViewContent;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a web page's title, picture and description, to send a link as a card.
 */
public class ShareWebview {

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
            content.setUrl(urls[0]);
            try {
                OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
                try (Response response = client.newCall(new Request.Builder().url(urls[0]).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return content;
                    }
                    String html = response.body().string();
                    content.setTitle(find(html, "<title[^>]*>([^<]*)</title>"));
                    content.setPicUrl(find(html, "<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]*)\""));
                    content.setDescribe(find(html, "<meta[^>]+name=\"description\"[^>]+content=\"([^\"]*)\""));
                    content.setState(content.getTitle() != null ? 1 : 0);
                }
            } catch (Exception e) {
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
            return m.find() ? m.group(1).trim() : null;
        }
    }
}
