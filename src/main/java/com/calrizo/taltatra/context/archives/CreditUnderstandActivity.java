/*
 * Shows the credit screen: a common container layout with a title, holding a
 * CreditUnderstandFragment for the sid passed to start.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.FragmentUtils;

public class CreditUnderstandActivity extends BaseActivity {

    /**
     * Passes sid as the "sid" extra and slides the new screen in from the right.
     */
    public static void start(Activity activity, String sid) {
        Intent intent = new Intent(activity, CreditUnderstandActivity.class);
        intent.putExtra("sid",sid);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_common_container);

        //初始化标题栏控件
        setTextValue("信用分");

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), CreditUnderstandFragment.newInstance(getIntent().getStringExtra("sid")), R.id.container);
        }
    }
}
