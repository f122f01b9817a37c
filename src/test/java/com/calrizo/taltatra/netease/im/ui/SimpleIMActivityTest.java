/*
 * Follows a text message from a friend's resume page into SimpleIMActivity and then to the friend.
 * The preview page's send button must first show the message label, and its click opens the chat.
 * There the send button is tried empty and then with text. The friend then logs in, opens a chat
 * aimed at the first member's IM id, and must see the same text. The private await helper runs the
 * main looper and polls between sleeps.
 */
package com.calrizo.taltatra.netease.im.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SimpleIMActivityTest {

    /** "发消息" on a friend's page: an empty text is refused, a text is sent, listed, and the friend reads it. */
    @Test
    public void sentTextIsListedForBoth() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Asker");
        Accounts.User friend = ContactsTestSupport.member("Answerer");
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", friend.sid)).setup().get();
        Button send = page.findViewById(R.id.btnSend);
        // The page sets this label asynchronously; waiting for it makes sure the button has
        // reached its message state before it is clicked.
        await(() -> "发消息".equals(send.getText().toString()));
        send.performClick();
        SimpleIMActivity chat = Robolectric.buildActivity(SimpleIMActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        chat.findViewById(R.id.btnSend).performClick();
        // An empty input is refused with a toast at once, with no waiting.
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.edtInput)).setText("Are you free on Friday?");
        chat.findViewById(R.id.btnSend).performClick();
        await(() -> ContactsTestSupport.shows(chat.getWindow().getDecorView(), "Are you free on Friday?"));

        ContactsTestSupport.loginAs(friend);
        // This chat is opened directly with the targetIMId and targetNick extras, not from the
        // resume page.
        SimpleIMActivity reply = Robolectric.buildActivity(SimpleIMActivity.class,
                new Intent().putExtra("targetIMId", String.valueOf(me.imId)).putExtra("targetNick", me.name)).setup().get();
        await(() -> ContactsTestSupport.shows(reply.getWindow().getDecorView(), "Are you free on Friday?"));
    }

    /**
     * Each of up to 300 rounds runs the main-looper tasks due within the next 50 ms, checks the
     * condition, and then sleeps 50 ms so background threads can progress, which gives about 15
     * seconds of real sleep before failing.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // Appending the latest toast reveals any error the screen reported that way.
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
