/*
 * Runs the real-name authentication flow in one container. The starting status from the intent
 * picks the first screen: -1 shows the entry form, while 0 and 1 show RealNameAuthStatusFragment
 * with 89 and 88. A broadcast with action com.taltatra.nameauthstatus can later replace the status
 * and add the matching screen. Once that happens, back closes the activity instead of popping
 * fragments.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FragmentUtils;

import java.util.Objects;

public class RealNameAuthActivity extends BaseActivity {

    private int status;
    private NameAuthResReceiver resultReceiver;
    /**
     * Set only by the receiver; after that, back presses finish the activity.
     */
    private boolean resultReceived;

    class NameAuthResReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.taltatra.nameauthstatus")) {
                // -2 is the default when the extra is absent, so such broadcasts are ignored.
                int res = intent.getIntExtra("realNameStatus", -2);
                if (res == -2) return;
                status = res;
                resultReceived = true;
                showCurrentFragment();
            }
        }
    }

    public static void start(Activity activity, int realNameStatus) {
        Intent intent = new Intent(activity, RealNameAuthActivity.class);
        intent.putExtra("realNameStatus", realNameStatus);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    {
        // Created during construction, so resultReceiver is already set when initData registers it
        // and onDestroy unregisters it.
        resultReceiver = new NameAuthResReceiver();
    }

    public void showPhotoResult(String name, String identity, String authCode) {
        FragmentUtils.addFragment(getSupportFragmentManager(), RealNameAuthPhotoResultFragment.newInstance(name, identity, authCode), R.id.container);
    }

    public void showStatus(int status) {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.container, RealNameAuthStatusFragment.newInstance(status));
    }

    /**
     * Adds a screen only for -1, 0 or 1; any other status adds nothing. For example, status 1 adds
     * the status fragment with 88.
     */
    public void showCurrentFragment() {
        if (this.status == -1) {
            RealNameAuthFragment fragment = RealNameAuthFragment.newInstance(this.status);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        } else if (this.status == 0) {
            FragmentUtils.addFragment(getSupportFragmentManager(), RealNameAuthStatusFragment.newInstance(89), R.id.container);
        } else if (this.status == 1) {
            FragmentUtils.addFragment(getSupportFragmentManager(), RealNameAuthStatusFragment.newInstance(88), R.id.container);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to -1, which shows the form.
        status = getIntent().getIntExtra("realNameStatus", -1);
        // Adds nothing when the container already holds a fragment, such as one restored after
        // recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            showCurrentFragment();
        }
        registerReceiver(resultReceiver, new IntentFilter("com.taltatra.nameauthstatus"));
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment while more than one is stacked and no broadcast result has arrived;
        // otherwise default back handling runs.
        if (FragmentUtils.getFragments(getSupportFragmentManager()).size() > 1 && !resultReceived) {
            FragmentUtils.popFragment(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
    }
}
