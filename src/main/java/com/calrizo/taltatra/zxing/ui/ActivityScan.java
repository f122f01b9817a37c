package com.calrizo.taltatra.zxing.ui;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * The QR code scan screen, opened with "state" 1 from the add-friend entries. There is no camera
 * here, so its preview area stays empty.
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
}
