/*
 * Hosts the discover fragment in a bare AppCompatActivity. First one member publishes a dynamic
 * and another logs in. The dynamics row's new-content marker must then become visible while the
 * anonymous count stays hidden. Tapping the row must start the dynamics screen.
 */
package com.calrizo.taltatra.context.find;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.dynamic.DynamicMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.FeedEndpoints;

import static com.calrizo.taltatra.context.portal.LoginActivityTest.awaitResponse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The discover page (nothing starts it yet): a row's dot for new content, and the row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class FindMainFragmentTest {

    @Test
    public void aNewDynamicLightsTheDynamicsRowWhichOpensThem() throws Exception {
        FeedEndpoints.publish(ContactsTestSupport.member("Writer"), "Looking for a partner");
        ContactsTestSupport.loginAs(ContactsTestSupport.member("Reader"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up through the
        // host right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindMainFragment()).commitNow();

        awaitResponse(() -> assertEquals(View.VISIBLE, host.findViewById(R.id.findDynamicMsg).getVisibility()));
        // Nothing anonymous was published, so that counter must stay gone.
        assertEquals(View.GONE, host.findViewById(R.id.findAnonymousNumb).getVisibility());
        host.findViewById(R.id.rlDynamic).performClick();
        assertEquals(DynamicMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
