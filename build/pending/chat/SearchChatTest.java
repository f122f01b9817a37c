package com.calrizo.taltatra.netease.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.context.search.SearchChatActivity;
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

    private static void search(SearchChatActivity screen, String keyword) {
        EditText edit = screen.findViewById(R.id.keyword_edt);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aWordFromAChatFindsItsSessionAndTheHitOpensTheChat() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("131" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("132" + suffix, "secret_b", "鲍勃");
        ChatTest.login("132" + suffix, "secret_b");
        ChatTest.write(new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝"), "周末去爬山吗");

        ChatTest.login("131" + suffix, "secret_a");
        Activity tabs = (Activity) ChatTest.sessionList().getContext();
        tabs.findViewById(R.id.search_Ll).performClick();
        SearchChatActivity screen = Robolectric.buildActivity(SearchChatActivity.class, shadowOf(tabs).getNextStartedActivity())
                .setup().visible().get();
        search(screen, "冲浪");
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(screen.findViewById(R.id.no_result_rl), "没有找到\"冲浪\"相关结果")));

        search(screen, "爬山");
        RecyclerView results = screen.findViewById(R.id.search_chat_result_rv);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(results, "鲍勃")));
        results.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(bob.imId), open.getStringExtra("sessionId"));
    }
}
