/*
 * Drives the last steps of registration through Robolectric against the stub server. The
 * complete-info screen sends the company and job and opens the service-manager screen, which shows
 * a WeChat number and QR code and leads on to the invite screen. Each test starts the stub server
 * and registers its accounts. It then builds each next screen from the intent the one before it
 * started: peekNextStartedActivity is used while waiting, and getNextStartedActivity takes that
 * intent. Server answers come off the main thread, so checks on them go through awaitResponse.
 * openInvite sets the current user and opens the invite screen with a list of people.
 */
package com.calrizo.taltatra.context.register;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.netease.im.ui.SystemMsgActivity;

import java.util.ArrayList;

import cn.taltatra.heliao.idl.register.RegisterStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountEndpoints;
import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.calrizo.taltatra.context.portal.LoginActivityTest.awaitResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterCompleteInfoActivityTest {

    @Test
    public void completeInfoRegistersThenTheServiceManagerAndInvitesFollow() throws Exception {
        // Each test starts the stub server before it registers accounts or issues codes, because
        // those calls go to it.
        StubServer.start();
        Accounts.register("13400000009", "secret_4", "吴九");
        String mobile = "13400000001";
        // The code extra is issued by the stub for this same mobile, so the register call it sends
        // matches what the stub issued.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCompleteInfoActivity.class)
                .putExtra("mobile", mobile).putExtra("code", AccountEndpoints.issueCode(mobile))
                .putExtra("password", "secret_3").putExtra("name", "郑十").putExtra("industry", 101);
        RegisterCompleteInfoActivity complete = Robolectric.buildActivity(RegisterCompleteInfoActivity.class, intent).setup().get();
        ((EditText) complete.findViewById(R.id.register_company_edt)).setText("星河科技有限公司");
        ((EditText) complete.findViewById(R.id.register_job_edt)).setText("产品经理");
        // Lets queued main-thread work run after the two setText calls, before the button reads
        // the fields.
        shadowOf(getMainLooper()).idle();
        complete.findViewById(R.id.register_next_heliao_btn).performClick();
        // peek leaves the started intent in place, so getNextStartedActivity below can still take
        // it to build the next screen.
        awaitResponse(() -> assertNotNull(shadowOf(complete).peekNextStartedActivity()));
        // Reads the stub's own record of the new member to check that the company typed above
        // reached the server.
        Accounts.User member = Accounts.byMobile(mobile);
        assertEquals("星河科技有限公司", member.company);

        RegisterServiceManagerInfoActivity manager = Robolectric.buildActivity(RegisterServiceManagerInfoActivity.class,
                shadowOf(complete).getNextStartedActivity()).setup().get();
        // The WeChat number and the QR code are filled in from server answers, so both are polled
        // rather than read at once.
        awaitResponse(() -> assertFalse(((TextView) manager.findViewById(R.id.register_manager_wechat_number)).getText().toString().isEmpty()));
        awaitResponse(() -> assertNotNull(((ImageView) manager.findViewById(R.id.register_manager_qr_code)).getDrawable()));
        // A long click copies the shown number to the clipboard, and the stub's number is expected
        // to be "taltatra".
        manager.findViewById(R.id.register_manager_wechat_number).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) manager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("taltatra", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        manager.findViewById(R.id.register_job_heliao_btn).performClick();
        awaitResponse(() -> assertNotNull(shadowOf(manager).peekNextStartedActivity()));

        InviteHeliaoMemberActivity invite = Robolectric.buildActivity(InviteHeliaoMemberActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().visible().get();
        RecyclerView gallery = invite.findViewById(R.id.heliao_member_gallery);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        gallery.measure(0, 0);
        gallery.layout(0, 0, 1000, 600);
        gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_invite_tv).performClick();
        // The stub keeps invitations per inviting member's sid, so one click on the first row
        // gives a list of size one.
        awaitResponse(() -> assertEquals(1, AccountEndpoints.invited.get(member.sid).size()));
    }

    @Test
    public void onlyTheSelectedMembersAreInvitedAtOnceThenTheMainTabsOpen() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13400000002", "secret_5", "钱一");
        Accounts.User first = Accounts.register("13400000003", "secret_5", "钱二");
        Accounts.User second = Accounts.register("13400000004", "secret_5", "钱三");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        // Makes this member the app's current user, so the invite screen's requests go out with
        // its sid and adSId.
        TaltatraApplication.getInstance().setUserInfo(user);
        ArrayList<RegisterStep.PersonInfo> people = new ArrayList<>();
        for (Accounts.User u : new Accounts.User[]{first, second}) {
            people.add(RegisterStep.PersonInfo.newBuilder().setMemberSid(u.sid).setName(u.name).build());
        }
        // The PersonInfo extra carries both people, so the gallery has two rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteHeliaoMemberActivity.class).putExtra("PersonInfo", people);
        InviteHeliaoMemberActivity invite = Robolectric.buildActivity(InviteHeliaoMemberActivity.class, intent).setup().visible().get();
        RecyclerView gallery = invite.findViewById(R.id.heliao_member_gallery);
        gallery.measure(0, 0);
        gallery.layout(0, 0, 1000, 600);
        // All rows start selected (the next test sees a count of 2 with no click), so tapping the
        // first row's avatar deselects it and the count drops to 1.
        gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avatar_container_rl).performClick();
        assertEquals("一键邀请（1）", ((TextView) invite.findViewById(R.id.one_key_invite_tv)).getText().toString());
        // Only the row still selected is invited, so only the second member is invited and the
        // first is not.
        invite.findViewById(R.id.one_key_invite_tv).performClick();

        // The tabs screen is started with toSystemMsgActivity set to true; getNextStartedActivity
        // below then takes that same intent.
        awaitResponse(() -> assertTrue(shadowOf(invite).peekNextStartedActivity().getBooleanExtra("toSystemMsgActivity", false)));
        assertEquals(TabMainFragmentActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountEndpoints.invited.get(member.sid).contains(second.sid));
        assertFalse(AccountEndpoints.invited.get(member.sid).contains(first.sid));
    }

    /**
     * Sets the member as the current user and opens the invite screen with one PersonInfo per
     * given person, each built from that person's sid and name.
     */
    private static InviteHeliaoMemberActivity openInvite(Accounts.User member, Accounts.User... people) {
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        TaltatraApplication.getInstance().setUserInfo(user);
        ArrayList<RegisterStep.PersonInfo> list = new ArrayList<>();
        for (Accounts.User u : people) {
            list.add(RegisterStep.PersonInfo.newBuilder().setMemberSid(u.sid).setName(u.name).build());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteHeliaoMemberActivity.class).putExtra("PersonInfo", list);
        return Robolectric.buildActivity(InviteHeliaoMemberActivity.class, intent).setup().visible().get();
    }

    @Test
    public void everyMemberIsInvitedAtOnce() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13400000005", "secret_5", "孙一");
        Accounts.User first = Accounts.register("13400000006", "secret_5", "孙二");
        Accounts.User second = Accounts.register("13400000007", "secret_5", "孙三");
        InviteHeliaoMemberActivity invite = openInvite(member, first, second);
        // With no row tapped, every person is counted, so two people give "一键邀请（2）".
        assertEquals("一键邀请（2）", ((TextView) invite.findViewById(R.id.one_key_invite_tv)).getText().toString());
        invite.findViewById(R.id.one_key_invite_tv).performClick();
        awaitResponse(() -> assertNotNull(shadowOf(invite).peekNextStartedActivity()));
        // Both sids are recorded under the member's sid in a single click, not one per row.
        assertEquals(2, AccountEndpoints.invited.get(member.sid).size());
        assertTrue(AccountEndpoints.invited.get(member.sid).containsAll(java.util.Arrays.asList(first.sid, second.sid)));
    }

    @Test
    public void closingTheInviteScreenOpensTheSystemMessages() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13400000008", "secret_5", "李一");
        InviteHeliaoMemberActivity invite = openInvite(member, Accounts.register("13400000010", "secret_5", "李二"));
        // Closing finishes the invite screen and starts the tabs screen.
        invite.findViewById(R.id.close_img).performClick();
        assertTrue(invite.isFinishing());
        // The tabs screen, built from that intent, goes straight on to the system messages.
        TabMainFragmentActivity tabs = Robolectric.buildActivity(TabMainFragmentActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), next.getComponent().getClassName());
        SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class, next).setup().get();
        // The system messages screen is identified by its title "和小秘".
        assertEquals("和小秘", ((TextView) messages.findViewById(R.id.base_title_tv)).getText().toString());
    }
}
