/*
 * Covers friend requests between two stub members through their home pages: asked, accepted, asked
 * again, deleted. askFrom opens the other member's page, waits for the add-friend label and clicks
 * the action button to reach the request screen; open waits only until the action button is
 * visible. Each test logs in as one member through ContactsTestSupport, and looking from the other
 * side means logging in as the other member before opening a page, since pages load as the
 * logged-in user. Outcomes are checked on screen and on the server through ImEndpoints.areFriends.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.ImEndpoints;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends made and ended on the home pages: asked, accepted, asked again, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    /**
     * The label check runs inside awaitResponse because the page's state comes from a server
     * reply; clicking earlier could act on a page that has not loaded.
     */
    private AddFriendAct askFrom(Accounts.User other) throws Exception {
        Intent intent = new Intent().putExtra(MyHomeArchivesActivity.EXTRA_SID, other.sid);
        MyHomeArchivesActivity archive = Robolectric.buildActivity(MyHomeArchivesActivity.class, intent).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(archive.rootView, "加为好友")));
        archive.findViewById(R.id.archive_action_btn).performClick();
        // The request screen is built from the intent the page started, so it receives the same
        // extras.
        return Robolectric.buildActivity(AddFriendAct.class, shadowOf(archive).getNextStartedActivity()).setup().get();
    }

    @Test
    public void applicationIsSentAndAcceptedOnTheApplicantsPage() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User other = ContactsTestSupport.member("孙八");
        ContactsTestSupport.loginAs(me);
        AddFriendAct add = askFrom(other);
        // Calls the options handler directly with the send item, as a menu tap would.
        add.onOptionsItemSelected(new RoboMenuItem(R.id.item_send));
        LoginActivityTest.awaitResponse(() -> assertTrue(add.isFinishing()));
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        // Reopening the other member's page shows the request as pending.
        assertTrue(shows(open(other).rootView, "已发送好友申请"));

        // Logged in as the other member, the requester's page offers acceptance, and one click
        // makes both friends.
        ContactsTestSupport.loginAs(other);
        MyHomeArchivesActivity mine = open(me);
        assertTrue(shows(mine.rootView, "接受好友申请"));
        mine.findViewById(R.id.archive_action_btn).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(mine.rootView, "已是好友")));
        assertTrue(ImEndpoints.areFriends(me, other));
    }

    /**
     * Waits only until the action button is visible; callers assert its label afterwards.
     */
    private static MyHomeArchivesActivity open(Accounts.User member) throws Exception {
        Intent intent = new Intent().putExtra(MyHomeArchivesActivity.EXTRA_SID, member.sid);
        MyHomeArchivesActivity archive = Robolectric.buildActivity(MyHomeArchivesActivity.class, intent).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, archive.findViewById(R.id.archive_action_btn).getVisibility()));
        return archive;
    }

    @Test
    public void askingAFriendAgainIsRefused() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User other = ContactsTestSupport.member("孙八");
        ContactsTestSupport.loginAs(me);
        AddFriendAct add = askFrom(other);
        // The friendship is made on the server after the request screen opened, so the send meets
        // an existing friendship; the screen stays open and shows the server's message.
        ContactsTestSupport.befriend(me, other);
        add.onOptionsItemSelected(new RoboMenuItem(R.id.item_send));
        LoginActivityTest.awaitResponse(() -> assertEquals("你们已经是好友了", ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(ImEndpoints.areFriends(me, other));
    }

    @Test
    public void friendDeletedFromHisPageIsNoLongerAFriend() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User friend = ContactsTestSupport.member("赵六");
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);
        Intent intent = new Intent().putExtra(MyHomeArchivesActivity.EXTRA_SID, friend.sid);
        MyHomeArchivesActivity archive = Robolectric.buildActivity(MyHomeArchivesActivity.class, intent).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(archive.rootView, "已是好友")));
        // The more button opens ArchiveMoreActivity, whose delete asks for confirmation.
        archive.findViewById(R.id.archive_more_btn).performClick();
        Intent moreIntent = shadowOf(archive).getNextStartedActivity();
        ArchiveMoreActivity more = Robolectric.buildActivity(ArchiveMoreActivity.class, moreIntent).setup().get();
        more.findViewById(R.id.archive_more_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(more.isFinishing()));
        assertFalse(ImEndpoints.areFriends(me, friend));
        // Hands the more screen's result back to the home page; on RESULT_OK the page finishes,
        // since the member is no longer a friend.
        shadowOf(archive).receiveResult(moreIntent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        assertTrue(archive.isFinishing());
    }
}
