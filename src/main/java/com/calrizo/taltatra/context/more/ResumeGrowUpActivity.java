package com.calrizo.taltatra.context.more;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * @className: com.calrizo.taltatra.context.more
 * @description:简历成长
 */

public class ResumeGrowUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_container);
        setTextValue("会员成长");
        // Hosts the growth pager in the container, which exists only after
        // setMyContentView has inflated activity_container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, ResumeGrowUpFragment.newInstance())
                .commit();
    }
}
