/*
 * Forwards a dynamic end to end. Author publishes it, and me logs into IM and sends colleague a
 * text so that colleague is among me's recent chats. Me then goes from author's preview to the
 * dynamics list, long-presses the dynamic, picks the forward item and chooses colleague on the
 * share screen. Finally the test logs in as colleague, whose latest recent contact must come from
 * me and carry the dynamic's id in its link attachment.
 */
package com.calrizo.taltatra.context.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.luckymoney.MyDynamicActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.netease.im.util.NimInitUtil;
import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ToShareWithRecentContactsTest {

    /** A dynamic's menu "转发": a recent chat is picked and gets the dynamic as a card. */
    @Test
    public void forwardedDynamicReachesRecentContact() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Forwarder");
        Accounts.User author = ContactsTestSupport.member("Author");
        Accounts.User colleague = ContactsTestSupport.member("Colleague");
        // Only author is befriended; colleague is reached through the recent chat instead, so the
        // share list holds just him.
        ContactsTestSupport.befriend(me, author);
        String objectId = FeedEndpoints.publish(author, "Hiring two engineers");
        imLogin(me);
        // This text to colleague is what the share screen later offers as its single recent
        // contact.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(colleague.imId), SessionTypeEnum.P2P, "Hello"), false);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", author.sid)).setup().get();
        await(() -> {
            page.findViewById(R.id.llDynamicNum).performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        MyDynamicActivity dynamics = Robolectric.buildActivity(MyDynamicActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View list = dynamics.getWindow().getDecorView();
        await(() -> ContactsTestSupport.shows(list, "Hiring two engineers"));
        // findViewById on the decor view returns the first content area found, that of the dynamic
        // awaited just above, and the long press on it opens the menu dialog.
        list.findViewById(R.id.dynamicContentLayout).performLongClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(() -> ContactsTestSupport.shows(menu.getWindow().getDecorView(), "转发"));
        // Position 1 is taken as the 转发 item whose text was awaited just above.
        menu.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();

        // The forward screen's start is recorded on the application's shadow, not on the dynamics
        // activity, so the intent is read from there.
        Intent forward = shadowOf(TaltatraApplication.getInstance()).getNextStartedActivity();
        ToShareWithRecentContactsActivity share = Robolectric.buildActivity(ToShareWithRecentContactsActivity.class, forward).setup().get();
        ListView recents = share.findViewById(R.id.contacts_listview);
        // Exactly one recent contact is expected, and the adapter's item for it is his name.
        await(() -> recents.getAdapter().getCount() == 1 && "Colleague".equals(recents.getAdapter().getItem(0)));
        recents.performItemClick(null, 0, 0);
        assertEquals("已转发", ShadowToast.getTextOfLatestToast());

        // Logging in as colleague switches the IM side to him, so LocalNim's first recent contact
        // is read as the card me just forwarded.
        imLogin(colleague);
        RecentContact received = LocalNim.get().recentContacts().get(0);
        assertEquals(String.valueOf(me.imId), received.getContactId());
        assertEquals(objectId, ((LinkAttachment) received.getAttachment()).getMsgID());
    }

    /** The member logs in as the app keeps him: his account on the server and his IM account. */
    private static void imLogin(Accounts.User user) {
        // loginAs fills the app's member info first; the IM password is added to that same object,
        // which is then handed to the IM login.
        ContactsTestSupport.loginAs(user);
        TaltatraApplication.getInstance().getUserInfo().setImPwd(user.imPwd);
        NimInitUtil.login(TaltatraApplication.getInstance().getUserInfo());
    }

    /**
     * Same polling as the contacts tests: 300 rounds of 50 ms looper time plus a 50 ms sleep,
     * failing with the latest toast.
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
