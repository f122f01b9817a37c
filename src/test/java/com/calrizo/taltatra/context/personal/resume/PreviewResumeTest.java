package com.calrizo.taltatra.context.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.AddFriendAct;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.luckymoney.MyDynamicActivity;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.netease.im.ui.SimpleIMActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.ImEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PreviewResumeTest {

    /** A friend's home page: "发消息" opens the chat with him, his dynamics open his list. */
    @Test
    public void friendsPageOpensChatAndDynamics() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Reader");
        Accounts.User friend = ContactsTestSupport.member("Writer");
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);
        FeedEndpoints.publish(friend, "Hiring two engineers");

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", friend.sid)).setup().get();
        Button send = page.findViewById(R.id.btnSend);
        await(() -> "发消息".equals(send.getText().toString()));
        send.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleIMActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(friend.imId), chat.getStringExtra("targetIMId"));

        page.findViewById(R.id.llDynamicNum).performClick();
        MyDynamicActivity dynamics = Robolectric.buildActivity(MyDynamicActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> ContactsTestSupport.shows(dynamics.getWindow().getDecorView(), "Hiring two engineers"));
    }

    /** A stranger's home page invites him: "添加好友" opens the invitation. */
    @Test
    public void strangersPageInvites() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Visitor");
        Accounts.User stranger = ContactsTestSupport.member("Stranger");
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", stranger.sid)).setup().get();
        Button send = page.findViewById(R.id.btnSend);
        await(() -> "添加好友".equals(send.getText().toString()));
        send.performClick();
        Intent invite = shadowOf(page).getNextStartedActivity();
        assertEquals(AddFriendAct.class.getName(), invite.getComponent().getClassName());
        assertEquals(stranger.sid, invite.getStringExtra("mSid"));
    }

    /** A member who invited me: "接受邀请" accepts, and his page then offers the chat. */
    @Test
    public void inviterIsAccepted() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Invited");
        Accounts.User inviter = ContactsTestSupport.member("Inviter");
        Map<String, Object> params = new HashMap<>();
        params.put("sid", inviter.sid);
        params.put("viewSId", me.sid);
        params.put("message", "hello");
        HttpUtil.request(Constants.Http.ADD_FRIEND, params, Object.class, null);
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", inviter.sid)).setup().get();
        Button send = page.findViewById(R.id.btnSend);
        await(() -> "接受邀请".equals(send.getText().toString()));
        send.performClick();
        await(() -> "发消息".equals(send.getText().toString()));
        assertTrue(ImEndpoints.areFriends(me, inviter));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
