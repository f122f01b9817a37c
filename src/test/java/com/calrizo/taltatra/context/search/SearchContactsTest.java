/*
 * Searches members through the contact search screen against the stub server. Each test registers
 * members through ContactsTestSupport, one of them with an industry set so that its tag appears,
 * logs in as another member and waits for the tag list. It then taps the tag, which starts
 * SearchDynamicActivity, and replays that intent to see the fitting member listed. The first test
 * also taps precise search, which opens an upgrade dialog. The second reopens the search home to
 * find the tag in the history, deletes that row and checks on a third screen that it stays gone.
 * `findText` locates views by exact text, and `historyRow` lays the list out so its rows exist
 * before it looks for the history row.
 */
package com.calrizo.taltatra.context.search;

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

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding members by conditions: a topic's tag lists the members it fits; precise search is for paid members. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsTest {

    /**
     * Depth-first, in child order: returns the first TextView whose whole text equals the given
     * string, or null when no view matches.
     */
    static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTagListsTheMembersItFitsAndPreciseSearchAsksToUpgrade() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User banker = ContactsTestSupport.member("孙八");
        // Setting an industry on a member is what makes that industry show as a tag on the search
        // home.
        banker.industry = "金融";
        ContactsTestSupport.loginAs(me);

        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        // The tags come from the server, so the check is handed to LoginActivityTest.awaitResponse
        // to wait until the tag is shown.
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "金融")));
        findText(screen, "金融").performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDynamicActivity.class.getName(), found.getComponent().getClassName());
        // The tag's intent carries searchType 4, and the members screen below is built from that
        // same intent.
        assertEquals(4, found.getIntExtra("searchType", 0));

        SearchDynamicActivity members = Robolectric.buildActivity(SearchDynamicActivity.class, found).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(members.getWindow().getDecorView(), "孙八")));

        // For this member, precise search opens a dialog instead of a search; its topImage view
        // identifies the upgrade dialog.
        search.findViewById(R.id.tv_search_precise_search).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ShadowDialog.getLatestDialog().isShowing()));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.findViewById(R.id.topImage) != null);
    }

    /** The history row of a searched tag in the search home (reopened, as the server keeps it), or null. */
    private static View historyRow(SearchContactsActivity search) {
        android.support.v7.widget.RecyclerView list = search.findViewById(R.id.member_card_list_rl);
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // given a 1080 by 5000 area first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // The first child holding a member_card_his_tv is taken as the history row; null when none
        // is laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.member_card_his_tv) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aSearchedTagStaysInTheHistoryUntilDeleted() throws Exception {
        ContactsTestSupport.member("钱七").industry = "教育";
        ContactsTestSupport.loginAs(ContactsTestSupport.member("赵六"));
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(search.getWindow().getDecorView(), "教育")));
        // Tapping the tag both searches it and, as the next screens show, records it in the search
        // history.
        findText(search.getWindow().getDecorView(), "教育").performClick();
        SearchDynamicActivity members = Robolectric.buildActivity(SearchDynamicActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(members.getWindow().getDecorView(), "钱七")));

        // A new search home loads the history afresh, so the row must come from the earlier
        // search.
        SearchContactsActivity again = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(historyRow(again), "教育")));
        historyRow(again).findViewById(R.id.iv_delete_history_item).performClick();
        // The row is looked up again on each check, because deletion removes it from the list.
        LoginActivityTest.awaitResponse(() -> assertNull(historyRow(again)));
        SearchContactsActivity third = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        // The tag is still offered on a third screen, but no history row comes back, so the
        // deletion held.
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(third.getWindow().getDecorView(), "教育")));
        assertNull(historyRow(third));
    }
}
