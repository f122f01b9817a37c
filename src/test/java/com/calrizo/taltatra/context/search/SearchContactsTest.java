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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding members by conditions: a topic's tag lists the members it fits; precise search is for paid members. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsTest {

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
        banker.industry = "金融";
        ContactsTestSupport.loginAs(me);

        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "金融")));
        findText(screen, "金融").performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDynamicActivity.class.getName(), found.getComponent().getClassName());
        assertEquals(4, found.getIntExtra("searchType", 0));

        SearchDynamicActivity members = Robolectric.buildActivity(SearchDynamicActivity.class, found).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(members.getWindow().getDecorView(), "孙八")));

        search.findViewById(R.id.tv_search_precise_search).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ShadowDialog.getLatestDialog().isShowing()));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.findViewById(R.id.topImage) != null);
    }
}
