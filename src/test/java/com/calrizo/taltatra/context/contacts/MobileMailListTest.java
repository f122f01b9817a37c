/*
 * Opens the phone address-book screen as a freshly registered member and checks four things: the
 * empty view is gone, the list is visible, the skip menu item is hidden, and back finishes the
 * activity.
 */
package com.calrizo.taltatra.context.contacts;

import android.view.View;

import com.calrizo.taltatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's address book screen: only the list shows, without a skip, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MobileMailListTest {

    @Test
    public void addressBookShowsItsListAndBackClosesIt() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("王五"));
        MobileMailList mail = Robolectric.buildActivity(MobileMailList.class).setup().visible().get();
        // The options menu is rebuilt before the shadow's menu is read, so the skip item's
        // visibility matches the activity as it stands after setup and visible.
        mail.invalidateOptionsMenu();
        assertEquals(View.GONE, mail.findViewById(R.id.contacts_empty).getVisibility());
        assertEquals(View.VISIBLE, mail.findViewById(R.id.contacts_list).getVisibility());
        assertFalse(shadowOf(mail).getOptionsMenu().findItem(R.id.contacts_skip).isVisible());
        mail.onBackPressed();
        assertTrue(mail.isFinishing());
    }
}
