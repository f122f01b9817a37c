/*
 * Drives the chat tab and ChatActivity end to end against the stub server and LocalNim, with two
 * members registered fresh for each test. Most tests send as one member, then log in as the other
 * and read the result from the session list or the chat, because each login switches the IM
 * account. login, sessionList and write are also used by ChatMediaTest. The tests cover P2P and
 * team sessions, deleting a session, copy and merged forwarding, avatar taps, strangers, a missing
 * session, signing out another device, drafts, blank text, voice, @ mentions, join requests, the
 * group assistant and SimpleIMActivity.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.ImEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat tab: a member sees his recent sessions, opens one and writes; the other member then sees it
 * in his own session list with its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Accounts.User alice;
    private Accounts.User bob;
    /**
     * Shared by both mobiles, so one test's registrations do not collide with another's on the
     * stub server. The example under ImSessionTest holds here too.
     */
    private String suffix;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        suffix = String.valueOf(System.nanoTime() % 100000000L);
        alice = Accounts.register("136" + suffix, "secret_a", "爱丽丝");
        bob = Accounts.register("135" + suffix, "secret_b", "鲍勃");
    }

    /**
     * Public and static for reuse by ChatMediaTest. It waits until the login screen starts its
     * next activity, after which the new member's IM session is current.
     */
    public static void login(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(shadowOf(login).getNextStartedActivity() != null));
    }

    /** The session list of the chat tab, once it shows its first row. */
    static RecyclerView sessionList() throws InterruptedException {
        // A new tab activity is built on each call, so the list reflects whoever is logged in now.
        TabMainFragmentActivity tabs = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        RecyclerView list = tabs.findViewById(R.id.conversation_recycler_view);
        // Advances 1.5 s of virtual looper time first, so delayed work posted by the tab runs
        // before polling starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The list must be shown and have at least one laid-out row; callers read child 0.
        LoginActivityTest.awaitResponse(() -> assertTrue(list.isShown() && list.getChildCount() > 0));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the chat, types the text and sends it, then waits for the edit box to empty, which
     * shows the send click was handled. Blank text also ends with a cleared box, which
     * blankTextIsClearedNotSent relies on. The activity is returned so callers can inspect its
     * message list.
     */
    public static ChatActivity write(Intent intent, String text) throws InterruptedException {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.editview)).setText(text);
        chat.findViewById(R.id.send_button).performClick();
        LoginActivityTest.awaitResponse(() -> assertEquals("", ((EditText) chat.findViewById(R.id.editview)).getText().toString()));
        return chat;
    }

    @Test
    public void openASessionAndWriteTheOtherSeesItUnread() throws Exception {
        login("135" + suffix, "secret_b");
        write(new Intent().putExtra("sessionId", String.valueOf(alice.imId)).putExtra("sessionType", SessionTypeEnum.P2P.getValue())
                .putExtra("userName", "爱丽丝"), "在吗");

        login("136" + suffix, "secret_a");
        RecyclerView sessions = sessionList();
        View row = sessions.getChildAt(0);
        assertEquals("鲍勃", text(row, R.id.session_name));
        assertEquals("在吗", text(row, R.id.session_content));
        // Bob's single message is unread for alice.
        assertEquals("1", text(row, R.id.session_unread));
        row.performClick();
        // The row starts the chat from the activity that hosts the list, so the started intent is
        // read from that activity's shadow.
        Intent open = shadowOf(sessions.getContext() instanceof android.app.Activity ? (android.app.Activity) sessions.getContext() : null).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The intent produced by the row is reused, so alice's reply goes to the same session bob
        // wrote in.
        write(open, "你好");

        login("135" + suffix, "secret_b");
        View bobsRow = sessionList().getChildAt(0);
        assertEquals("爱丽丝", text(bobsRow, R.id.session_name));
        assertEquals("你好", text(bobsRow, R.id.session_content));
        // Bob's own earlier message does not count, so only alice's reply is unread.
        assertEquals("1", text(bobsRow, R.id.session_unread));
    }

    @Test
    public void aSessionDeletedByLongPressLeavesTheList() throws Exception {
        login("135" + suffix, "secret_b");
        write(new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝"), "在吗");
        RecyclerView sessions = sessionList();
        View row = sessions.getChildAt(0);
        assertEquals("爱丽丝", text(row, R.id.session_name));
        // A long press opens an AlertDialog list, and its item 0 deletes the session.
        row.performLongClick();
        android.support.v7.app.AlertDialog menu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        // 50 ms of virtual time lets the work posted by the delete run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        // Checking LocalNim shows the deletion reached the IM layer, not just the view.
        assertTrue(LocalNim.get().recentContacts().isEmpty());
        for (int i = 0; i < sessions.getChildCount(); i++) {
            assertTrue(!"爱丽丝".equals(text(sessions.getChildAt(i), R.id.session_name)));
        }
    }

    /** Long-presses the last bubble and picks an item of its menu (复制, 转发, 多选). */
    private static void pickFromBubbleMenu(RecyclerView messages, int item) {
        // The last child is the newest bubble on screen, and the long press goes to its
        // ll_content.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.ll_content).performLongClick();
        pickFromDialog(item);
    }

    private static void pickFromDialog(int item) {
        // The dialog's list has no view holders until it is measured and laid out. Forcing a 600
        // by 600 layout makes findViewHolderForAdapterPosition return the item.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 600, 600);
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void aMessageIsCopiedThenForwardedAsAChatLogThatOpens() throws Exception {
        login("135" + suffix, "secret_b");
        ChatActivity chat = write(new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝"), "周五开会");
        RecyclerView messages = chat.findViewById(R.id.message_list);
        // Item 0 copies the message text to the clipboard.
        pickFromBubbleMenu(messages, 0);
        ClipboardManager clipboard = chat.getSystemService(ClipboardManager.class);
        assertEquals("周五开会", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Item 2 enters multi-select, with the last bubble as the one selected. forwardMergeButton
        // then forwards the selection as a single chat log.
        pickFromBubbleMenu(messages, 2);
        chat.findViewById(R.id.forwardMergeButton).performClick();
        ToShareWithRecentContactsActivity share = Robolectric.buildActivity(ToShareWithRecentContactsActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView picks = share.findViewById(R.id.contacts_listview);
        // Alice is bob's only recent contact, so she is row 0.
        LoginActivityTest.awaitResponse(() -> assertEquals("爱丽丝", picks.getAdapter().getItem(0)));
        picks.performItemClick(null, 0, 0);

        login("136" + suffix, "secret_a");
        ChatActivity alices = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", String.valueOf(bob.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "鲍勃")).setup().get();
        RecyclerView received = alices.findViewById(R.id.message_list);
        // More than one child means alice has both the original message and the merged log.
        LoginActivityTest.awaitResponse(() -> assertTrue(received.getChildCount() > 1));
        // The last child is the merged log bubble, and tapping it opens ChatLogMergeActivity.
        received.getChildAt(received.getChildCount() - 1).findViewById(R.id.ll_content).performClick();
        Intent toLog = shadowOf(alices).getNextStartedActivity();
        assertEquals(ChatLogMergeActivity.class.getName(), toLog.getComponent().getClassName());
        ChatLogMergeActivity log = Robolectric.buildActivity(ChatLogMergeActivity.class, toLog).setup().visible().get();
        // The merged log shows the original text and the name of its sender.
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(log.getWindow().getDecorView(), "周五开会")));
        assertTrue(ContactsTestSupport.shows(log.getWindow().getDecorView(), "鲍勃"));
        // The merge-forward action shows a dialog, and its item 0 starts the share screen again.
        log.onOptionsItemSelected(new RoboMenuItem(R.id.action_merge_forward));
        pickFromDialog(0);
        assertEquals(ToShareWithRecentContactsActivity.class.getName(), shadowOf(log).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member without an avatar: tapping it in the chat opens his home page by his IM id. */
    @Test
    public void tappingAnAvatarOpensTheMembersHomePage() throws Exception {
        login("135" + suffix, "secret_b");
        write(new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝"), "在吗");
        login("136" + suffix, "secret_a");
        ChatActivity alices = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", String.valueOf(bob.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "鲍勃")).setup().get();
        RecyclerView received = alices.findViewById(R.id.message_list);
        LoginActivityTest.awaitResponse(() -> assertTrue(received.getChildCount() > 0));
        // localhead is the avatar on bob's received bubble, and tapping it starts
        // PreviewResumeActivity.
        received.getChildAt(received.getChildCount() - 1).findViewById(R.id.localhead).performClick();
        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, shadowOf(alices).getNextStartedActivity()).setup().get();
        android.widget.Button send = page.findViewById(R.id.btnSend);
        // The two were never made friends in this test, so the button offers to add bob.
        LoginActivityTest.awaitResponse(() -> assertEquals("添加好友", send.getText().toString()));
        assertEquals("鲍勃", ((TextView) page.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void aStrangersChatHidesTheToolbar() throws Exception {
        login("135" + suffix, "secret_b");
        Intent toAlice = new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝");
        // The two are not friends here. Opening the chat shows the toast checked below and hides
        // the normal toolbar.
        ChatActivity stranger = Robolectric.buildActivity(ChatActivity.class, toAlice).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals("对方开启了朋友验证", ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, stranger.findViewById(R.id.normalToolbarLayout).getVisibility());
    }

    @Test
    public void aChatWithoutASessionCloses() throws Exception {
        login("135" + suffix, "secret_b");
        // With no session extras, the chat shows an error toast and finishes.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()).setup().get();
        assertEquals("会话消息获取异常，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theMembersOtherDeviceIsSignedOutWhenTheChatTabLogsIn() throws Exception {
        login("135" + suffix, "secret_b");
        sessionList();
        // Registers another client for bob in LocalNim, then reconnects. The 3.5 s of virtual time
        // lets the tab's login handling run, and afterwards no other client remains for bob.
        LocalNim.get().signInElsewhere(String.valueOf(bob.imId), 1);
        LocalNim.get().reconnect();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(LocalNim.get().clientsElsewhere(String.valueOf(bob.imId)).isEmpty());
    }

    @Test
    public void anUnsentDraftIsThereWhenTheChatOpensAgain() throws Exception {
        login("135" + suffix, "secret_b");
        Intent toAlice = new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝");
        org.robolectric.android.controller.ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, toAlice).setup();
        ((EditText) first.get().findViewById(R.id.editview)).setText("明天见");
        // Running pause, stop and destroy takes the first chat through its exit, and the draft is
        // kept on the way out. A new chat built from the same intent shows it again.
        first.pause().stop().destroy();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, toAlice).setup().get();
        assertEquals("明天见", ((EditText) again.findViewById(R.id.editview)).getText().toString());
    }

    @Test
    public void blankTextIsClearedNotSent() throws Exception {
        login("135" + suffix, "secret_b");
        write(new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()), "   ");
        // Three spaces produce no recent contact, so nothing was sent.
        assertEquals(0, LocalNim.get().recentContacts().size());
    }

    @Test
    public void holdToRecordAVoiceThenTapItToPlay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The two are made friends first, so this chat is not the stranger case tested above.
        ImEndpoints.befriend(alice, bob);
        login("135" + suffix, "secret_b");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", String.valueOf(alice.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", "爱丽丝")).setup().visible().get();
        // voice_toggle switches the input to the hold-to-talk area, voice_hint.
        chat.findViewById(R.id.voice_toggle).performClick();
        shadowOf(getMainLooper()).idle();
        View hold = chat.findViewById(R.id.voice_hint);
        assertTrue(hold.isShown());
        int[] at = new int[2];
        hold.getLocationInWindow(at);
        // Touches 5 px inside voice_hint, using window coordinates. Dispatching through the
        // activity routes the event to the view under that point.
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // 1.5 s of looper time lets the recorder's posted work run while the finger is held down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(1000); // the hold is timed by the wall clock
        // The up event is stamped 1500 ms after the down event.
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        RecyclerView messages = chat.findViewById(R.id.message_list);
        LoginActivityTest.awaitResponse(() -> assertTrue(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.chat_audio_iv) != null));
        assertEquals(View.GONE, chat.findViewById(R.id.record_send).getVisibility()); // the recording overlay closes once it is sent

        // Every file handed to ShadowMediaPlayer reports a duration of 1500 ms and a preparation
        // delay of 10 ms.
        ShadowMediaPlayer.setMediaInfoProvider(recorded -> new ShadowMediaPlayer.MediaInfo(1500, 10));
        View bubble = messages.getChildAt(messages.getChildCount() - 1);
        ImageView voice = bubble.findViewById(R.id.chat_audio_iv);
        bubble.findViewById(R.id.ll_content).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // 100 ms after the tap, the bubble shows the playing animation.
        assertEquals(R.drawable.sender_audio_playing_animation, shadowOf(voice.getDrawable()).getCreatedFromResId());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After 2000 ms more, which is past the 1500 ms duration, playback has ended and the icon
        // is back to a still frame.
        assertEquals(R.drawable.nim_audio_animation_list_left_3, shadowOf(voice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTeamMembersMessageReachesTheOthersSessionList() throws Exception {
        // Creates a team with id "t" + suffix and the name checked below, owned by alice with bob
        // as a member.
        String tid = LocalNim.get().createTeam("t" + suffix, "同学会", "", String.valueOf(alice.imId),
                java.util.Arrays.asList(String.valueOf(bob.imId)));
        login("135" + suffix, "secret_b");
        write(new Intent().putExtra("sessionId", tid).putExtra("sessionType", SessionTypeEnum.Team.getValue()), "大家好");

        login("136" + suffix, "secret_a");
        View row = sessionList().getChildAt(0);
        assertEquals("同学会", text(row, R.id.session_name));
        // Only the end of the row text is checked, so any prefix before the message is allowed.
        assertTrue(text(row, R.id.session_content).endsWith("大家好"));
        assertEquals("1", text(row, R.id.session_unread));
    }

    @Test
    public void aTeamMemberIsMentionedWithAt() throws Exception {
        String tid = LocalNim.get().createTeam("m" + suffix, "项目组", "", String.valueOf(alice.imId),
                java.util.Arrays.asList(String.valueOf(bob.imId)));
        login("135" + suffix, "secret_b");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", tid)
                .putExtra("sessionType", SessionTypeEnum.Team.getValue())).setup().get();
        EditText input = chat.findViewById(R.id.editview);
        Intent[] picker = new Intent[1];
        // Typing "@" in a team chat starts the member picker. The text is reset and "@" added
        // again on each retry until the picker's start is seen.
        LoginActivityTest.awaitResponse(() -> {
            input.setText("");
            input.getText().append("@");
            assertTrue((picker[0] = shadowOf(chat).getNextStartedActivity()) != null);
        });
        ChatRemindActivity remind = Robolectric.buildActivity(ChatRemindActivity.class, picker[0]).setup().get();
        ListView members = remind.findViewById(R.id.im_info_list);
        // ArrayAdapter.getPosition finds the row holding alice's nickname.
        @SuppressWarnings("unchecked") int at = ((android.widget.ArrayAdapter<String>) members.getAdapter()).getPosition("爱丽丝");
        members.performItemClick(null, at, at);
        // The picker's result intent is handed back to the chat as if the picker had returned.
        shadowOf(chat).receiveResult(picker[0], android.app.Activity.RESULT_OK, shadowOf(remind).getResultIntent());
        input.getText().append("开会了");
        chat.findViewById(R.id.send_button).performClick();
        // atMessages lists the @ entries the stub server holds, keyed by tid, content and
        // receives. The sent text must be the picked name, a space and the typed words.
        LoginActivityTest.awaitResponse(() -> assertTrue(ImEndpoints.atMessages().stream().anyMatch(m -> tid.equals(m.get("tid"))
                && "@爱丽丝 开会了".equals(m.get("content")) && ((java.util.List<?>) m.get("receives")).contains(String.valueOf(alice.imId)))));

        login("136" + suffix, "secret_a"); // alice reads the team chat: the server no longer holds her @ unseen
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", tid)
                .putExtra("sessionType", SessionTypeEnum.Team.getValue())).setup().get();
        // Once alice opens the team chat, no held @ entry for this team still lists her among its
        // receivers.
        LoginActivityTest.awaitResponse(() -> assertTrue(ImEndpoints.atMessages().stream().noneMatch(m -> tid.equals(m.get("tid"))
                && ((java.util.List<?>) m.get("receives")).contains(String.valueOf(alice.imId)))));
    }

    @Test
    public void theTeamOwnerSeesTheRequestsToJoinWaiting() throws Exception {
        String tid = LocalNim.get().createTeam("j" + suffix, "读书会", "", String.valueOf(alice.imId),
                java.util.Arrays.asList(String.valueOf(bob.imId)));
        // A third member asks alice, the team owner, to join.
        ImEndpoints.askToJoin(Accounts.register("137" + suffix, "secret_c", "卡萝尔"), alice, tid);
        login("136" + suffix, "secret_a");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", tid)
                .putExtra("sessionType", SessionTypeEnum.Team.getValue())).setup().visible().get();
        // unread_text shows the one waiting request. Tapping its parent starts
        // CircleSettingActivity with unReadCount set to 1.
        LoginActivityTest.awaitResponse(() -> assertEquals("1", text(chat.getWindow().getDecorView(), R.id.unread_text)));
        ((View) chat.findViewById(R.id.unread_text).getParent()).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(CircleSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra("unReadCount", 0));
    }

    @Test
    public void theGroupAssistantRowIsThereAfterTheNextLogin() throws Exception {
        login("136" + suffix, "secret_a");
        sessionList();
        // The members extra carries bob's imId as an int array, along with fromType 1 and
        // memberCount 1.
        CreateGroupAssistantActivity create = Robolectric.buildActivity(CreateGroupAssistantActivity.class, new Intent().putExtra("fromType", 1)
                .putExtra("memberCount", 1).putExtra("memberNames", "鲍勃").putExtra("members", new int[]{bob.imId})).setup().get();
        ((EditText) create.findViewById(R.id.et_sendmessage)).setText("周末聚会");
        create.findViewById(R.id.btn_send).performClick();
        // A started activity after the send shows that the group message was handled.
        LoginActivityTest.awaitResponse(() -> assertTrue(shadowOf(create).getNextStartedActivity() != null));

        // Logging in again rebuilds the tab from a fresh login, so the group assistant row has to
        // survive that login.
        login("136" + suffix, "secret_a");
        RecyclerView sessions = sessionList();
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(sessions, "群发助手")));
        assertTrue(ContactsTestSupport.shows(sessions, "周末聚会"));
    }

    @Test
    public void aChatOverHttpOpensFromTheSessionList() throws Exception {
        login("135" + suffix, "secret_b");
        // SimpleIMActivity takes the target's IM id and nickname as extras.
        SimpleIMActivity bobs = Robolectric.buildActivity(SimpleIMActivity.class, new Intent()
                .putExtra("targetIMId", String.valueOf(alice.imId)).putExtra("targetNick", "爱丽丝")).setup().get();
        ((EditText) bobs.findViewById(R.id.edtInput)).setText("留言");
        bobs.findViewById(R.id.btnSend).performClick();
        RecyclerView sent = bobs.findViewById(R.id.chatList);
        LoginActivityTest.awaitResponse(() -> assertEquals("留言", text(sent.getChildAt(0), R.id.simpleim_item_content)));

        login("136" + suffix, "secret_a");
        RecyclerView sessions = sessionList();
        sessions.getChildAt(0).performClick();
        // The row click starts the chat from the tab activity. That intent opens alice's side,
        // which must show the same message.
        Intent open = shadowOf((android.app.Activity) sessions.getContext()).getNextStartedActivity();
        SimpleIMActivity alices = Robolectric.buildActivity(SimpleIMActivity.class, open).setup().get();
        RecyclerView received = alices.findViewById(R.id.chatList);
        LoginActivityTest.awaitResponse(() -> assertEquals("留言", text(received.getChildAt(0), R.id.simpleim_item_content)));
    }
}
