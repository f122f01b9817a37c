package com.calrizo.taltatra.zxing.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.more.TwoDimencodeActivity;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * The QR code scan screen, opened with "state" 1 from the add-friend entries. There is no camera
 * here, so its preview area stays empty under the viewfinder overlay.
 */
public class ActivityScan extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_scan);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue("扫一扫");
    }

    /**
     * The overlay's tip under the frame (tips_qr, "我的二维码"): opens the own QR code, as the
     * own archive's share button does.
     */
    public static void onTipsClicked(Context context) {
        Intent intent = new Intent(context, TwoDimencodeActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
