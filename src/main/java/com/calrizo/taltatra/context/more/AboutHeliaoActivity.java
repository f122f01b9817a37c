/*
 * Shows the app's title and version: initData sets the title text and builds the version line from
 * the application's version name through the about_heliao_version format.
 */
package com.calrizo.taltatra.context.more;

import android.os.Bundle;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * About the app: its name and version.
 */
public class AboutHeliaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_about_heliao);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(getString(R.string.about_heliao_title));
        ((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.about_heliao_version, getTaltatraApplication().getVersionName()));
    }
}
