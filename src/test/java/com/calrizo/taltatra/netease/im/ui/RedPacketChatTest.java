/*
 * Robolectric tests run red packets in chat against a stub server and its gRPC money services. The
 * sender logs in, opens the chat, and sends a packet through SendLuckyMoneyActivity, which is then
 * paid straight from balance. The receiver logs in, taps the card, opens the packet, and must
 * reach LuckyMoneyDetailActivity with the amount credited. One test rebinds the tapped card row to
 * another packet before the reply and checks that the tapped packet is still the one opened. A
 * third test checks the extras passed to the ad red packet form from a team chat.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.LuckyMoneyDetailActivity;
import com.calrizo.taltatra.context.luckymoney.SendLuckyMoneyActivity;
import com.calrizo.taltatra.context.luckymoneyad.LuckyMoneyAdFillInfoActivity;
import com.netease.nimlib.LocalNim;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;

import cn.taltatra.heliao.idl.money.red.HeliaoSendRed;
import stubserver.Accounts;
import stubserver.GrpcServices;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A red packet sent in a chat comes to the other member as a card, and he grabs it there. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketChatTest {

    /**
     * Opens a P2P chat keyed by the peer's IM id as a string, with name given as the title name.
     */
    private static ChatActivity chatWith(Accounts.User peer, String name) {
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", String.valueOf(peer.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", name)).setup().visible().get();
    }

    @Test
    public void theRedPacketCardIsGrabbedInTheChat() throws Exception {
        StubServer.start();
        // This gives up to 8 digits, for example nanoTime 123456789012 → 56789012 → phone
        // "13456789012". Leading zeros drop out, so the number can be shorter.
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("134" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("139" + suffix, "secret_b", "鲍勃");
        // Bob is credited 50 so that the 5 sent below can be paid from his balance.
        GrpcServices.move(bob, new BigDecimal("50"), "充值");
        // Logging in switches the whole app to bob, so the sending chat is opened as him.
        ChatTest.login("139" + suffix, "secret_b");
        ChatActivity bobs = chatWith(alice, "爱丽丝");
        sendRed(bobs, "5");

        ChatTest.login("134" + suffix, "secret_a");
        ChatActivity alices = chatWith(bob, "鲍勃");
        RecyclerView messages = alices.findViewById(R.id.message_list);
        // The wait lasts until the last row carries a type_tv, meaning the card row has arrived.
        LoginActivityTest.awaitResponse(() -> assertTrue(messages.getChildCount() > 0
                && messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.type_tv) != null));
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.ll_content).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.open_iv_drawable) != null));
        View open = ShadowDialog.getLatestDialog().findViewById(R.id.open_iv_drawable);
        // The open button must be visible before it is tapped, so the packet is not already shown
        // as taken.
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100)); // the open request goes out a second after the tap
        Intent[] detail = new Intent[1];
        LoginActivityTest.awaitResponse(() -> assertTrue((detail[0] = shadowOf(alices).getNextStartedActivity()) != null));
        assertEquals(LuckyMoneyDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // The expected value has scale 2 because BigDecimal.equals compares scale, so "5" would
        // not match "5.00".
        assertEquals(new BigDecimal("5.00"), GrpcServices.balance(alice));
    }

    /**
     * Sends one packet of the given amount from the chat and returns its red sid. The amount is
     * typed only after the leave-message hint is set. The dialog shown before the send is kept so
     * the wait accepts only a newer dialog with btnPayNow. The sid is read from the private
     * sendRedResponse field by reflection.
     */
    private static String sendRed(ChatActivity chat, String amount) throws Exception {
        chat.findViewById(R.id.luckymoneyFl).performClick();
        SendLuckyMoneyActivity send = Robolectric.buildActivity(SendLuckyMoneyActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(((EditText) send.findViewById(R.id.edt_leave_msg)).getHint() != null));
        ((EditText) send.findViewById(R.id.edt_amount)).setText(amount);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.btn_send).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow) != null));
        Field response = SendLuckyMoneyActivity.class.getDeclaredField("sendRedResponse");
        response.setAccessible(true);
        String redSid = ((HeliaoSendRed.SendRedV2Response) response.get(send)).getRedSid();
        assertTrue(GrpcServices.payFromBalance(redSid)); // paid as the pay dialog pays it
        return redSid;
    }

    @Test
    public void aCardReusedForAnotherWhileCheckedStillOpensItsOwnPacket() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("134" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("139" + suffix, "secret_b", "鲍勃");
        GrpcServices.move(bob, new BigDecimal("50"), "充值");
        ChatTest.login("139" + suffix, "secret_b");
        ChatActivity bobs = chatWith(alice, "爱丽丝");
        String first = sendRed(bobs, "5");
        sendRed(bobs, "3");

        ChatTest.login("134" + suffix, "secret_a");
        ChatActivity alices = chatWith(bob, "鲍勃");
        RecyclerView messages = alices.findViewById(R.id.message_list);
        LoginActivityTest.awaitResponse(() -> assertTrue(messages.getChildCount() > 1
                && messages.getChildAt(messages.getChildCount() - 2).findViewById(R.id.type_tv) != null));
        View card = messages.getChildAt(messages.getChildCount() - 2);
        card.findViewById(R.id.ll_content).performClick(); // the first card is checked; before the answer its row shows the second
        // Before any reply, the tapped card's holder is rebound to the last row's position, so the
        // row now shows the 3 packet. The luckySid and balance checks below prove that the 5
        // packet was opened.
        messages.getAdapter().bindViewHolder(messages.getChildViewHolder(card), messages.getChildAdapterPosition(messages.getChildAt(messages.getChildCount() - 1)));
        LoginActivityTest.awaitResponse(() -> assertTrue(ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.open_iv_drawable) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_iv_drawable).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent[] detail = new Intent[1];
        LoginActivityTest.awaitResponse(() -> assertTrue((detail[0] = shadowOf(alices).getNextStartedActivity()) != null));
        assertEquals(first, detail[0].getStringExtra("luckySid"));
        assertEquals(new BigDecimal("5.00"), GrpcServices.balance(alice));
    }

    @Test
    public void anAdRedPacketIsFilledInForTheWholeTeam() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("134" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("139" + suffix, "secret_b", "鲍勃");
        // The team is created with alice's and bob's IM ids, and the intent below is expected to
        // report a group count of 2.
        String tid = LocalNim.get().createTeam("r" + suffix, "同学会", "", String.valueOf(alice.imId), Arrays.asList(String.valueOf(bob.imId)));
        ChatTest.login("139" + suffix, "secret_b");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", tid)
                .putExtra("sessionType", SessionTypeEnum.Team.getValue())).setup().visible().get();
        Intent[] fill = new Intent[1];
        // The click is inside the awaited block, so it is made again each time the block runs,
        // until an intent carrying conversationGroupNum has started.
        LoginActivityTest.awaitResponse(() -> {
            chat.findViewById(R.id.luckymoney_ad_Fl).performClick();
            assertTrue((fill[0] = shadowOf(chat).getNextStartedActivity()) != null && fill[0].hasExtra("conversationGroupNum"));
        });
        assertEquals(LuckyMoneyAdFillInfoActivity.class.getName(), fill[0].getComponent().getClassName());
        assertEquals(tid, fill[0].getStringExtra("conversationId"));
        // For this team session, the form is expected to receive conversationType 2 and the team
        // id as conversationId.
        assertEquals(2, fill[0].getIntExtra("conversationType", 0));
        assertEquals(2, fill[0].getIntExtra("conversationGroupNum", 0));
        // The form must build and show from exactly this intent.
        assertTrue(Robolectric.buildActivity(LuckyMoneyAdFillInfoActivity.class, fill[0]).setup().get().getWindow().getDecorView().isShown());
    }
}
