/*
 * Checks member search through Robolectric. A company name passed as the "company" extra lists the
 * matching members, and a click on a row opens that member's home page. The advanced search screen
 * turns away an empty keyword with a toast and otherwise passes the keyword on to the result
 * screen.
 */
package com.calrizo.taltatra.context.relationship;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding members: by a company's name (as a home page's company link searches), by a word. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @Test
    public void membersOfACompanyAreFoundAndOpenTheirHomePage() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("王五"));
        Accounts.User found = ContactsTestSupport.member("吴十");
        // Adding the member's id makes the company name belong to this member alone, which the
        // count of one below relies on.
        found.company = "青石建筑" + found.id;
        found.title = "建筑师";
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("company", found.company)).setup().get();
        ListView list = (ListView) search.findViewById(R.id.search_result_list);
        // The list is filled from a server answer, so its count is polled.
        LoginActivityTest.awaitResponse(() -> assertEquals(1, list.getAdapter().getCount()));
        // A row reads as name, a space, the title, then " / " and the company.
        assertEquals("吴十 建筑师 / " + found.company, list.getAdapter().getItem(0));
        // A null view and id are enough here: the click is handled by position, and position 0 is
        // the only row.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MyHomeArchivesActivity.class.getName(), next.getComponent().getClassName());
        // The home page is opened for the found member, whose sid is passed in EXTRA_SID.
        assertEquals(found.sid, next.getStringExtra(MyHomeArchivesActivity.EXTRA_SID));
    }

    @Test
    public void advancedSearchAsksForAWordThenSearchesIt() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("王五"));
        AdvancedSearchActivity advanced = Robolectric.buildActivity(AdvancedSearchActivity.class).setup().get();
        // An empty keyword field shows a toast, and getNextStartedActivity returning null shows
        // that no screen was started.
        advanced.findViewById(R.id.advanced_search_btn).performClick();
        assertEquals("请输入要找的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(advanced).getNextStartedActivity());

        ((EditText) advanced.findViewById(R.id.advanced_search_keyword)).setText("建筑");
        advanced.findViewById(R.id.advanced_search_btn).performClick();
        Intent next = shadowOf(advanced).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The typed word is passed on as the "keyword" extra.
        assertEquals("建筑", next.getStringExtra("keyword"));
    }
}
