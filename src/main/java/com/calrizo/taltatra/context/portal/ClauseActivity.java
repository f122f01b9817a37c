/*
 * Shows one of two fixed texts chosen by the int extra "type": 2 selects the privacy policy title
 * and text, and any other value, or a missing extra, selects the user agreement.
 */
package com.calrizo.taltatra.context.portal;

import android.os.Bundle;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * Shows the user agreement (extra type 1) or the privacy policy (type 2).
 */
public class ClauseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_clause);
    }

    @Override
    protected void initData() {
        super.initData();
        boolean privacy = getIntent().getIntExtra("type", 1) == 2;
        setTextValue(getString(privacy ? R.string.clause_privacy_title : R.string.clause_agreement_title));
        ((TextView) findViewById(R.id.clause_content_tv)).setText(privacy ? R.string.clause_privacy_text : R.string.clause_agreement_text);
    }
}
