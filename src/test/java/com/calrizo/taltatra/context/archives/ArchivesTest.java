/*
 * Drives members' home pages from two entry points: the contacts tab of the main screen, and one's
 * own page into its editors. next takes the intent the previous screen started, asserts its target
 * class and builds that activity from it, so each hop also checks the navigation. Members and
 * friendships come from ContactsTestSupport and the stub server, and waits use
 * LoginActivityTest.awaitResponse because page contents arrive from server replies.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.EditPersonalProfileActivity;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members' home pages: a friend's opened from the contacts, one's own edited. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

    /**
     * A wrong navigation fails here on the class names instead of later. getNextStartedActivity
     * takes the intent off Robolectric's queue, so each started screen can be fetched once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void friendsHomePageOpensFromTheContacts() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User friend = ContactsTestSupport.member("赵六");
        friend.title = "设计师";
        friend.company = "远山工作室";
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);
        TabMainFragmentActivity main = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_friend)).performClick();
        // Waits for the contacts list to hold 4 entries; the click then uses position 3, the entry
        // this setup leads to the friend's page.
        LoginActivityTest.awaitResponse(() -> assertEquals(4, ((ListView) main.findViewById(R.id.contacts_list)).getAdapter().getCount()));
        ((ListView) main.findViewById(R.id.contacts_list)).performItemClick(null, 3, 3);

        MyHomeArchivesActivity archive = next(main, MyHomeArchivesActivity.class);
        // The title and company are shown joined by " / ".
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(archive.rootView, "设计师 / 远山工作室")));
        assertTrue(shows(archive.rootView, "已是好友"));
        assertTrue(shows(archive.rootView, "至今"));
    }

    @Test
    public void ownSelfIntroductionIsSavedAndShownOnTheHomePage() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        ContactsTestSupport.loginAs(me);
        Intent intent = new Intent().putExtra(MyHomeArchivesActivity.EXTRA_SID, me.sid);
        MyHomeArchivesActivity archive = Robolectric.buildActivity(MyHomeArchivesActivity.class, intent).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(archive.rootView, "编辑档案")));
        archive.findViewById(R.id.archive_action_btn).performClick();
        EditMyHomeArchivesActivity edit = next(archive, EditMyHomeArchivesActivity.class);
        // The click is retried inside the wait until the editor has loaded and the click really
        // starts a screen; peek leaves that intent queued for next.
        LoginActivityTest.awaitResponse(() -> {
            edit.findViewById(R.id.edit_archive_summary_layout).performClick();
            assertTrue(shadowOf(edit).peekNextStartedActivity() != null);
        });
        EditPersonalProfileActivity profile = next(edit, EditPersonalProfileActivity.class);

        // Saving an empty introduction is refused with a toast, and the screen stays open.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        LoginActivityTest.awaitResponse(() -> assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
        ((EditText) profile.findViewById(R.id.content_edt)).setText(new String(new char[250]).replace('\0', '字'));
        assertEquals("200/200", ((android.widget.TextView) profile.findViewById(R.id.tv_char_total)).getText().toString());

        ((EditText) profile.findViewById(R.id.content_edt)).setText("十年产品设计经验");
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        // Once the save is answered the screen finishes, and the home page already built shows the
        // new text without being reopened.
        LoginActivityTest.awaitResponse(() -> assertTrue(profile.isFinishing()));
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(archive.rootView, "十年产品设计经验")));
    }
}
