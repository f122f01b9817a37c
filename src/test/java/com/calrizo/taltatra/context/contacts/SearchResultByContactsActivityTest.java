/*
 * Follows two friendships across screens: me is a friend of friend, and friend is a friend of
 * other. The test opens friend's résumé preview as me and taps the contacts count. The intent that
 * tap records is fed into the contacts list, whose row for other must open other's home page.
 * await lets each step wait for answers from the server.
 */
package com.calrizo.taltatra.context.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SearchResultByContactsActivityTest {

    /** A friend's home page lists his contacts; one of them opens that contact's home page. */
    @Test
    public void friendsContactsOpenTheirPages() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Guest");
        Accounts.User friend = ContactsTestSupport.member("Host");
        Accounts.User other = ContactsTestSupport.member("Neighbour");
        ContactsTestSupport.befriend(me, friend);
        // This second friendship gives friend exactly two contacts, me and other, which is why the
        // list below waits for a count of 2.
        ContactsTestSupport.befriend(friend, other);
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", friend.sid)).setup().get();
        // The click sits inside the poll, so a click that starts nothing yet is simply tried again
        // on the next round.
        await(() -> {
            page.findViewById(R.id.llContactsNum).performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        Intent contacts = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultByContactsActivity.class.getName(), contacts.getComponent().getClassName());

        // The intent the preview recorded is passed on, so the list screen gets exactly the extras
        // the preview set.
        SearchResultByContactsActivity list = Robolectric.buildActivity(SearchResultByContactsActivity.class, contacts).setup().get();
        ListView rows = list.findViewById(R.id.search_result_list);
        await(() -> rows.getAdapter().getCount() == 2);
        // The two rows may come in either order: if row 0 is Guest the index becomes 1, and the
        // assert then confirms it.
        int neighbour = "Neighbour".equals(rows.getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("Neighbour", rows.getAdapter().getItem(neighbour));
        rows.performItemClick(null, neighbour, neighbour);
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(MyHomeArchivesActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(other.sid, home.getStringExtra(MyHomeArchivesActivity.EXTRA_SID));
    }

    /**
     * Runs up to 300 rounds. Each round idles the main looper for 50 ms of looper time, checks the
     * condition, then sleeps 50 ms of real time so server threads can answer. That is about 15 s
     * of sleep before it fails, showing the latest toast.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
