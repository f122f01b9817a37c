package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewForShowTest {

    @Test
    public void showsTheHelpPageWithItsTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewForShow.start(caller, "认证帮助", "http://127.0.0.1/identityAuth/help.shtml");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebViewForShow activity = Robolectric.buildActivity(WebViewForShow.class, intent).setup().get();
        assertEquals("认证帮助", ((TextView) activity.findViewById(R.id.base_title_tv)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view_show);
        assertEquals("http://127.0.0.1/identityAuth/help.shtml", shadowOf(webView).getLastLoadedUrl());
    }
}
