/*
 * Opens the credit page through its static start helper and checks its item rows, the radar's
 * explanation dialog, the reload after returning from an item, and the error for an unknown
 * member. open builds a plain host activity, lets CreditUnderstandActivity.start fill the intent,
 * and builds the page from that intent. In these tests an item still to do is clickable and a
 * finished one is not, so clickability stands for each item's state.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit score: what is done and what is left, and the dialog that explains the score. */
@RunWith(RobolectricTestRunner.class)
public class CreditUnderstandTest {

    /**
     * Going through start means the intent carries whatever extras that helper sets for the member
     * id.
     */
    private static CreditUnderstandActivity open(String sid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreditUnderstandActivity.start(host, sid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CreditUnderstandActivity.class, intent).setup().get();
    }

    @Test
    public void itemsShowTheirStateAndTheRadarExplainsTheScore() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        ContactsTestSupport.loginAs(me);
        CreditUnderstandActivity credit = open(me.sid);
        View screen = credit.getWindow().getDecorView();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "绑定手机")));
        assertTrue(shows(screen, "已完成"));
        // Item 1 is still open and clickable; item 8 is done and not clickable.
        assertTrue(credit.findViewById(R.id.rl_item_1).isClickable());
        assertFalse(credit.findViewById(R.id.rl_item_8).isClickable());

        // Tapping the radar shows a dialog; the looper is idled so it is showing before the check,
        // and again after the close button so the dismissal has run.
        credit.findViewById(R.id.radar_view).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "身份特质"));
        dialog.findViewById(R.id.ib_credit_close).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void returningFromTheCompanyPageReloadsTheItems() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        ContactsTestSupport.loginAs(me);
        CreditUnderstandActivity credit = open(me.sid);
        // The row is looked up before the load, and the same view is checked again after the
        // reload.
        View row9 = credit.findViewById(R.id.rl_item_9);
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(credit.getWindow().getDecorView(), "绑定手机")));
        assertTrue(row9.isClickable());

        // The stub member gains an email, then the page gets RESULT_OK from the screen item 6
        // started, which makes it reload; row 9 then reads as done.
        me.email = "wangwu@example.com";
        credit.findViewById(R.id.rl_item_6).performClick();
        shadowOf(credit).receiveResult(shadowOf(credit).getNextStartedActivity(), Activity.RESULT_OK, null);
        LoginActivityTest.awaitResponse(() -> assertFalse(row9.isClickable()));
    }

    @Test
    public void anUnknownMemberShowsTheServersError() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        ContactsTestSupport.loginAs(me);
        // An unknown member id brings back the server's error message as a toast.
        open("no-such-member");
        LoginActivityTest.awaitResponse(() -> assertEquals("没有这个会员", ShadowToast.getTextOfLatestToast()));
    }
}
