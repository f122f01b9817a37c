/*
 * Checks the visitor list for a member who hasn't paid. Two others view me's profile through the
 * profile request. The list must then state the count of 2 with an upgrade hint and show both
 * names. The older visitor's row must open an upgrade dialog and start nothing, the dialog's
 * button must start the upgrade screen, and the latest visitor's row must open the résumé preview.
 */
package com.calrizo.taltatra.context.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who looked at my home page: all are listed, a member who hasn't paid opens only the latest. */
@RunWith(RobolectricTestRunner.class)
public class VisitorListTest {

    /**
     * A visit is recorded by requesting viewed's profile with viewer's session under sid and
     * viewed's session under viewSId.
     */
    private static void looksAt(Accounts.User viewer, Accounts.User viewed) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", viewer.sid);
        params.put("viewSId", viewed.sid);
        HttpUtil.request(Constants.Http.PROFILE_BY_VIEW_SID_URL, params, Object.class, null);
    }

    @Test
    public void visitorsAreListedAndOnlyTheLatestOpensWithoutMembership() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User first = ContactsTestSupport.member("赵六");
        Accounts.User latest = ContactsTestSupport.member("孙八");
        looksAt(first, me);
        // The call order decides who is latest: latest looks second, so he is expected in row 0
        // and first in row 1.
        looksAt(latest, me);
        ContactsTestSupport.loginAs(me);

        VisitorListActivity visitors = Robolectric.buildActivity(VisitorListActivity.class).setup().get();
        View screen = visitors.getWindow().getDecorView();
        // The summary carries the count, 2 for the two lookers; only this check goes through
        // awaitResponse, and the name checks rely on it.
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "共有2位访客看过你，升级会员查看全部")));
        assertTrue(shows(screen, "孙八"));
        assertTrue(shows(screen, "赵六"));

        RecyclerView list = (RecyclerView) visitors.findViewById(R.id.visitor_list);
        // Row 1 holds the older visitor, whom an unpaid member may not open.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // That click starts no activity; only the dialog shows.
        assertNull(shadowOf(visitors).getNextStartedActivity());
        upgrade.findViewById(R.id.button).performClick();
        assertEquals(MemberUpgradeActivity.class.getName(), shadowOf(visitors).getNextStartedActivity().getComponent().getClassName());

        // Row 0, the latest visitor, opens the preview even without membership.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(visitors).getNextStartedActivity();
        assertEquals(PreviewResumeActivity.class.getName(), preview.getComponent().getClassName());
    }
}
