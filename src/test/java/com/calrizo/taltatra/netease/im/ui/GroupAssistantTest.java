/*
 * Robolectric tests drive the group assistant screens against a stub server. They cover picking a
 * friend in the contact chooser, sending a text and then a picture, and listing the sent messages.
 * They also cover deleting a message by long press, resending to an earlier message's receivers,
 * and the upgrade offer for an account without the send privilege. Each started screen is taken
 * from the shadow's started-intent queue and passed by hand to the next buildActivity call, so no
 * real activity stack links them. Server-side results are read back through
 * ImEndpoints.massMessagesOf.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.Accounts;
import stubserver.ImEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group assistant: a member picks friends and sends them a text and a picture; they are then listed. */
@RunWith(RobolectricTestRunner.class)
public class GroupAssistantTest {

    /**
     * Looks only at the list's current child views, so a row that is not laid out is not found.
     * Rows without a contact_name_tv are skipped, and the text must match exactly. Returns the
     * whole row so the caller can click it, or null when nothing matches.
     */
    private static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.contact_name_tv);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aMemberSendsATextToPickedFriendsAndSeesItListed() throws Exception {
        Accounts.User alice = ContactsTestSupport.member("爱丽丝");
        // Set to 1 here, while the non-member test leaves it unset and expects
        // hasGroupSendPrivilege to be false. The new_mass_btn click below therefore opens the
        // chooser rather than the upgrade dialog.
        alice.accountType = 1;
        Accounts.User bob = ContactsTestSupport.member("鲍勃");
        ContactsTestSupport.befriend(alice, bob);
        ContactsTestSupport.loginAs(alice);

        GroupAssistantActivity assistant = Robolectric.buildActivity(GroupAssistantActivity.class).setup().get();
        // The static flag is read only after the wait, because the screen fills it in from an
        // asynchronous reply.
        LoginActivityTest.awaitResponse(() -> assertTrue(GroupAssistantActivity.hasGroupSendPrivilege));
        assistant.findViewById(R.id.new_mass_btn).performClick();
        Intent choose = shadowOf(assistant).getNextStartedActivity();
        // The chooser is built with visible() so its ListView lays out rows that rowShowing can
        // see.
        ActivityChooseContacts chooser = Robolectric.buildActivity(ActivityChooseContacts.class, choose).setup().visible().get();
        ListView contacts = chooser.findViewById(R.id.contactList);
        // The contact rows arrive after the screen is set up, so the test waits before clicking
        // one.
        LoginActivityTest.awaitResponse(() -> assertTrue(rowShowing(contacts, "鲍勃") != null));
        rowShowing(contacts, "鲍勃").performClick();
        chooser.findViewById(R.id.contact_confirm_bt).performClick();

        CreateGroupAssistantActivity create = Robolectric.buildActivity(CreateGroupAssistantActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        EditText input = create.findViewById(R.id.et_sendmessage);
        // A whitespace-only send is checked first. The field must be empty afterwards, and the
        // count of 1 asserted below shows that nothing was stored for it.
        input.setText("   ");
        create.findViewById(R.id.btn_send).performClick();
        assertEquals("", input.getText().toString());
        input.setText("周末聚会");
        create.findViewById(R.id.btn_send).performClick();
        // The intent back to the assistant is kept and used at the end to build the list screen.
        Intent back = awaitStarted(create);
        assertEquals(GroupAssistantActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, ImEndpoints.massMessagesOf(alice).size());
        assertEquals("周末聚会", ImEndpoints.massMessagesOf(alice).get(0).content);
        assertEquals("鲍勃", ImEndpoints.massMessagesOf(alice).get(0).memberNames.get(0));

        // A real 40×30 PNG is written to the cache dir so the picker result names a readable file.
        File picture = new File(create.getCacheDir(), "party.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        create.findViewById(R.id.picture).performClick();
        // The picker is answered through receiveResult with a single path under "select_result",
        // instead of launching it.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // Only the wait matters here; this second returned intent is not used.
        awaitStarted(create);
        assertEquals(2, ImEndpoints.massMessagesOf(alice).size());
        // After the picture send, index 0 holds the picture message, so the list is newest first.
        // Its content is a URL on the local stub server rather than the file path.
        assertTrue(ImEndpoints.massMessagesOf(alice).get(0).content.startsWith("http://127.0.0.1:"));

        GroupAssistantActivity listed = Robolectric.buildActivity(GroupAssistantActivity.class, back).setup().visible().get();
        ViewGroup messages = listed.findViewById(R.id.mass_message_recyclerView);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(messages, "周末聚会")));
        // The last visible row must show its image view, which is the picture message.
        assertTrue(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.image).isShown());
    }

    @Test
    public void aNonMemberIsOfferedTheUpgrade() throws Exception {
        // No accountType is set, unlike the sending test, so the privilege check is expected to
        // come back false.
        ContactsTestSupport.loginAs(ContactsTestSupport.member("鲍勃"));
        GroupAssistantActivity assistant = Robolectric.buildActivity(GroupAssistantActivity.class).setup().get();
        LoginActivityTest.awaitResponse(() -> assertFalse(GroupAssistantActivity.hasGroupSendPrivilege));
        assistant.findViewById(R.id.new_mass_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.button).performClick();
        assertEquals(MemberUpgradeActivity.class.getName(), shadowOf(assistant).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMassMessageIsDeletedByLongPress() throws Exception {
        Accounts.User alice = ContactsTestSupport.member("爱丽丝");
        ContactsTestSupport.loginAs(alice);
        // The message is seeded directly through HttpUtil with type 0 and no receivers before the
        // screen opens, so it appears on the first load.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", alice.sid);
        params.put("type", 0);
        params.put("content", "年会通知");
        HttpUtil.request(Constants.Http.SEND_MASS_MESSAGE, params, GeneralBean.class, null);
        GroupAssistantActivity assistant = Robolectric.buildActivity(GroupAssistantActivity.class).setup().visible().get();
        RecyclerView list = assistant.findViewById(R.id.mass_message_recyclerView);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(list, "年会通知")));
        // The test expects the seeded message at adapter position 1, not 0.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's item list is measured and laid out at 600×600 by hand so that
        // findViewHolderForAdapterPosition(0) returns a holder to click.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 600, 600);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Deletion is checked on the server first, then in the list.
        LoginActivityTest.awaitResponse(() -> assertTrue(ImEndpoints.massMessagesOf(alice).isEmpty()));
        assertFalse(ContactsTestSupport.shows(list, "年会通知"));
    }

    /** 再发一条: the message's receivers are sent to again. */
    @Test
    public void aMassMessageIsSentAgainToItsReceivers() throws Exception {
        Accounts.User alice = ContactsTestSupport.member("爱丽丝");
        alice.accountType = 1;
        Accounts.User bob = ContactsTestSupport.member("鲍勃");
        ContactsTestSupport.loginAs(alice);
        Map<String, Object> params = new HashMap<>();
        params.put("sid", alice.sid);
        params.put("type", 0);
        params.put("content", "年会通知");
        // The receivers are given as bob's IM id in string form, which the resend screen must turn
        // back into his name.
        params.put("imMemberIds", String.valueOf(bob.imId));
        HttpUtil.request(Constants.Http.SEND_MASS_MESSAGE, params, GeneralBean.class, null);
        GroupAssistantActivity assistant = Robolectric.buildActivity(GroupAssistantActivity.class).setup().visible().get();
        RecyclerView list = assistant.findViewById(R.id.mass_message_recyclerView);
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(list, "年会通知")));
        // The row's action_button, not a long press, starts the resend screen.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_button).performClick();

        CreateGroupAssistantActivity create = Robolectric.buildActivity(CreateGroupAssistantActivity.class, awaitStarted(assistant)).setup().get();
        // The resend screen arrives with the earlier message's receiver already filled in.
        assertEquals("鲍勃", ((TextView) create.findViewById(R.id.mass_contacts)).getText().toString());
        ((EditText) create.findViewById(R.id.et_sendmessage)).setText("年会改期");
        create.findViewById(R.id.btn_send).performClick();
        awaitStarted(create);
        assertEquals("年会改期", ImEndpoints.massMessagesOf(alice).get(0).content);
        assertEquals(Arrays.asList("鲍勃"), ImEndpoints.massMessagesOf(alice).get(0).memberNames);
    }

    /**
     * The one-element array lets the lambda store the intent it found. getNextStartedActivity
     * consumes the intent, so successive calls return different ones, and the wait lasts until the
     * activity has started something.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        LoginActivityTest.awaitResponse(() -> assertTrue((started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }
}
