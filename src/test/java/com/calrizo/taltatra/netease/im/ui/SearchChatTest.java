/*
 * Drives the chat tab's search against a stub server. Each test registers members whose phone-like
 * accounts are made unique by a nanoTime suffix, has one member write to another through ChatTest,
 * then logs in as the receiver and searches. Results are awaited by polling, because the search
 * answers asynchronously. The tests then click rows and check which screen the next started intent
 * names: the chat itself, the per-chat hit list, or the view-more list.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.context.search.SearchChatActivity;
import com.calrizo.taltatra.context.search.SearchChatMoreActivity;
import com.calrizo.taltatra.context.search.SearchChatDesignatedActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab's search: a word from a chat finds its session, and the hit opens that chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatTest {

    /**
     * Sets the text and then sends IME_ACTION_SEARCH to the field, the same path the keyboard's
     * search key takes.
     */
    private static void search(SearchChatActivity screen, String keyword) {
        EditText edit = screen.findViewById(R.id.keyword_edt);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aWordFromAChatFindsItsSessionAndTheHitOpensTheChat() throws Exception {
        StubServer.start();
        // nanoTime modulo 100000000 leaves up to eight digits, so each run gets fresh accounts; a
        // suffix of 12345678 gives 13112345678 and 13212345678.
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("131" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("132" + suffix, "secret_b", "鲍勃");
        // The sender logs in first and writes into the P2P session whose id is the receiver's IM
        // id.
        ChatTest.login("132" + suffix, "secret_b");
        ChatTest.write(new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝"), "周末去爬山吗");

        ChatTest.login("131" + suffix, "secret_a");
        // The session list's context is the tab activity hosting it; the intent its search row
        // starts is replayed into Robolectric, so the search screen is built with the extras the
        // app itself sets.
        Activity tabs = (Activity) ChatTest.sessionList().getContext();
        tabs.findViewById(R.id.search_Ll).performClick();
        SearchChatActivity screen = Robolectric.buildActivity(SearchChatActivity.class, shadowOf(tabs).getNextStartedActivity())
                .setup().visible().get();
        // A word from no chat must bring up the no-result panel, whose text quotes the keyword.
        search(screen, "冲浪");
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(screen.findViewById(R.id.no_result_rl), "没有找到\"冲浪\"相关结果")));

        search(screen, "爬山");
        RecyclerView results = screen.findViewById(R.id.search_chat_result_rv);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(results, "鲍勃")));
        // The test clicks child 1, the row after index 0, as the hit; it must open ChatActivity
        // with the session id set to the sender's IM id.
        results.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(bob.imId), open.getStringExtra("sessionId"));
    }

    @Test
    public void twoHitsInOneChatOpenThatChatsHitsWhichOpenTheChat() throws Exception {
        StubServer.start();
        // The same suffix scheme as above keeps these accounts apart from those of other tests and
        // runs.
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User carol = Accounts.register("133" + suffix, "secret_c", "卡萝");
        Accounts.register("134" + suffix, "secret_d", "戴夫");
        ChatTest.login("134" + suffix, "secret_d");
        Intent toCarol = new Intent().putExtra("sessionId", String.valueOf(carol.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "卡萝");
        // Both messages in one session contain the keyword, so tapping the session's row opens
        // SearchChatDesignatedActivity rather than the chat.
        ChatTest.write(toCarol, "周五开会");
        ChatTest.write(toCarol, "开会改到周六");

        ChatTest.login("133" + suffix, "secret_c");
        SearchChatActivity screen = Robolectric.buildActivity(SearchChatActivity.class).setup().visible().get();
        search(screen, "开会");
        RecyclerView results = screen.findViewById(R.id.search_chat_result_rv);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(results, "戴夫")));
        results.getChildAt(1).performClick();
        Intent hits = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchChatDesignatedActivity.class.getName(), hits.getComponent().getClassName());

        SearchChatDesignatedActivity designated = Robolectric.buildActivity(SearchChatDesignatedActivity.class, hits).setup().visible().get();
        RecyclerView rows = designated.findViewById(R.id.search_chat_result_rv);
        LoginActivityTest.awaitResponse(() -> assertEquals(3, rows.getChildCount())); // the chat's title row and the two hits
        // The title row is the one holding search_designated_title_tv; whichever of the first two
        // rows lacks it is taken as a hit, so the test does not depend on the title coming first.
        View hit = rows.getChildAt(0).findViewById(R.id.search_designated_title_tv) == null ? rows.getChildAt(0) : rows.getChildAt(1);
        hit.performClick();
        Intent open = shadowOf(designated).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // A hit opens the chat with the matched message attached as the searchMessage extra.
        assertTrue(open.getSerializableExtra("searchMessage") != null);
    }

    @Test
    public void viewMoreChatsListsTheChatsWithTheWord() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User erin = Accounts.register("137" + suffix, "secret_e", "艾琳");
        // Four visitors each write the keyword to the same member, giving four matching sessions;
        // the index goes before the suffix, so the accounts are 1380 plus the suffix, 1381 plus
        // the suffix, and so on.
        for (int i = 0; i < 4; i++) {
            Accounts.register("138" + i + suffix, "secret_f", "访客" + i);
            ChatTest.login("138" + i + suffix, "secret_f");
            ChatTest.write(new Intent().putExtra("sessionId", String.valueOf(erin.imId))
                    .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "艾琳"), "明天钓鱼");
        }

        ChatTest.login("137" + suffix, "secret_e");
        SearchChatActivity screen = Robolectric.buildActivity(SearchChatActivity.class).setup().visible().get();
        search(screen, "钓鱼");
        RecyclerView results = screen.findViewById(R.id.search_chat_result_rv);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(results, "查看更多聊天记录")));
        // The view-more row is the last child; the intent it starts builds SearchChatMoreActivity,
        // whose list must include the fourth visitor.
        results.getChildAt(results.getChildCount() - 1).performClick();
        SearchChatMoreActivity more = Robolectric.buildActivity(SearchChatMoreActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(more.findViewById(R.id.search_chat_result_rv), "访客3")));
    }
}
