/*
 * Opens the authentication screen. start launches it with a slide transition, and onCreate sets
 * the layout and title and adds the status fragment into the container only on first creation.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FragmentUtils;

/**
 * 认证
 */
public class AuthActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AuthActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_auth);
        setTextValue("认证");
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy in the same container.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), AuthFragment.newInstance(), R.id.fl_container);
        }
    }
}
