/*
 * Checks the IM layer with two members registered fresh on the stub server for each test. Logging
 * in through LoginActivity also signs NIM in as that member, so switching the login switches whose
 * messages the SDK sees. Messages are sent through NIMClient's MsgService while one member is
 * logged in. The other member then logs in and reads them back through SessionListUtil and
 * queryMessageListEx. Every read waits with LoginActivityTest.awaitResponse, because the answers
 * arrive asynchronously.
 */
package com.calrizo.taltatra.netease.im;

import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.netease.im.bean.SessionItem;
import com.calrizo.taltatra.netease.im.extension.CustomAttachParser;
import com.calrizo.taltatra.netease.im.extension.RedAttachment;
import com.calrizo.taltatra.netease.im.util.SessionListUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two members chat: each login through the app logs the IM in as that member; what one sends shows
 * in the other's session list with its unread count, and in his chat history.
 */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {
    private Accounts.User alice;
    private Accounts.User bob;
    /**
     * suffix holds the last eight digits of nanoTime and makes each test's mobiles unique. For
     * example, 1234567890123 gives 67890123, so the mobiles are "13667890123" and "13567890123".
     * Leading zeros of the remainder are dropped, so for instance a remainder of 5 gives just
     * "1365".
     */
    private String suffix;

    @Before
    public void setUp() throws Exception {
        // The stub server is started before any account is registered on it.
        StubServer.start();
        suffix = String.valueOf(System.nanoTime() % 100000000L);
        alice = Accounts.register("136" + suffix, "secret_a", "爱丽丝");
        bob = Accounts.register("135" + suffix, "secret_b", "鲍勃");
    }

    /**
     * Logs in through the real login screen. Once the screen starts its next activity, the
     * response has come back and the member's IM session is the current one.
     */
    private void login(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        // awaitResponse retries the assertion until it passes, so a null next activity means the
        // response is still pending.
        LoginActivityTest.awaitResponse(() -> assertTrue(shadowOf(login).getNextStartedActivity() != null));
    }

    /**
     * Loads the recent contacts through SessionListUtil and keeps only IM conversation items from
     * onSessionItemsLoaded. The other callbacks stay empty because these tests read only the
     * loaded list. The method waits for exactly one item, so it suits only a member with a single
     * conversation.
     */
    private ArrayList<SessionItem> loadSessions() throws InterruptedException {
        ArrayList<SessionItem> items = new ArrayList<>();
        // The same list is handed to the util and filled by the callback below, so the caller
        // reads whatever ends up in it.
        SessionListUtil util = new SessionListUtil(RuntimeEnvironment.getApplication(), items);
        util.setConversationCallBack(new SessionListUtil.ConversationCallBack() {
            public void onLoadFinished() {
            }

            public void onSessionItemsUpdated(ArrayList<SessionItem> newItems) {
            }

            public void onSessionItemsAdded(ArrayList<SessionItem> added) {
            }

            public void onSessionItemsReplaced(ArrayList<SessionItem> replaced) {
            }

            public void onSessionItemsLoaded(ArrayList<SessionItem> loaded, boolean isLoadMsg) {
                for (SessionItem item : loaded) {
                    // Items of other types are skipped, so only conversations count toward the
                    // expected size of 1.
                    if (item.getType() == SessionItem.IM_CONVERSATION_TYPE) {
                        items.add(item);
                    }
                }
            }
        });
        util.loadRecentContacts();
        // Waits for exactly one item. A member with no conversation, or with more than one, makes
        // this wait fail.
        LoginActivityTest.awaitResponse(() -> assertEquals(1, items.size()));
        return items;
    }

    @Test
    public void twoMembersSeeEachOthersMessagesAndUnreadCounts() throws Exception {
        login("136" + suffix, "secret_a");
        // After the app login, the IM account is alice's imId as a string. This shows that the app
        // login also signed the IM in.
        assertEquals(String.valueOf(alice.imId), NimCache.getCurrentAccount());
        String bobId = String.valueOf(bob.imId);
        // Three arbitrary bytes are enough, because the test checks only the message type of the
        // image, not its pixels.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        MsgService msg = NIMClient.getService(MsgService.class);
        msg.sendMessage(MessageBuilder.createTextMessage(bobId, SessionTypeEnum.P2P, "你好"), false);
        msg.sendMessage(MessageBuilder.createImageMessage(bobId, SessionTypeEnum.P2P, photo, "photo.png"), false);
        // The red-packet attachment is built by parsing JSON with CustomAttachParser. Its SELF
        // object carries type, red_sid and red_name, and red_name is what the history check reads
        // back.
        RedAttachment red = (RedAttachment) new CustomAttachParser().parse("{\"SELF\":{\"type\":\"red\",\"red_sid\":\"r1\",\"red_name\":\"恭喜发财\"}}");
        msg.sendMessage(MessageBuilder.createCustomMessage(bobId, SessionTypeEnum.P2P, "[红包]", red), false);

        login("135" + suffix, "secret_b");
        ArrayList<SessionItem> sessions = loadSessions();
        assertEquals(String.valueOf(alice.imId), sessions.get(0).getConversation().getContactId());
        assertEquals("爱丽丝", sessions.get(0).getNickname());
        // Three messages were sent and none has been read yet, so the unread count is 3.
        assertEquals(3, sessions.get(0).getConversation().getUnreadCount());

        List<IMMessage> history = new ArrayList<>();
        // An empty message with time 0 anchors the query, with a limit of 20. The assertions below
        // expect the three messages back in the order they were sent.
        msg.queryMessageListEx(MessageBuilder.createEmptyMessage(String.valueOf(alice.imId), SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 20, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                history.addAll(result);
            }
        });
        LoginActivityTest.awaitResponse(() -> assertEquals(3, history.size()));
        assertEquals("你好", history.get(0).getContent());
        assertEquals(MsgTypeEnum.image, history.get(1).getMsgType());
        assertEquals("恭喜发财", ((RedAttachment) history.get(2).getAttachment()).getRedName());

        // Marks alice's chat as the one being viewed and sends a receipt for the last message
        // before replying. This is the state her session list is checked against next.
        msg.setChattingAccount(String.valueOf(alice.imId), SessionTypeEnum.P2P);
        msg.sendMessageReceipt(String.valueOf(alice.imId), history.get(2));
        msg.sendMessage(MessageBuilder.createTextMessage(String.valueOf(alice.imId), SessionTypeEnum.P2P, "收到"), false);

        login("136" + suffix, "secret_a");
        ArrayList<SessionItem> aliceSessions = loadSessions();
        // Only bob's reply is new to alice, so her unread count is 1 and the conversation's
        // content is that reply.
        assertEquals(1, aliceSessions.get(0).getConversation().getUnreadCount());
        assertEquals("收到", aliceSessions.get(0).getConversation().getContent());
        assertNotNull(aliceSessions.get(0).getConversation());
    }

    @Test
    public void forwardedMessageReachesThePickedConversation() throws Exception {
        login("136" + suffix, "secret_a");
        String bobId = String.valueOf(bob.imId);
        MsgService msg = NIMClient.getService(MsgService.class);
        msg.sendMessage(MessageBuilder.createTextMessage(bobId, SessionTypeEnum.P2P, "在吗"), false);
        ArrayList<IMMessage> toForward = new ArrayList<>();
        // The message to forward has an empty session id and SessionTypeEnum.None. The share
        // screen sends it to whichever contact is picked.
        toForward.add(MessageBuilder.createTextMessage("", SessionTypeEnum.None, "转给你"));
        // The messages travel in the "message" extra, and actionType is set to 1.
        android.content.Intent intent = new android.content.Intent().putExtra("message", toForward).putExtra("actionType", 1);
        ToShareWithRecentContactsActivity share = Robolectric.buildActivity(ToShareWithRecentContactsActivity.class, intent).setup().get();
        android.widget.ListView list = (android.widget.ListView) share.findViewById(R.id.contacts_listview);
        // Alice has just written to bob, so bob's nickname is the first row of her recent
        // contacts.
        LoginActivityTest.awaitResponse(() -> assertEquals("鲍勃", list.getAdapter().getItem(0)));
        list.performItemClick(null, 0, 0);
        // Picking a contact finishes the share screen at once.
        assertTrue(share.isFinishing());

        login("135" + suffix, "secret_b");
        ArrayList<SessionItem> sessions = loadSessions();
        assertEquals("转给你", sessions.get(0).getConversation().getContent());
        // Two unread: the earlier text and the forwarded one. The forwarded one is newest, so it
        // is the conversation's content.
        assertEquals(2, sessions.get(0).getConversation().getUnreadCount());
    }
}
