/*
 * Drives the contact picker with two friends. It waits for the six-row list and switches to
 * multi-select, then picks one friend by position. It finds him again through the search box and
 * taps him again, clears the search, picks the other friend and confirms. The result intent must
 * hold both IM session ids, each once, together with a summary name.
 */
package com.calrizo.taltatra.context.contacts;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking contacts to share to: one tapped gives his session; in multi-select two are summed up. */
@RunWith(RobolectricTestRunner.class)
public class ToForwardOrShareContactsTest {

    @Test
    public void pickedContactsAreGivenBackAsSessions() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User zhao = ContactsTestSupport.member("赵六");
        Accounts.User sun = ContactsTestSupport.member("孙八");
        ContactsTestSupport.befriend(me, zhao);
        ContactsTestSupport.befriend(me, sun);
        ContactsTestSupport.loginAs(me);

        ToForwardOrShareContactsActivity pick = Robolectric.buildActivity(ToForwardOrShareContactsActivity.class).setup().visible().get();
        ListView list = (ListView) pick.findViewById(R.id.list_view);
        // the group chats' header and row, then a header and a row for each initial (S, Z)
        LoginActivityTest.awaitResponse(() -> assertEquals(6, list.getAdapter().getCount()));
        // The first tap on mRightText puts the picker into the multi-select case; the last tap,
        // after the picks, hands the result back.
        pick.mRightText.performClick();
        // Row 3 is 孙八: the group header is 0, the group row 1, the S header 2, then comes his row.
        list.performItemClick(null, 3, 3);
        EditText search = pick.findViewById(R.id.search_et);
        search.setText("孙"); // found again and tapped again: still picked once
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(null, 1, 1);
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // With the search cleared, all six rows are back, so row 5 is 赵六's, under the Z header.
        list.performItemClick(null, 5, 5);
        pick.mRightText.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Sun comes before zhao, and sun appears only once even though he was tapped twice.
        assertArrayEquals(new String[]{"" + sun.imId, "" + zhao.imId}, shadowOf(pick).getResultIntent().getStringArrayExtra("sessionId"));
        // The summary joins the first name, 孙八, with the count of picked friends, 2.
        assertEquals("孙八等2位好友", shadowOf(pick).getResultIntent().getStringExtra("userName"));
    }
}
