/*
 * Presents a chooser with three ways to publish plus a close button; each option opens its own
 * screen, and then this chooser closes. The click handler picks a target by the tapped view's id:
 * a message board post, an anonymous post, or a help request started with its main-page flag set
 * to true.
 */
package com.calrizo.taltatra.context.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity;
import com.calrizo.taltatra.context.seekhelp.PublishSeekHelpActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.view.TextView;

/**
 * description：选择发布
 */

public class ChooseAddMessageActivity extends BaseActivity {

    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.dynamic_release)
    TextView dynamicRelease;
    @BindView(R.id.anonymous_release)
    TextView anonymousRelease;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMyContentView(R.layout.activity_add_message);
    }

    @OnClick({R.id.close_img, R.id.dynamic_release, R.id.anonymous_release,R.id.seek_help})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.close_img:
                // Close starts nothing; reaching finish() below is what closes the chooser.
                break;
            case R.id.dynamic_release:
                intent=new Intent(this,AddMessageBoardActivity.class);
                startHlActivity(intent);
                break;
            case R.id.anonymous_release:
                intent=new Intent(this,AddAnonymousActivity.class);
                startHlActivity(intent);
                break;
            case R.id.seek_help:
                PublishSeekHelpActivity.startWithMainPage(ChooseAddMessageActivity.this,true);
                break;
            // An unknown id returns early, so the chooser stays open.
            default:
                return;
        }
        finish();
    }
}
