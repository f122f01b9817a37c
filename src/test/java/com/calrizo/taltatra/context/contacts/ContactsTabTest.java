package com.calrizo.taltatra.context.contacts;

import android.widget.RadioButton;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The contacts tab of the main screen lists the member's friends under their letters. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    @Test
    public void contactsTabListsFriendsUnderTheirLetters() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User friend = ContactsTestSupport.member("赵六");
        Accounts.User stranger = ContactsTestSupport.member("钱七");
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);

        TabMainFragmentActivity main = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_friend)).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(main.getWindow().getDecorView(), "赵六")));
        assertTrue(shows(main.getWindow().getDecorView(), "Z"));
        assertFalse(shows(main.getWindow().getDecorView(), stranger.name));
    }
}
