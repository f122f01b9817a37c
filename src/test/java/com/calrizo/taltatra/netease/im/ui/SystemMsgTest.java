/*
 * Exercises the secretary session of the chat tab against the stub server. Each test registers
 * members and creates notices through ImEndpoints, such as a friend application from one member to
 * another. It then logs in and opens the secretary screen by tapping the session row found by its
 * name. The tests wait on the ListView of notices and check server state through ImEndpoints: an
 * accepted request makes the two members friends, a long enough message is stored as a notice
 * subject, and two refreshes during one load do not list that page twice.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.contacts.InviteManagementActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Accounts;
import stubserver.ImEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The secretary (和小秘) of the chat tab: its notices are listed and a message to it is kept. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgTest {

    /** The secretary's row of the chat tab, tapped. */
    private static SystemMsgActivity openSecretary() throws InterruptedException {
        RecyclerView sessions = ChatTest.sessionList();
        View secretaryRow = null;
        // The loop keeps the last row whose session_name equals the secretary's name; if no row
        // matches, secretaryRow stays null and the click below throws.
        for (int i = 0; i < sessions.getChildCount(); i++) {
            if ("和小秘".equals(((TextView) sessions.getChildAt(i).findViewById(R.id.session_name)).getText().toString())) {
                secretaryRow = sessions.getChildAt(i);
            }
        }
        secretaryRow.performClick();
        // The tab activity's next started intent builds SystemMsgActivity, so the screen gets the
        // extras the row click set.
        return Robolectric.buildActivity(SystemMsgActivity.class,
                shadowOf((Activity) sessions.getContext()).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void aFriendRequestIsAcceptedFromItsNotice() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("137" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("138" + suffix, "secret_b", "鲍勃");
        // The application from the second member puts a request notice into the first member's
        // secretary list.
        ImEndpoints.apply(bob, alice);
        ChatTest.login("137" + suffix, "secret_a");
        SystemMsgActivity secretary = openSecretary();
        View list = secretary.findViewById(R.id.list_HexiaoMi);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(list, "接受")));
        // item_popup_action_layout is the notice's action; after the click the label changes to
        // the accepted state once the server answers, and the two members are then friends.
        secretary.findViewById(R.id.item_popup_action_layout).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(list, "已接受")));
        assertTrue(ImEndpoints.areFriends(alice, bob));

        // The applicant's side: his secretary lists a notice that his request was accepted, and
        // tapping its bubble opens InviteManagementActivity.
        ChatTest.login("138" + suffix, "secret_b");
        SystemMsgActivity bobs = openSecretary();
        View notices = bobs.findViewById(R.id.list_HexiaoMi);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(notices, "爱丽丝通过了你的好友申请")));
        bobs.findViewById(R.id.msg_bubble_layout).performClick();
        assertEquals(InviteManagementActivity.class.getName(), shadowOf(bobs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecretaryListsANoticeAndTakesAMessage() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("137" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("138" + suffix, "secret_b", "鲍勃");
        ImEndpoints.apply(bob, alice);
        ChatTest.login("137" + suffix, "secret_a");
        SystemMsgActivity secretary = openSecretary();
        View list = secretary.findViewById(R.id.list_HexiaoMi);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(list, "鲍勃请求添加你为好友")));

        EditText input = secretary.findViewById(R.id.inputEditText);
        input.setText("你好");
        secretary.findViewById(R.id.send).performClick();
        // The two-character text is under the seven-character minimum and is refused with a toast;
        // the nine-character text below passes, is stored as a notice subject on the server, and
        // is shown in the list.
        LoginActivityTest.awaitResponse(() -> assertEquals("内容不能少于7个字！", ShadowToast.getTextOfLatestToast()));
        input.setText("请问怎样升级会员呢");
        secretary.findViewById(R.id.send).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ImEndpoints.noticeSubjects(alice).contains("请问怎样升级会员呢")));
        assertTrue(ContactsTestSupport.shows(list, "请问怎样升级会员呢"));
    }

    /** Pulled twice while the older page is still on its way, that page is listed once. */
    @Test
    public void anOlderPagePulledTwiceIsListedOnce() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("137" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("138" + suffix, "secret_b", "鲍勃");
        // Sixteen applications give sixteen notices, one more than the 15 rows the list shows at
        // first, so an older page exists to pull.
        for (int i = 0; i < 16; i++) {
            ImEndpoints.apply(bob, alice);
        }
        ChatTest.login("137" + suffix, "secret_a");
        SystemMsgActivity secretary = openSecretary();
        ListView list = secretary.findViewById(R.id.list_HexiaoMi);
        // The wrapped adapter behind HeaderViewListAdapter counts the notice rows without any
        // header or footer views.
        android.widget.Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        LoginActivityTest.awaitResponse(() -> assertEquals(15, rows.getCount()));
        // Two refreshes in a row ask for the older page twice before the first reply arrives; the
        // list must end with exactly as many rows as the server holds notices.
        secretary.onRefresh();
        secretary.onRefresh();
        int all = ImEndpoints.noticeSubjects(alice).size();
        LoginActivityTest.awaitResponse(() -> assertEquals(all, rows.getCount()));
        // After the count matches, a real second of sleep and a looper pass let any late duplicate
        // reply land, so an extra append would show up as a higher count.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(all, rows.getCount());
    }

    @Test
    public void aFirstMessageToAnEmptySecretaryIsShown() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User carol = Accounts.register("139" + suffix, "secret_c", "卡罗尔");
        ChatTest.login("139" + suffix, "secret_c");
        // This member has no notices, so the test checks that a first message is stored and shown
        // in an otherwise empty list.
        SystemMsgActivity secretary = openSecretary();
        EditText input = secretary.findViewById(R.id.inputEditText);
        input.setText("请问怎样升级会员呢");
        secretary.findViewById(R.id.send).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ImEndpoints.noticeSubjects(carol).contains("请问怎样升级会员呢")));
        assertTrue(ContactsTestSupport.shows(secretary.findViewById(R.id.list_HexiaoMi), "请问怎样升级会员呢"));
    }
}
