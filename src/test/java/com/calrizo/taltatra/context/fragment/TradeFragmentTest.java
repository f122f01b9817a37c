/*
 * Checks that the trade fragment, added to a bare activity for a logged-in member, loads a trade
 * URL carrying that member's id and sends phone links to the dialer. The login has to happen
 * before the fragment is added, because the loaded URL is compared against the member's id.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trade page (nothing hosts it yet): the member's trade web page, whose phone links open the dialer. */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {

    @Test
    public void theMembersTradePageOpensAPhoneLinkInTheDialer() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Trader");
        ContactsTestSupport.loginAs(me);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its web view can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TradeFragment()).commitNow();

        WebView web = host.findViewById(R.id.webView);
        assertEquals("http://trade.example/?HLUserID=" + me.id, shadowOf(web).getLastLoadedUrl());
        // Calls the client's URL hook directly, as a tapped link would; the dial intent the
        // fragment starts is then read back from the host.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }
}
