/*
 * Walks an anonymous post from the dynamics tab to the server and back into the list. The release
 * button leads to the choose screen, then to the writing screen, whose release button stays
 * disabled until there is text. After publishing, the test polls the stub's moment texts, then the
 * anonymous list's adapter, until the server's row is in.
 */
package com.calrizo.taltatra.context.room;

import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.AnonymousAdapter;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.GrpcServices;

/** The anonymous post, written from the dynamics tab's release button. */
@RunWith(RobolectricTestRunner.class)
public class AddAnonymousActivityTest {

    @Test
    public void anAnonymousPostNeedsTextAndIsPublished() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("Whisperer"));
        TabMainFragmentActivity main = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_dynamic)).performClick();
        // The release button exists only once the dynamics tab has built its views, so it is
        // awaited, not looked up at once.
        await(() -> main.findViewById(R.id.release_img) != null);
        main.findViewById(R.id.release_img).performClick();
        ChooseAddMessageActivity choose = Robolectric.buildActivity(ChooseAddMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.anonymous_release).performClick();
        AddAnonymousActivity write = Robolectric.buildActivity(AddAnonymousActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        assertFalse(write.findViewById(R.id.release_tv).isEnabled()); // nothing written yet

        ((EditText) write.findViewById(R.id.content_edt)).setText("My manager never reads the reports");
        write.findViewById(R.id.release_tv).performClick();
        // The stub records the text of each published moment, so the post counts as published once
        // its text shows up there.
        await(() -> GrpcServices.momentTexts().contains("My manager never reads the reports"));
        // After publishing, the dynamics pager shows its page at index 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.dynamics_viewPager)).getCurrentItem());
        // the member's first post on the stand-in's empty feed shows once, after the refresh that follows it
        AnonymousAdapter rows = (AnonymousAdapter) ((RecyclerView) main.findViewById(R.id.anonymous_rv)).getAdapter();
        await(() -> { // the server's row is in (the list is filled off the main thread: a read that meets a write retries)
            // A row with isUnRelease true is not yet released; a row where it is false is the one
            // sent back by the server.
            try { return rows.getData().stream().anyMatch(row -> !row.isUnRelease()); } catch (RuntimeException e) { return false; }
        });
        // One row in all: the released row is not listed beside a copy of itself.
        assertEquals(1, rows.getData().size());
    }
}
