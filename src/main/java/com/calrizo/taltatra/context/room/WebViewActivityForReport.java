/*
 * Opens a container screen with the report form for one message and its sender. The form gets the
 * four extras passed to start. The form can later replace itself inside the same container through
 * replaceFragment.
 */
package com.calrizo.taltatra.context.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import android.support.v4.app.Fragment;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FragmentUtils;

/**
 * Report screen's host: the report form (InformFragment), then the page that InformFragment swaps
 * in when the report is sent.
 */
public class WebViewActivityForReport extends BaseActivity {

    /**
     * Packs the report target into extras that onCreate passes on to InformFragment.
     */
    public static void start(Activity activity, String userId, String msgId, String msgObjectId, int type) {
        Intent intent = new Intent(activity, WebViewActivityForReport.class);
        intent.putExtra("userId", userId);
        intent.putExtra("msgId", msgId);
        intent.putExtra("msgObjectId", msgObjectId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Lets the hosted fragment swap the content of R.id.container, e.g. to the page shown after
     * sending.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.container, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_container);
        Intent intent = getIntent();
        // Adds the form only on first creation; after a recreation the fragment manager restores
        // the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), InformFragment.newInstance(intent.getStringExtra("userId"),
                    intent.getStringExtra("msgId"), intent.getStringExtra("msgObjectId"), intent.getIntExtra("type", 1)), R.id.container);
        }
    }
}
