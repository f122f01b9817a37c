/*
 * Drives PreviewResumeActivity, the member home page opened with a "viewSid" extra, under
 * Robolectric against members, posts and IM relations set up through ContactsTestSupport and the
 * stubserver classes. Each test creates its members, sets how they relate (friends, strangers, a
 * pending invitation, or the viewer's own page), logs in as the viewer and only then builds the
 * activity. The label of btnSend shows how the page sees that relation, so tests wait for its text
 * before clicking it. Started screens are read from the activity's shadow in the order they were
 * started, and the private await polls the main looper until a condition holds.
 */
package com.calrizo.taltatra.context.personal.resume;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.AddFriendAct;
import com.calrizo.taltatra.context.archives.ArchiveMoreActivity;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.contacts.SearchResultByContactsActivity;
import com.calrizo.taltatra.context.luckymoney.MyDynamicActivity;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.netease.im.ui.SimpleIMActivity;
import com.calrizo.taltatra.view.TagLayoutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.ImEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PreviewResumeTest {

    /** A friend's home page: "发消息" opens the chat with him, his dynamics open his list, his contacts and "more" theirs. */
    @Test
    public void friendsPageOpensChatAndDynamics() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Reader");
        Accounts.User friend = ContactsTestSupport.member("Writer");
        // The friendship is set before login and before the page is built, and it is what should
        // make btnSend read 发消息 rather than the invitation labels used in the other tests.
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);
        // The post is written by the friend, so it has to appear in the friend's dynamics list
        // that llDynamicNum opens further down.
        FeedEndpoints.publish(friend, "Hiring two engineers");

        // setup() runs create, start and resume, so the page's requests start here; their answers
        // are handled only as await advances the main looper.
        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", friend.sid)).setup().get();
        Button send = page.findViewById(R.id.btnSend);
        // Waiting for the label means the click acts on the friend state rather than on whatever
        // the button shows before the relation is known.
        await(() -> "发消息".equals(send.getText().toString()));
        send.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call
        // reads the next screen started; the chat is addressed by the friend's imId passed as a
        // string.
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleIMActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(friend.imId), chat.getStringExtra("targetIMId"));

        page.findViewById(R.id.llDynamicNum).performClick();
        // The intent the click produced is fed into a real MyDynamicActivity, so the list is
        // checked through that screen's own loading rather than only by its extras.
        MyDynamicActivity dynamics = Robolectric.buildActivity(MyDynamicActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> ContactsTestSupport.shows(dynamics.getWindow().getDecorView(), "Hiring two engineers"));

        page.findViewById(R.id.llContactsNum).performClick();
        Intent contacts = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultByContactsActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals(friend.name, contacts.getStringExtra("friendName"));
        // clickMenuItem returns false when the item is missing, so assertTrue also checks that the
        // share menu exists; on a friend's page it leads to ArchiveMoreActivity.
        assertTrue(shadowOf(page).clickMenuItem(R.id.menu_share_white));
        assertEquals(ArchiveMoreActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member's specialties show as tags; a tap on one leaves his page open (was a crash: those tags have no click listener). */
    @Test
    public void specialtyTagIsTapped() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Recruiter");
        Accounts.User expert = ContactsTestSupport.member("Expert");
        // The expert's specialties are written straight through HttpUtil with a null callback,
        // before login, so the page has to read them back from the server.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", expert.sid);
        params.put("specialties", new String[]{"Java"});
        HttpUtil.request(Constants.Http.EDIT_SUMMARY_SPECIALTIES, params, Object.class, null);
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", expert.sid)).setup().get();
        TagLayoutView specialties = page.findViewById(R.id.tagSpecialties);
        // One tag is expected for the single "Java" entry; waiting on the child count keeps
        // getChildAt(0) from returning null.
        await(() -> specialties.getChildCount() == 1);
        // The test passes if this click throws nothing and the page stays up; there is no
        // assertion after it.
        specialties.getChildAt(0).performClick();
    }

    /** A stranger's home page invites him: "添加好友" opens the invitation. */
    @Test
    public void strangersPageInvites() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Visitor");
        Accounts.User stranger = ContactsTestSupport.member("Stranger");
        // No befriend call is made, so the two members have no relation and the page should offer
        // 添加好友.
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", stranger.sid)).setup().get();
        Button send = page.findViewById(R.id.btnSend);
        await(() -> "添加好友".equals(send.getText().toString()));
        send.performClick();
        Intent invite = shadowOf(page).getNextStartedActivity();
        assertEquals(AddFriendAct.class.getName(), invite.getComponent().getClassName());
        // AddFriendAct gets the stranger by sid under "mSid", whereas the chat screen was
        // addressed by IM id.
        assertEquals(stranger.sid, invite.getStringExtra("mSid"));
    }

    /** A member who invited me: "接受邀请" accepts, and his page then offers the chat. */
    @Test
    public void inviterIsAccepted() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Invited");
        Accounts.User inviter = ContactsTestSupport.member("Inviter");
        // The invitation is sent as the inviter with viewSId naming the invited member, so when
        // the invited member opens the inviter's page the relation is a pending invitation to
        // accept.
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
        // The same button turns to 发消息 once accepting succeeds, and ImEndpoints then confirms the
        // friendship on the server side too.
        await(() -> "发消息".equals(send.getText().toString()));
        assertTrue(ImEndpoints.areFriends(me, inviter));
    }

    /** One's own page changes the picture: without the album permissions it tells why; with them the picked picture is cropped and uploaded. */
    @Test
    public void ownPictureIsChanged() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Face Changer");
        ContactsTestSupport.loginAs(me);
        // Viewing one's own sid makes this one's own home page, where tapping the picture changes
        // it.
        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", me.sid)).setup().get();
        await(() -> ContactsTestSupport.shows(page.getWindow().getDecorView(), "Face Changer"));

        // This first tap happens before CAMERA and WRITE_EXTERNAL_STORAGE are granted, so
        // accepting the explanation dialog must end in the deny_photo_album message.
        page.findViewById(R.id.ivUserHead).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // why it is asked
        // The content view is checked for null before its text is read, because getLatestDialog
        // may not yet be the dialog with text.
        await(() -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && page.getString(R.string.deny_photo_album).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));

        // Granting on the application's shadow lets the second tap go straight to a picture
        // selector started for a result.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.ivUserHead).performClick();
        await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent selector = shadowOf(page).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("face", ".jpg");
        // Three known bytes let the served picture be compared byte for byte at the end.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // The selector answers with a list of paths under "select_result"; the page takes the
        // picked path and starts a crop screen with it under "path".
        shadowOf(page).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(picture.getPath(), crop.getStringExtra("path"));
        // The crop answer's "cropImagePath" is what gets uploaded; on success the server account's
        // userface becomes a URL.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", picture.getPath()));
        await(() -> me.userface != null && !me.userface.isEmpty());
        // Reading that URL back proves the uploaded bytes reached the server, not only that the
        // field changed.
        try (java.io.InputStream served = new java.net.URL(me.userface).openStream()) { // the new picture is served
            assertArrayEquals(new byte[]{1, 2, 3}, served.readAllBytes());
        }
    }

    /**
     * Each of up to 300 rounds advances the main looper 50 ms and runs what is due, checks the
     * condition, then sleeps 50 ms so work on other threads can finish: about 30 s at most. On
     * timeout the latest toast goes into the error to show what the app reported.
     */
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
