/*
 * Shows a chat file's name and size, and a button that opens the file's remote URL in another app.
 * If both a URL and a local path are given and nothing exists at that path yet, the file is
 * downloaded there on a background thread. The download and the button are independent: the button
 * always uses the URL, never the local copy, and nothing tells the screen when the download ends.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * A file sent in a chat: its name and size, and a button that opens it with another app. Opened,
 * the file is kept at its local path (the member's folder that My files lists).
 */
public class FilePrviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_im_info_list);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue("文件");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.im_info_text)).setText(intent.getStringExtra("fileName") + "  " + intent.getExtras().get("fileSize"));
        final String url = intent.getStringExtra("fileUrl");
        final String localPath = intent.getStringExtra("fileLocalPath");
        // A file that already exists at the local path is never downloaded again, so a complete
        // file from an earlier visit is reused.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(localPath) && !new File(localPath).exists()) {
            // OkHttp's execute() blocks, so it must not run on the main thread.
            new Thread(() -> {
                try (Response response = OkHttpClientManager.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    File file = new File(localPath);
                    // Nothing is written for a failed response or when the parent folder neither
                    // exists nor can be created.
                    if (response.isSuccessful() && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(response.body().source());
                        } catch (IOException e) {
                            // The partly written file is removed; otherwise the exists() check
                            // above would take it for a finished download next time. The rethrow
                            // sends the error to the outer catch, which logs it.
                            file.delete();
                            throw e;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
        Button open = (Button) findViewById(R.id.im_info_button);
        open.setText("用其他应用打开");
        open.setVisibility(View.VISIBLE);
        open.setOnClickListener(v -> {
            // Without a URL there is nothing to open, so a toast is shown instead.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showToast(FilePrviewActivity.this, getString(R.string.toast_not_exist_and_try_clear_reinstall));
                return;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                ToastUtil.showToast(FilePrviewActivity.this, "没有可以打开该文件的应用");
            }
        });
    }
}
