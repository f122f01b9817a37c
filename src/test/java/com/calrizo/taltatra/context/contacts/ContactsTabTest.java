/*
 * Tests the friends tab of the main screen. Friends are listed under their initial letter, and a
 * member never befriended is absent. The friend a member chats with is stored as often used under
 * the contacts_ofen_userd preference. A tag made through NewTagActivity appears in the tab once
 * the main screen is paused and resumed. Each test creates members, links them through
 * ContactsTestSupport and logs one in before building TabMainFragmentActivity.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.friendtag.NewTagActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.netease.im.ui.ChatTest;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab of the main screen: the member's tags and his friends under their letters. */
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
        // The friend appears under the letter row Z.
        assertTrue(shows(main.getWindow().getDecorView(), "Z"));
        // A member created but never befriended must not be shown.
        assertFalse(shows(main.getWindow().getDecorView(), stranger.name));
    }

    @Test
    public void theFriendAMemberChatsWithIsKeptAsOftenUsed() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User friend = ContactsTestSupport.member("赵六");
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.befriend(me, ContactsTestSupport.member("钱七"));
        ChatTest.login(me.mobile, "secret1");
        // Sends a message in a P2P session keyed by the friend's IM id as a string.
        ChatTest.write(new Intent().putExtra("sessionId", String.valueOf(friend.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "赵六"), "在吗");

        TabMainFragmentActivity main = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_friend)).performClick();
        // The default is the empty string, so a missing entry fails the comparison with the
        // friend's sid.
        LoginActivityTest.awaitResponse(() -> assertEquals(friend.sid, SharedPreferencesUtil.getString("contacts_ofen_userd", "", true)));
    }

    @Test
    public void tagMadeFromTheContactsTabIsListedThere() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("王五"));
        ActivityController<TabMainFragmentActivity> controller = Robolectric.buildActivity(TabMainFragmentActivity.class).setup();
        TabMainFragmentActivity main = controller.get();
        ((RadioButton) main.findViewById(R.id.tab_friend)).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(main.getWindow().getDecorView(), "新建标签")));
        ((ListView) main.findViewById(R.id.contacts_list)).performItemClick(null, 1, 1);

        Intent next = shadowOf(main).getNextStartedActivity();
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class, next).setup().get();
        ((EditText) newTag.findViewById(R.id.tag_name_et)).setText("老客户");
        // A RoboMenuItem with the ok id stands in for pressing the OK action.
        newTag.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        LoginActivityTest.awaitResponse(() -> assertTrue(newTag.isFinishing()));
        // Drives the main screen through pause and resume, as when returning to it; the new tag is
        // expected only after this.
        controller.pause().resume();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(main.getWindow().getDecorView(), "老客户")));
    }
}
