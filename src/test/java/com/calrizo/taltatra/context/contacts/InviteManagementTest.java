/*
 * Checks the friend-application list against the server. Three members are registered, and the
 * logged-in one sends two applications through asks. One receiver accepts, so the screen must show
 * both receivers' names with a waiting label and an accepted label. Clicking the second row must
 * then start the résumé preview. Because asks posts through HttpUtil under the sender's session,
 * the setup never passes through a screen.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.Accounts;
import stubserver.ImEndpoints;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My friend applications: each one sent is listed with whether it was accepted. */
@RunWith(RobolectricTestRunner.class)
public class InviteManagementTest {

    /**
     * Sends a friend application as from: the request carries from's sid and to's sid under
     * viewSId, so both members must already be registered on the server.
     */
    private static void asks(Accounts.User from, Accounts.User to) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", from.sid);
        params.put("viewSId", to.sid);
        params.put("message", "我是王五");
        HttpUtil.request(Constants.Http.ADD_FRIEND, params, Object.class, null);
    }

    @Test
    public void sentApplicationsAreListedWithTheirState() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User waiting = ContactsTestSupport.member("赵六");
        Accounts.User accepted = ContactsTestSupport.member("孙八");
        asks(me, waiting);
        asks(me, accepted);
        // Only accepted takes his application, which gives the list one row in each state;
        // ImEndpoints.accept is given the applicant's id, not his sid.
        ImEndpoints.accept(accepted, me.id);
        ContactsTestSupport.loginAs(me);

        // loginAs has already put me's session into the application, so the screen built here
        // reads me as the logged-in member.
        InviteManagementActivity invites = Robolectric.buildActivity(InviteManagementActivity.class).setup().get();
        View screen = invites.getWindow().getDecorView();
        // Only this first check goes through awaitResponse; the three checks after it run
        // directly, relying on the same load that made this one pass.
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "赵六")));
        assertTrue(shows(screen, "等待验证"));
        assertTrue(shows(screen, "孙八"));
        assertTrue(shows(screen, "已通过"));

        RecyclerView list = (RecyclerView) invites.findViewById(R.id.invite_manage_list);
        // Row 1 is clicked, and the preview must open from it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(invites).getNextStartedActivity();
        assertEquals(PreviewResumeActivity.class.getName(), preview.getComponent().getClassName());
    }
}
