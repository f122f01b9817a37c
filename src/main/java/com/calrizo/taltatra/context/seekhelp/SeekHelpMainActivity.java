/*
 * Hosts a single SeekHelpFragment under its own toolbar, titled with the assist string. It adds
 * the fragment once, on first creation.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.calrizo.taltatra.view.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.fragment.SeekHelpFragment;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 找人帮忙: the seek-help screen on its own (hall, messages, manage), opened after a post is published
 * or from a post's menu.
 */
public class SeekHelpMainActivity extends BaseActivity<Object> {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the plain setContentView, so BaseActivity's title bar and its findView, initData
        // and initListener calls do not run for this screen.
        setContentView(R.layout.activity_seekhelp_main);
        ButterKnife.bind(this);
        toolbarTitleTv.setText(R.string.assist);
        setSupportActionBar(toolBar);
        // Only on first creation; after a recreation the restored fragment is kept instead of
        // adding a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.seekhelp_main_content, new SeekHelpFragment())
                    .commit();
        }
    }
}
