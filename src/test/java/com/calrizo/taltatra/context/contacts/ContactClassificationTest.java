/*
 * Makes one member friends with three others: one in the design industry and two in finance. It
 * then checks that the classification screen shows one row per industry with shares of 33% and
 * 66%. Clicking the second row must start MyTagContactActivity with the industry as tagTitle, and
 * that screen must list both finance contacts.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's contacts by industry, and one industry's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactClassificationTest {

    @Test
    public void contactsAreSplitByIndustryAndAnIndustryListsItsContacts() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User designer = ContactsTestSupport.member("赵六");
        Accounts.User banker = ContactsTestSupport.member("孙八");
        Accounts.User other = ContactsTestSupport.member("周九");
        designer.industry = "设计";
        banker.industry = "金融";
        other.industry = "金融";
        for (Accounts.User friend : new Accounts.User[]{designer, banker, other}) {
            ContactsTestSupport.befriend(me, friend);
        }
        ContactsTestSupport.loginAs(me);

        ContactClassificationActivity classes = Robolectric.buildActivity(ContactClassificationActivity.class).setup().get();
        LinearLayout industries = (LinearLayout) classes.findViewById(R.id.catalog_industry);
        // Two distinct industries among three friends give two child rows.
        LoginActivityTest.awaitResponse(() -> assertEquals(2, industries.getChildCount()));
        // 1 of 3 friends shows as 33% and 2 of 3 as 66%. The 66.7% share is therefore cut down,
        // not rounded up to 67%.
        assertTrue(shows(classes.getWindow().getDecorView(), "33%"));
        assertTrue(shows(classes.getWindow().getDecorView(), "66%"));
        // The finance row is expected at child index 1.
        industries.getChildAt(1).performClick();

        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals("金融", next.getStringExtra("tagTitle"));
        MyTagContactActivity group = Robolectric.buildActivity(MyTagContactActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) group.findViewById(R.id.tag_contact_rv);
        // Both friends tagged with finance are listed.
        LoginActivityTest.awaitResponse(() -> assertEquals(2, list.getAdapter().getItemCount()));
        assertTrue(shows(group.getWindow().getDecorView(), "孙八"));
    }
}
