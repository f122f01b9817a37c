/*
 * Registers a member on the stub server, opens AuthActivity, and clicks its help link.
 * WebViewForShow is then built from the intent that click records. The test checks the page title
 * and that the WebView loaded the help path on the stub server's base URL, which is read from the
 * BASE_URL_PROPERTY system property.
 */
package com.calrizo.taltatra.context.auth;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.calrizo.taltatra.context.portal.LoginActivityTest.awaitResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewForShowTest {

    @Test
    public void authHelpLinkShowsTheHelpPageWithItsTitle() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13500000090", "secret_5", "周九");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        TaltatraApplication.getInstance().setUserInfo(user);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup().get();
        // The click, the idle and the check all sit in the lambda, so every run of the lambda
        // clicks again. peek leaves the intent queued for getNextStartedActivity below.
        awaitResponse(() -> {
            auth.findViewById(R.id.tv_auth_help).performClick();
            shadowOf(getMainLooper()).idle();
            assertNotNull(shadowOf(auth).peekNextStartedActivity());
        });
        WebViewForShow activity = Robolectric.buildActivity(WebViewForShow.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        assertEquals("认证的作用", ((TextView) activity.findViewById(R.id.base_title_tv)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view_show);
        // Expected URL: the base URL property followed by identityAuth/help.shtml.
        assertEquals(System.getProperty(StubServer.BASE_URL_PROPERTY) + "identityAuth/help.shtml", shadowOf(webView).getLastLoadedUrl());
    }
}
